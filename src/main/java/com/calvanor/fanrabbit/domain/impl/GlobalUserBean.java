/*
 * Gson model of a user shared by several lists, so each reply may fill only part of it. gender
 * appears both at the top level and inside user_profile; the two are separate fields and nothing
 * here copies one into the other. is_friend and user_profile are public and have no getters.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * A user in member, apply, record and search lists.
 */
public class GlobalUserBean extends BaseBean {

    private String id;
    @SerializedName("user_id")
    private String userId;
    private String username;
    private String avatar;
    /**
     * "1" boy, "3" hidden.
     */
    private String gender;
    private String level;
    private String introduction;
    /**
     * Epoch seconds.
     */
    private String created;
    /**
     * Read as sent; its values are not checked here.
     */
    public String is_friend;
    public UserProfile user_profile;

    public String getId() {
        return id;
    }

    /**
     * id and username have setters, so a bean can be built or edited on the client.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getLevel() {
        return level;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCreated() {
        return created;
    }

    public static class UserProfile extends BaseBean {

        public String gender;
    }
}
