/*
 * Gson model of one member page that also carries total, a member count as text, which arrives
 * separately from the size of the page's data.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * One page of tribe members, with the member total.
 */
public class MemberManageSearchListBean extends BaseBean {

    private List<TribeUserInfoBean> data;
    @SerializedName("last_page")
    private String lastPage;
    private String total;

    public List<TribeUserInfoBean> getData() {
        return data;
    }

    public String getLastPage() {
        return lastPage;
    }

    public String getTotal() {
        return total;
    }
}
