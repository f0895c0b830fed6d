/*
 * Maps one row of the user's auction order list from JSON. Each field has no annotation and is
 * matched to the key of its own name, and no value changes after parsing.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * An auction order of the user.
 */
public class MyAuctionOrderBean extends BaseBean {

    private String order_id;
    private String goods_id;
    private String auction_name;
    private String amount;
    private String time;
    /**
     * status_id is the code to branch on, and status_name is only its display text. status_id is 0
     * when the key is missing.
     */
    private int status_id;
    private String status_name;
    private String img_cover_url;
    /** The chat room of a published auction. */
    private String rooms;

    public String getOrder_id() {
        return order_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getAuction_name() {
        return auction_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getTime() {
        return time;
    }

    public int getStatus_id() {
        return status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getImg_cover_url() {
        return img_cover_url;
    }

    public String getRooms() {
        return rooms;
    }
}
