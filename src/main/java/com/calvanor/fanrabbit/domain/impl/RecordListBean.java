/*
 * Lists the user's contribution records in a tribe as Gson parses them from record_list. Each
 * record has a title, a direction flag, an amount and a time.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * The user's contribution history in a tribe.
 */
public class RecordListBean extends BaseBean {

    @SerializedName("record_list")
    private List<DataBean> recordList;

    public List<DataBean> getRecordList() {
        return recordList;
    }

    public static class DataBean extends BaseBean {

        private String title;
        /**
         * "1" for a gain.
         */
        private String operation;
        /**
         * Amount as text. Pair it with operation to show the direction: operation "1" with "5" is
         * a gain of 5.
         */
        private String contribution;
        /**
         * Epoch seconds.
         */
        private String created;

        public String getTitle() {
            return title;
        }

        public String getOperation() {
            return operation;
        }

        public String getContribution() {
            return contribution;
        }

        public String getCreated() {
            return created;
        }
    }
}
