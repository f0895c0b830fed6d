/*
 * Holds one order's detail: order number, times, status code and label, order type, trade type and
 * window, the goods' id, name, price, count, image, type, zone and big type, and a customer QQ.
 * Every field is private and reached through an accessor whose name keeps the field's snake_case
 * spelling, such as getOrder_status for order_status.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class MyOrderDetail extends BaseBean {
    private String order_no;
    private String order_time;
    /**
     * order_time and order_time_stamp are both Strings; this class parses neither.
     */
    private String order_time_stamp;
    /**
     * An int, so an order whose status was never set reads 0, which cannot be told apart from a
     * real status 0.
     */
    private int order_status;
    /**
     * order_status_name is a separate String; nothing here keeps it in step with order_status.
     */
    private String order_status_name;
    private int order_type;
    private String trade_type;
    private String trade_start_at;
    private String trade_end_at;
    private String goods_id;
    private String goods_name;
    private String goods_price;
    /**
     * goods_nums is an int here, while GoodsBean keeps its counts as Strings.
     */
    private int goods_nums;
    /**
     * A single image URL string, not the list GoodsDetailBean uses.
     */
    private String goods_img_url;
    private String goods_type;
    private String goods_zone;
    private String customer_qq;
    /**
     * Starts at 0, unlike the 1 that GoodsBean and GoodsDetailBean assign by default.
     */
    private int goods_big_type_id;
    private String goods_big_type;

    public int getOrder_status() {
        return order_status;
    }

    /**
     * Stores the code as given; no range check is made.
     */
    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    /**
     * Returns the trade start text as stored, with no date parsing.
     */
    public String getTrade_start_at() {
        return trade_start_at;
    }

    public void setTrade_start_at(String trade_start_at) {
        this.trade_start_at = trade_start_at;
    }

    public String getTrade_end_at() {
        return trade_end_at;
    }

    public void setTrade_end_at(String trade_end_at) {
        this.trade_end_at = trade_end_at;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public String getOrder_time_stamp() {
        return order_time_stamp;
    }

    public void setOrder_time_stamp(String order_time_stamp) {
        this.order_time_stamp = order_time_stamp;
    }

    /**
     * Returns 0 when no order type was set.
     */
    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    /**
     * Returns 0 when no count was set.
     */
    public int getGoods_nums() {
        return goods_nums;
    }

    public void setGoods_nums(int goods_nums) {
        this.goods_nums = goods_nums;
    }

    public String getGoods_img_url() {
        return goods_img_url;
    }

    public void setGoods_img_url(String goods_img_url) {
        this.goods_img_url = goods_img_url;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getGoods_zone() {
        return goods_zone;
    }

    public void setGoods_zone(String goods_zone) {
        this.goods_zone = goods_zone;
    }

    public String getCustomer_qq() {
        return customer_qq;
    }

    public void setCustomer_qq(String customer_qq) {
        this.customer_qq = customer_qq;
    }

    public int getGoods_big_type_id() {
        return goods_big_type_id;
    }

    /**
     * Accepts any int, including 0 or negatives.
     */
    public void setGoods_big_type_id(int goods_big_type_id) {
        this.goods_big_type_id = goods_big_type_id;
    }

    public String getGoods_big_type() {
        return goods_big_type;
    }

    public void setGoods_big_type(String goods_big_type) {
        this.goods_big_type = goods_big_type;
    }
}
