/*
 * Holds one string read from the JSON key likes_times through Gson's SerializedName mapping,
 * exposed through a getter and setter.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

public class CommentLickBean extends BaseBean {

    @SerializedName("likes_times")
    private String likesTimes;

    public String getLikesTimes() {
        return likesTimes;
    }

    public void setLikesTimes(String likesTimes) {
        this.likesTimes = likesTimes;
    }
}
