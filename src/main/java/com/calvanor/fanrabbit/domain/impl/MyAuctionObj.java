/*
 * Wraps one page of AuctionChannelBean items with total and current page numbers and a has_break
 * flag.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class MyAuctionObj extends BaseBean {
    public int total_page;
    public int current_page;

    public boolean has_break;
    public List<AuctionChannelBean> data;

}
