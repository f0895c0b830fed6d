/*
 * Wraps one page of records: total_page is kept as a string, and data lists CashRecordBean
 * entries, each a flat set of public string fields.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class CashRecordObj extends BaseBean {

    public String total_page;
    public List<CashRecordBean> data;

    /**
     * Static nested, so entries can be created without an outer instance.
     */
    public static class CashRecordBean {
        public String cash;
        public String cash_out_account;
        public String cash_out_amount;
        public String cash_out_created_time;
        public String cash_out_no;
        public String cash_out_status;
        public String cash_out_status_id;
        public String cash_type;
        public String id;
        public String cash_out_id;
        public String in_or_out;
        public String log_time;//记录日期时间
    }
}
