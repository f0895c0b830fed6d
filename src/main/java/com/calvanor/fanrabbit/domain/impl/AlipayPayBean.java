/*
 * Carries one public string field, alipayStr, on a BaseBean subclass.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class AlipayPayBean extends BaseBean {

    public String alipayStr;
}
