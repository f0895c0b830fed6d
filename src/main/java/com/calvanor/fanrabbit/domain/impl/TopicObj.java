/*
 * Holds one page of TopicBean entries, with current and last page numbers and a total.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

public class TopicObj extends BaseBean{

    public int current_page;
    public int last_page;
    public int total;

    public List<TopicBean> data;

}
