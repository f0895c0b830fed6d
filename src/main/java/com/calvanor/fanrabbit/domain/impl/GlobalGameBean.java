/*
 * Gson model of one game, shared by several endpoints, so any one reply may fill only some fields,
 * and unfilled ones stay null or false. Counts and status codes are strings compared as text,
 * while isBooked is a boolean. Fields without SerializedName, icon_token among them, map to keys
 * of the same name.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * A game, as the game list, detail and gift endpoints return it.
 */
public class GlobalGameBean extends BaseBean {

    /**
     * id and name are public as well as having getters, so code may read or write them directly.
     */
    public String id;
    public String name;
    /**
     * icon and iconUrl come from two different keys, icon and icon_url, and are kept apart.
     */
    private String icon;
    @SerializedName("icon_url")
    private String iconUrl;
    /**
     * Game icon address used by the gift screens.
     */
    public String icon_token;
    @SerializedName("cover_url")
    private String coverUrl;
    /**
     * Tag names.
     */
    @SerializedName("game_type")
    private List<String> gameType;
    /**
     * "2" for a new game that can be booked.
     */
    @SerializedName("is_new")
    private String isNew;
    /**
     * "1" liked, "2" not liked.
     */
    @SerializedName("like_status")
    private String likeStatus;
    @SerializedName("likes_times")
    private String likesTimes;
    @SerializedName("share_times")
    private String shareTimes;
    @SerializedName("comment_times")
    private String commentTimes;
    private String status;
    /**
     * A missing is_booked key leaves this false, the same as not booked.
     */
    @SerializedName("is_booked")
    public boolean isBooked;
    /**
     * package is a Java keyword, so the field is packageX.
     */
    @SerializedName("package")
    public GlobalPackageBean packageX;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public GlobalPackageBean getPackageX() {
        return packageX;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public List<String> getGameType() {
        return gameType;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getLikeStatus() {
        return likeStatus;
    }

    public String getLikesTimes() {
        return likesTimes;
    }

    public String getShareTimes() {
        return shareTimes;
    }

    public String getCommentTimes() {
        return commentTimes;
    }

    public String getStatus() {
        return status;
    }
}
