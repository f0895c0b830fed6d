/*
 * Wraps one page of MyOrderBuyBean orders with current page, total pages and an unread count.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class MyOrderObj extends BaseBean {

    public int current_page;
    public int unread_num;
    public int total_page;

    public List<MyOrderBuyBean> data;

}
