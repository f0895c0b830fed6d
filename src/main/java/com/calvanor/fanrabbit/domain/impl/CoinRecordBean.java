/*
 * Gson model for one page of wallet records. pagination carries the page count and result the
 * entries of this page. Result fields keep the JSON key names, snake case included, because they
 * have no SerializedName.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * One page of wallet coin records.
 */
public class CoinRecordBean extends BaseBean {

    private PaginationBean pagination;
    private List<ResultBean> result;

    public PaginationBean getPagination() {
        return pagination;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class PaginationBean extends BaseBean {

        /**
         * Number of pages, as text.
         */
        @SerializedName("page_total")
        private String pageTotal;

        public String getPageTotal() {
            return pageTotal;
        }
    }

    public static class ResultBean extends BaseBean {

        /**
         * These fields map by their exact names, so renaming one breaks the mapping unless a
         * SerializedName with the old key is added.
         */
        private String created_at;
        /**
         * "0" income, any other value spending.
         */
        private String in_or_out;
        private String change_amount;
        private String type;

        public String getCreated_at() {
            return created_at;
        }

        public String getIn_or_out() {
            return in_or_out;
        }

        public String getChange_amount() {
            return change_amount;
        }

        public String getType() {
            return type;
        }
    }
}
