/*
 * Gson model of one page of GlobalUserBean users with last_page as text. This top-level class is
 * unrelated to the nested MemberListBean types of other replies.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * One page of users: added records and the blacklist.
 */
public class MemberListBean extends BaseBean {

    private List<GlobalUserBean> data;
    @SerializedName("last_page")
    private String lastPage;

    public List<GlobalUserBean> getData() {
        return data;
    }

    public String getLastPage() {
        return lastPage;
    }
}
