/*
 * Holds wallet amounts as strings: a total, a recharge total and interest, each behind a getter
 * and setter. Because they are strings, no arithmetic or rounding happens here. Callers must parse
 * them before any math, and unset values are null.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class WalletBean extends BaseBean {

    private String total;
    private String recharge_total;
    private String interest;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getRecharge_total() {
        return recharge_total;
    }

    public void setRecharge_total(String recharge_total) {
        this.recharge_total = recharge_total;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }
}
