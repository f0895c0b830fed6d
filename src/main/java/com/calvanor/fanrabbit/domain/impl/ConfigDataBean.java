/*
 * Gson model of the start-up settings. The two flags are ints, and path and time are read as sent,
 * so a missing key gives 0, null or 0.0 rather than an error.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * Start-up settings: review status, pet switch and the splash image or GIF.
 */
public class ConfigDataBean extends BaseBean {

    /**
     * 1 when the full feature set is shown.
     */
    @SerializedName("audit_status")
    private int auditStatus;
    /**
     * 1 when the digital pet is open.
     */
    @SerializedName("is_pet_open")
    private int isPetOpen;
    /**
     * Splash image or GIF address; empty for none.
     */
    private String path;
    /**
     * Seconds the splash image stays.
     */
    private float time;

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getIsPetOpen() {
        return isPetOpen;
    }

    public String getPath() {
        return path;
    }

    public float getTime() {
        return time;
    }
}
