/*
 * Bus event carrying a download status string and an int flag. The constructor needs both, and
 * setters let either be replaced after construction, so a posted instance can change if a receiver
 * mutates it.
 */
package com.calvanor.fanrabbit.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class DownLoadStatusEvent implements IBus.IEvent {
    /**
     * Free-form status text; the constructor accepts null.
     */
    private String downloadStatus;
    /**
     * Numeric status flag; no range is checked here.
     */
    private int downloadStatusFlag;

    public DownLoadStatusEvent(String downloadStatus, int downloadStatusFlag) {
        this.downloadStatus = downloadStatus;
        this.downloadStatusFlag = downloadStatusFlag;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public int getDownloadStatusFlag() {
        return downloadStatusFlag;
    }

    public void setDownloadStatusFlag(int downloadStatusFlag) {
        this.downloadStatusFlag = downloadStatusFlag;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
