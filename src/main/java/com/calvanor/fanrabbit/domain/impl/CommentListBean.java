/*
 * Holds one string that Gson fills from the JSON key commnet_times, spelled exactly so, and
 * exposes it through a getter and setter.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

public class CommentListBean extends BaseBean {

    @SerializedName("commnet_times")
    private String commnetTimes;

    public String getCommnetTimes() {
        return commnetTimes;
    }

    public void setCommnetTimes(String commnetTimes) {
        this.commnetTimes = commnetTimes;
    }
}
