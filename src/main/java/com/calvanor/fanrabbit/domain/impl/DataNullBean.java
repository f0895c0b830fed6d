/*
 * Gson model used where a call returns at most one string. simpleString stays null whenever the
 * reply omits simple_string.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * Reply of the calls whose data carries no fields beyond one optional text value.
 */
public class DataNullBean extends BaseBean {

    /**
     * After a change of group owner, "0" tells that the owner has changed.
     */
    @SerializedName("simple_string")
    private String simpleString;

    public String getSimpleString() {
        return simpleString;
    }
}
