/*
 * Gson model of one member with id, name and avatar as text. user_id maps to userId and the others
 * map by name; nothing can change them after parsing.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * A member shown on the group data screen.
 */
public class GroupMemberBean extends BaseBean {

    @SerializedName("user_id")
    private String userId;
    private String username;
    private String avatar;

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }
}
