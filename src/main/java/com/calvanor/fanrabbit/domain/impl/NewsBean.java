/*
 * Holds one news entry's name, logo, url and type as Strings.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class NewsBean extends BaseBean {
	public String name;
	public String logo;
	public String url;
    public String type;
}
