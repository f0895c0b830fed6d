/*
 * Holds payment request parameters plus an order id. SerializedName maps the reserved word package
 * onto packageX, and timestamp is an int while the rest are strings.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

public class WXPayBean extends BaseBean {

    public String appid;
    public String partnerid;
    public String prepayid;
    @SerializedName("package")
    public String packageX;
    public String noncestr;
    public int timestamp;
    public String sign;
    public String order_id;
}
