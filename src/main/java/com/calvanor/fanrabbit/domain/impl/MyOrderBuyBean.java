/*
 * Describes one entry of the user's trade orders or published goods as Gson fills it. status is
 * the numeric code and statusName is the text shown for it.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * A trade order or published goods of the user.
 */
public class MyOrderBuyBean extends BaseBean {

    /**
     * Ids are long, so values above 2147483647 still parse without overflow.
     */
    private long order_id;
    private long goods_id;
    private String goods_name;
    private String price;
    private String create_at;
    private int status;
    /**
     * The field has an annotation, so it can be renamed in Java without losing the status_name
     * key.
     */
    @SerializedName("status_name")
    private String statusName;
    /**
     * 1 game coins, 2 items.
     */
    private int goods_big_type_id;
    /**
     * Zone, image and QQ fields are null when the reply leaves them out.
     */
    private String zone;
    private String goods_img_url;
    private String customer_qq;

    public long getOrder_id() {
        return order_id;
    }

    public long getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPrice() {
        return price;
    }

    public String getCreate_at() {
        return create_at;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getGoods_big_type_id() {
        return goods_big_type_id;
    }

    public String getZone() {
        return zone;
    }

    public String getGoods_img_url() {
        return goods_img_url;
    }

    public String getCustomer_qq() {
        return customer_qq;
    }
}
