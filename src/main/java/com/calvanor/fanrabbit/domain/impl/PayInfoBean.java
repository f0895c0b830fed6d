/*
 * Holds payment info: whether a pay password exists and two coin balances, each a String behind a
 * getter and setter.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

public class PayInfoBean extends BaseBean {
    /**
     * A String, not a boolean, so callers compare its text.
     */
    private String has_pay_pwd;
    private String too_coin;
    private String turnip_coin;

    public String getHas_pay_pwd() {
        return has_pay_pwd;
    }

    public void setHas_pay_pwd(String has_pay_pwd) {
        this.has_pay_pwd = has_pay_pwd;
    }

    public String getToo_coin() {
        return too_coin;
    }

    public void setToo_coin(String too_coin) {
        this.too_coin = too_coin;
    }

    public String getTurnip_coin() {
        return turnip_coin;
    }

    public void setTurnip_coin(String turnip_coin) {
        this.turnip_coin = turnip_coin;
    }
}
