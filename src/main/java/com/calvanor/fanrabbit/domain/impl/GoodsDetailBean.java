/*
 * Holds the full detail of one goods item: pricing, stock, seller contacts, trade window, status
 * and a list of suggested goods.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailBean extends BaseBean {
	public String goods_id;
	public String goods_title;
	/**
	 * Defaults to 1, matching the GoodsBean default when no value is assigned.
	 */
	public int goods_big_type_id = 1;
	public String goods_type;
	public String goods_price;
	public String goods_num;
	public String seller_id;
	public String goods_big_type;
	/**
	 * Unlike GoodsBean's single image URL string, this holds several image URLs in an ArrayList.
	 */
	public ArrayList<String> goods_img_url;
	public String goods_detail;
	public String trade_type;

	public String blessing_quantity;
	public String return_count;
	public String seller_phone;
	public String seller_wechat;
	public String seller_qq;
	public String jyd_level;
	public String jyd_add;
	public String trade_start_time;
	public String trade_end_time;
	/**
	 * Reuses GoodsBean for each suggested item; null until assigned.
	 */
	public List<GoodsBean> guess_goods_list;
	public int goods_status;


	public String gold_num;
	public String equip_name;

	public String seller_name;
	public String seller_zone_name;
	public String seller_zone_id;


}
