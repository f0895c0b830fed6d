/*
 * Carries one goods listing in public fields: identity, title, counts, price and images, plus
 * contact details, zone data and a list of nested villages.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class GoodsBean extends BaseBean {
	public String seller_zone_name;
	public String goods_id;
	public String goods_title;
	public String goods_name;
	public String goods_nums;
	public String goods_num;
	public String goods_price;
	public String goods_cover_url;
	public String goods_img_url;
	/**
	 * Starts at 1, so an instance given no other value reports big type 1.
	 */
	public int goods_big_type_id = 1;

	public String taker_wechat;
	public String taker_qq;
	public String taker_name;
	public String taker_phone;
	public String zone;
	public String zone_name;
	public String customer_qq;

	public List<VillageBean> village;

	public static class VillageBean {
		public String id;
		public String name;

		/**
		 * Returns the name alone, so anything that prints a village shows only its name; a null
		 * name yields null.
		 */
		@Override
		public String toString() {
			return this.name;
		}
	}
}
