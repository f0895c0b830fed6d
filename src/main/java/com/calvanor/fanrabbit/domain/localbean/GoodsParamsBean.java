/*
 * Carries the parameters of one goods listing as Gson-mapped fields, all strings except the image
 * URL array, with plain getters and setters. Every value is stored exactly as received, with no
 * parsing, trimming or range checks. Callers must convert and validate numeric-looking values such
 * as prices and counts themselves.
 */
package com.calvanor.fanrabbit.domain.localbean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GoodsParamsBean implements Serializable {
    /**
     * The JSON array under goods_image_urls becomes a String array, and the getter returns that
     * same array object. Changes a caller makes to the returned array therefore show up in this
     * bean.
     */
    @SerializedName("goods_image_urls")
    String[] goodsImgUrls;

    @SerializedName("goods_title")
    String productName;

    /**
     * Several Java names differ from the JSON keys: total_price lands in productPrice, quantity in
     * productCount and return_count in rebuildCount. The annotation, not the field name, decides
     * which key each value is read from and written to.
     */
    @SerializedName("total_price")
    String productPrice;

    @SerializedName("blessing_quantity")
    String blessing;

    @SerializedName("return_count")
    String rebuildCount;

    @SerializedName("quantity")
    String productCount;

    @SerializedName("goods_detail")
    String productDec;

    /**
     * The jyd_level and jyd_add keys are stored under expLevel and expAdd, again only through the
     * annotations.
     */
    @SerializedName("jyd_level")
    String expLevel;

    @SerializedName("jyd_add")
    String expAdd;

    @SerializedName("equip_name")
    String equimentName;

    public String[] getGoodsImgUrls() {
        return goodsImgUrls;
    }

    public void setGoodsImgUrls(String[] goodsImgUrls) {
        this.goodsImgUrls = goodsImgUrls;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getBlessing() {
        return blessing;
    }

    public void setBlessing(String blessing) {
        this.blessing = blessing;
    }

    public String getRebuildCount() {
        return rebuildCount;
    }

    public void setRebuildCount(String rebuildCount) {
        this.rebuildCount = rebuildCount;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }

    public String getProductDec() {
        return productDec;
    }

    public void setProductDec(String productDec) {
        this.productDec = productDec;
    }

    public String getExpLevel() {
        return expLevel;
    }

    public void setExpLevel(String expLevel) {
        this.expLevel = expLevel;
    }

    public String getExpAdd() {
        return expAdd;
    }

    public void setExpAdd(String expAdd) {
        this.expAdd = expAdd;
    }

    public String getEquimentName() {
        return equimentName;
    }

    public void setEquimentName(String equimentName) {
        this.equimentName = equimentName;
    }
}
