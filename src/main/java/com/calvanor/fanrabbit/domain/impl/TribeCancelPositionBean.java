/*
 * Wraps a single position_num value, kept as a String. Gson's SerializedName maps it onto the
 * private positionNum field, which sits behind a getter and setter.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

public class TribeCancelPositionBean extends BaseBean {

    @SerializedName("position_num")
    private String positionNum;

    public String getPositionNum() {
        return positionNum;
    }

    public void setPositionNum(String positionNum) {
        this.positionNum = positionNum;
    }
}
