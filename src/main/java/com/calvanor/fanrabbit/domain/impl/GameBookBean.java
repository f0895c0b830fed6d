/*
 * Gson model whose single field carries the booking result code as text, read from new_status. A
 * missing key leaves it null.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * Reply of booking a new game.
 */
public class GameBookBean extends BaseBean {

    /**
     * "1" booked, "2" failed, "3" booked before.
     */
    @SerializedName("new_status")
    private String newStatus;

    public String getNewStatus() {
        return newStatus;
    }
}
