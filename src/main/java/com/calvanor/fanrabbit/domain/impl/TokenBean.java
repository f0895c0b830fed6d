/*
 * Carries a single public token string with no accessors.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class TokenBean extends BaseBean {

	public String token;
}
