/*
 * Gson model of one friend request. user_id maps to userId through SerializedName, and the rest
 * map to same-named keys. All fields, status included, arrive as text and have no setters, so the
 * object is read-only after parsing.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * A friend request to the user.
 */
public class FriendApplyBean extends BaseBean {

    /**
     * Sent back when the request is accepted or refused.
     */
    private String id;
    @SerializedName("user_id")
    private String userId;
    private String username;
    private String avatar;
    private String content;
    private String status;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }
}
