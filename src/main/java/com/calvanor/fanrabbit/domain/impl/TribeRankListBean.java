/*
 * Gson model of one page of the tribe ranking: the tribes come from the "data" key, and last_page
 * tells the caller where paging ends.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * One page of the tribe ranking.
 */
public class TribeRankListBean extends BaseBean {

    @SerializedName("data")
    private List<TribeInfoBean> tribeInfoBeanList;
    /**
     * Gson leaves an int at 0 when the key is missing.
     */
    @SerializedName("last_page")
    private int lastPage;

    public List<TribeInfoBean> getTribeInfoBeanList() {
        return tribeInfoBeanList;
    }

    public int getLastPage() {
        return lastPage;
    }
}
