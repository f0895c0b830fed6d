/*
 * Plain data holder whose private snake_case fields match their JSON-style keys one to one, read
 * and written only through the getters and setters below. Unlike most neighbouring beans, it does
 * not extend BaseBean.
 */
package com.calvanor.fanrabbit.domain.impl;

public class AuctionChannelBean {

    /**
     * goods_id and bids are primitive ints, so an instance built without them holds 0 rather than
     * null.
     */
    private int goods_id;
    private String name;
    private int bids;
    private String img_cover_url;
    private String zone;
    private String auction_start_at;
    private String auction_end_at;
    /**
     * Both amounts stay strings, as do the start and end times, so any arithmetic or date handling
     * needs parsing by the caller.
     */
    private String first_amount;
    private String total_amount;
    /**
     * rooms is also kept as a String, not as a number or a list.
     */
    private String rooms;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBids() {
        return bids;
    }

    public void setBids(int bids) {
        this.bids = bids;
    }

    public String getImg_cover_url() {
        return img_cover_url;
    }

    public void setImg_cover_url(String img_cover_url) {
        this.img_cover_url = img_cover_url;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getAuction_start_at() {
        return auction_start_at;
    }

    public void setAuction_start_at(String auction_start_at) {
        this.auction_start_at = auction_start_at;
    }

    public String getAuction_end_at() {
        return auction_end_at;
    }

    public void setAuction_end_at(String auction_end_at) {
        this.auction_end_at = auction_end_at;
    }

    public String getFirst_amount() {
        return first_amount;
    }

    public void setFirst_amount(String first_amount) {
        this.first_amount = first_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getRooms() {
        return rooms;
    }

    public void setRooms(String rooms) {
        this.rooms = rooms;
    }
}
