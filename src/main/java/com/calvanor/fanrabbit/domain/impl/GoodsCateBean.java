/*
 * Gson model of one category. The JSON keys goods_type_id and goods_type_name map to cateId and
 * cateName, and the id is an int, so a missing key gives 0.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * A goods category of a game.
 */
public class GoodsCateBean extends BaseBean {

    @SerializedName("goods_type_id")
    private int cateId;
    @SerializedName("goods_type_name")
    private String cateName;

    public int getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }
}
