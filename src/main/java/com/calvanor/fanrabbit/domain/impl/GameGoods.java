/*
 * Public-field record with mostly string values and one nested GiftBean, gift.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class GameGoods extends BaseBean {

    public String gift_id;
    public String naughty_quantity;
    public String shelve;
    public String preordain_quantity;
    public String used_quantity;
    public String total_quantity;
    public String state;
    public String is_personal;
    public String condition;
    public String created_at;
    public String updated_at;
    /**
     * Typed Object, so Gson keeps whatever JSON shape arrives, for example null or a string,
     * without a fixed type.
     */
    public Object deleted_at;
    public String id;
    public String user_id;
    public String tribe_id;
    public String contribution;
    public String game_id;

    public GiftBean gift;

}
