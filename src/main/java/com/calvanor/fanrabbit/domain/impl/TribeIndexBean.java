/*
 * Holds one page of a game's tribes as TribeInfoBean items, with lastPage as text to tell when to
 * stop loading more.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * Tribes of a game, one page of them.
 */
public class TribeIndexBean extends BaseBean {

    private List<TribeInfoBean> data;
    @SerializedName("last_page")
    private String lastPage;

    public List<TribeInfoBean> getData() {
        return data;
    }

    public String getLastPage() {
        return lastPage;
    }
}
