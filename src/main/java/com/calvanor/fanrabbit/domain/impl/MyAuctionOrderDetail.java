/*
 * Holds the full detail of one auction order as parsed from the reply. order_time is ready-made
 * text, while order_time_stamp is epoch seconds kept as a string. To use it with millisecond APIs,
 * parse it to a long and multiply by 1000, so "90" becomes 90000.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * One auction order in full.
 */
public class MyAuctionOrderDetail extends BaseBean {

    private String order_no;
    private String order_time;
    /**
     * Epoch seconds.
     */
    private String order_time_stamp;
    /**
     * 0 unpaid.
     */
    private int order_status;
    /**
     * Display text that goes with order_status. A missing order_status parses as 0, the same value
     * that marks unpaid, so a missing key reads as unpaid.
     */
    private String order_status_name;
    private String order_status_detail;
    private String goods_id;
    private String goods_name;
    private String goods_price;
    private String goods_img_url;
    private String goods_type;
    private String goods_zone;
    private String customer_qq;

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOrder_time_stamp() {
        return order_time_stamp;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public String getOrder_status_detail() {
        return order_status_detail;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_img_url() {
        return goods_img_url;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getGoods_zone() {
        return goods_zone;
    }

    public String getCustomer_qq() {
        return customer_qq;
    }
}
