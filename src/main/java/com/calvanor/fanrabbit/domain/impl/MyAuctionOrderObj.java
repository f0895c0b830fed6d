/*
 * Wraps one page of MyAuctionOrderBean items with the current page and a total count.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class MyAuctionOrderObj extends BaseBean {

    public int current_page;
    public int total;

    public List<MyAuctionOrderBean> data;

}
