/*
 * Holds a radish value, paging values as Strings, a nested BankBean with name and account, and a
 * list of CoinBean records.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class RadishBean extends BaseBean {
    public String radish;
    public String total;
    public String lastPage;
    public String currentPage;
    public String perPage;
    public BankBean bank;
    public List<CoinBean> records;

    public static class BankBean extends BaseBean {
        public String name;
        public String account;
    }
}
