/*
 * Wraps one GlobalGameBean read from the JSON key detail; getDetail returns null when that key is
 * absent.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

public class GameDetailInfoBean extends BaseBean {


    @SerializedName("detail")
    private GlobalGameBean detail;


    public GlobalGameBean getDetail() {
        return detail;
    }

    public void setDetail(GlobalGameBean detail) {
        this.detail = detail;
    }

}
