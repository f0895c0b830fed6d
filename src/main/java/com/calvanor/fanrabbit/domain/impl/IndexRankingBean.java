/*
 * Gson model of a ranking page. data reuses GlobalGameBean for each game, and last_page gives the
 * final page number as text.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * One page of the game ranking.
 */
public class IndexRankingBean extends BaseBean {

    private List<GlobalGameBean> data;
    @SerializedName("last_page")
    private String lastPage;

    public List<GlobalGameBean> getData() {
        return data;
    }

    public String getLastPage() {
        return lastPage;
    }
}
