/*
 * A goods type as an id and name pair, built empty or with both values.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class GoodsTypeBean extends BaseBean {

	public GoodsTypeBean(String goods_type_id, String goods_type_name) {
		super();
		this.goods_type_id = goods_type_id;
		this.goods_type_name = goods_type_name;
	}

	public GoodsTypeBean() {
		super();
	}

	public String goods_type_id;
	public String goods_type_name;

	/**
	 * Returns only the type name, so a type prints as its label.
	 */
	@Override
	public String toString() {
		return this.goods_type_name;

	}

}
