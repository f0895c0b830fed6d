/*
 * Gson model of a game search page. data holds GlobalTribeGameBean entries and last_page holds the
 * final page number as text; both are null when their keys are absent.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * One page of games found for a tribe.
 */
public class GameTribeSearchBean extends BaseBean {

    private List<GlobalTribeGameBean> data;
    @SerializedName("last_page")
    private String lastPage;

    public List<GlobalTribeGameBean> getData() {
        return data;
    }

    public String getLastPage() {
        return lastPage;
    }
}
