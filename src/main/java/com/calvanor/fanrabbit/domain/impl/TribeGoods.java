/*
 * Holds one page of goods as DataBean entries, with paging values kept as strings, plus a single
 * package entry of the same type. SerializedName maps the reserved word package onto packageX, and
 * DataBean repeats this, so one entry can nest another. DataBean reads os, source package id and
 * name from its gift when one is present, and from its own fields otherwise.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class TribeGoods extends BaseBean {

    public String total;
    public String perPage;
    public String currentPage;
    public String lastPage;
    @SerializedName("package")
    public DataBean packageX;
    public List<DataBean> data;

    public static class DataBean extends BaseBean {

        public String key;
        public String type;
        public String gift_id;
        public String contribution;
        public String condition;
        public String quantity;
        public String total_quantity;
        public String used_quantity;
        public String state;
        public String updated_at;
        public String game_id;
        public String is_personal;
        public GlobalGameBean game;
        public String naughty_quantity;
        public String preordain_quantity;
        public String id;
        public String shelf_quantity;
        @SerializedName("package")
        public DataBean packageX;
        public GiftBean gift;

        public UserInfoBean user;
        /**
         * Starts at "1". getOs returns this value when gift is null and nothing else has set os.
         */
        private String os = "1";
        private String source_package_id;
        private String name;

        public String getOs() {
            // A non-null gift always wins, even if gift.os itself is null, so the local os value
            // is then ignored.
            if (gift == null) return os;
            return gift.os;
        }

        public String getSource_package_id() {
            if (gift == null) return source_package_id;
            return gift.source_package_id;
        }

        public String getName() {
            if (gift == null) {
                return name;
            }

            return gift.name;
        }

        public String idForEvent;
        public String typeForEvent;
        public String numForEvent;//赠送的数量

    }

}
