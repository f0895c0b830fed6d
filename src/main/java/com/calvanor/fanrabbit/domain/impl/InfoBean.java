/*
 * Holds a tribe's id, logo and name as public Strings.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class InfoBean extends BaseBean {

	public String tribe_id;
	public String tribe_logo;
	public String tribe_name;

}
