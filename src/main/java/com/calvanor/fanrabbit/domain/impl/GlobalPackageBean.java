/*
 * Gson-mapped record that mixes private annotated fields with getters and two public fields read
 * directly.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

public class GlobalPackageBean extends BaseBean {

    /**
     * package_name, size, download_times and download_path map to camelCase private fields; size
     * and the download count stay strings.
     */
    @SerializedName("package_name")
    private String packageName;
    @SerializedName("size")
    private String size;
    @SerializedName("download_times")
    private String downloadTimes;
    @SerializedName("download_path")
    private String downloadPath;
    /**
     * Has no SerializedName and no accessor, so under Gson's default naming it matches the key
     * version as is.
     */
    public String version;
    /**
     * The key game_id fills gameID, which is read through getGameID.
     */
    @SerializedName("game_id")
    private String gameID;
    /**
     * Public yet annotated, so it is read directly with no getter.
     */
    @SerializedName("package_type")
    public String packageType;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getGameID() {
        return gameID;
    }

    public void setGameID(String gameID) {
        this.gameID = gameID;
    }


    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDownloadTimes() {
        return downloadTimes;
    }

    public void setDownloadTimes(String downloadTimes) {
        this.downloadTimes = downloadTimes;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }
}
