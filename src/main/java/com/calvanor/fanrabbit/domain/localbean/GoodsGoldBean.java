/*
 * Holds three string values that Gson maps to and from the JSON keys gold_num, total_price and
 * goods_detail. Each getter and setter only reads or stores its field, and the class implements
 * Serializable so the whole bean can be serialized.
 */
package com.calvanor.fanrabbit.domain.localbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsGoldBean implements Serializable {
    @SerializedName("gold_num")
    String gold_num;    // 数量
    @SerializedName("total_price")
    String total_price;
    @SerializedName("goods_detail")
    String goods_detail;

    public String getGold_num() {
        return gold_num;
    }

    public void setGold_num(String gold_num) {
        this.gold_num = gold_num;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }
}
