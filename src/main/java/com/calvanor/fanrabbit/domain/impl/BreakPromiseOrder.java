/*
 * Gson model of the broken-order reply: a list of orders, each with an id, goods name and price,
 * plus a total sent separately as text. The total is read as sent and is not summed from the
 * prices here.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * Auction orders the user broke, and the total forfeit to pay for them.
 */
public class BreakPromiseOrder extends BaseBean {

    /**
     * Filled from promise_order_beans, and null when that key is absent.
     */
    @SerializedName("promise_order_beans")
    private List<PromiseOrderBean> promiseOrderBeans;
    private String total;

    public List<PromiseOrderBean> getPromiseOrderBeans() {
        return promiseOrderBeans;
    }

    public String getTotal() {
        return total;
    }

    public static class PromiseOrderBean extends BaseBean {

        @SerializedName("order_id")
        private String orderId;
        @SerializedName("goods_name")
        private String goodsName;
        private String price;

        public String getOrderId() {
            return orderId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getPrice() {
            return price;
        }
    }
}
