package com.calvanor.fanrabbit.domain.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class DownLoadEntity {

    @Id
    private Long id;
    private int downloadId;
    private String apkName;
    private String cachePath;
    private Long downLoadProgress;
    private Long downloadTotalSize;
    private String apkPackageName;
    private String gameId;

    @Generated(hash = 1162917713)
    public DownLoadEntity(Long id, int downloadId, String apkName,
            String cachePath, Long downLoadProgress, Long downloadTotalSize,
            String apkPackageName, String gameId) {
        this.id = id;
        this.downloadId = downloadId;
        this.apkName = apkName;
        this.cachePath = cachePath;
        this.downLoadProgress = downLoadProgress;
        this.downloadTotalSize = downloadTotalSize;
        this.apkPackageName = apkPackageName;
        this.gameId = gameId;
    }

    @Generated(hash = 1447211277)
    public DownLoadEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getDownloadId() {
        return this.downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public String getApkName() {
        return this.apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public String getCachePath() {
        return this.cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public Long getDownLoadProgress() {
        return this.downLoadProgress;
    }

    public void setDownLoadProgress(Long downLoadProgress) {
        this.downLoadProgress = downLoadProgress;
    }

    public Long getDownloadTotalSize() {
        return this.downloadTotalSize;
    }

    public void setDownloadTotalSize(Long downloadTotalSize) {
        this.downloadTotalSize = downloadTotalSize;
    }

    public String getApkPackageName() {
        return this.apkPackageName;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public String getGameId() {
        return this.gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
