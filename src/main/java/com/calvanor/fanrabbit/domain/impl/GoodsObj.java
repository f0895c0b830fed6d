/*
 * Wraps one page of GoodsBean entries with the total page count.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class GoodsObj extends BaseBean {

	public int total_page;

	public List<GoodsBean> data;

}
