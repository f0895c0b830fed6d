/*
 * Holds one unread-count group: a type id and name, plus an UnreadInfoBean with three int
 * counters, wait_pay, paymented and trade_finish. The private fields sit behind getters and
 * setters named after the snake_case fields. unread_info stays null until it is set or filled.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class UnreadObj extends BaseBean {

    private String type_id;
    private String type_name;
    private UnreadInfoBean unread_info;


    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public UnreadInfoBean getUnread_info() {
        return unread_info;
    }

    public void setUnread_info(UnreadInfoBean unread_info) {
        this.unread_info = unread_info;
    }

    /**
     * Counters are primitive ints, so a count that is never set reads as 0, never null, and
     * callers need no null check on it.
     */
    public static class UnreadInfoBean {

        private int wait_pay;
        private int paymented;
        private int trade_finish;

        public int getWait_pay() {
            return wait_pay;
        }

        public void setWait_pay(int wait_pay) {
            this.wait_pay = wait_pay;
        }

        public int getPaymented() {
            return paymented;
        }

        public void setPaymented(int paymented) {
            this.paymented = paymented;
        }

        public int getTrade_finish() {
            return trade_finish;
        }

        public void setTrade_finish(int trade_finish) {
            this.trade_finish = trade_finish;
        }
    }
}
