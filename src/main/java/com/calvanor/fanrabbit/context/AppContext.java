/*
 * Process-wide holder for startup state. Values are loaded lazily from the cache or the platform,
 * and setters write through to the cache where noted.
 */
package com.calvanor.fanrabbit.context;

import com.calvanor.fanrabbit.application.FanRabbitApplication;
import com.calvanor.fanrabbit.domain.constant.CacheKeys;
import com.calvanor.fanrabbit.helper.CacheHelper;
import com.calvanor.fanrabbit.utils.CommUtils;

/**
 * App-wide state from the start: the audit status the backend reports (1 turns on trading,
 * downloads and the remote splash), the channel, the device id and whether pets are open. The
 * status and device id are kept in the cache for offline starts.
 */
public class AppContext {
    private static final AppContext sInstance = new AppContext();

    private int auditStatus;
    private boolean petOpen;
    private String channelId;

    public static AppContext getsInstance() {
        return sInstance;
    }

    public int getAuditStatus() {
        // 0 doubles as "not loaded", so a stored status of 0 is read from the cache again on every
        // call.
        if (auditStatus == 0) auditStatus = CacheHelper.getInt(CacheKeys.KEY_AUDIT_STATUS, 0);
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
        CacheHelper.putInt(CacheKeys.KEY_AUDIT_STATUS, auditStatus);
    }

    public void setPetOpen(boolean petOpen) {
        this.petOpen = petOpen;
    }

    public String getChannelId() {
        // Read once and then kept for the process lifetime.
        if (channelId == null) channelId = CommUtils.getChannelId(FanRabbitApplication.getInstance());
        return channelId;
    }

    public String getDeviceId() {
        // Not kept in memory; each call reads the cache.
        return CacheHelper.getString(CacheKeys.KEY_DEVICE_ID);
    }

    public void setDeviceId(String deviceId) {
        CacheHelper.putString(CacheKeys.KEY_DEVICE_ID, deviceId);
    }
}
