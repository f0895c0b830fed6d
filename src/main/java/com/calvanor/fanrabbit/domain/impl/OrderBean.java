/*
 * Holds an order's number, id and amount, all as Strings.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class OrderBean extends BaseBean {
	public String order_no;
	public String order_id;
	public String amount;
}
