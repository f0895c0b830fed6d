/*
 * Holds one page of recommended tribes and uses GlobalTribeBean for each item, so search and
 * recommendation share one item shape. lastPage is text and marks the final page.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * One page of recommended tribes for the search page.
 */
public class RecommendTribeListBean extends BaseBean {

    private List<GlobalTribeBean> data;
    @SerializedName("last_page")
    private String lastPage;

    public List<GlobalTribeBean> getData() {
        return data;
    }

    public String getLastPage() {
        return lastPage;
    }
}
