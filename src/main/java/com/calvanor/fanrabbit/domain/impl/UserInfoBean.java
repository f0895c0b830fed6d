/*
 * Gson model of a user: the signed-in user's own record, token included, or a member row in tribe
 * lists. Private fields with getters sit beside public fields read directly, and the snake_case
 * fields map by their own names. Only token, username, phone and ProfileBean's introduction have
 * setters, so these are the values a caller can change on a parsed user.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

/**
 * The signed-in user, or a user in tribe lists.
 */
public class UserInfoBean extends BaseBean {

    private String id;
    private String token;
    private String username;
    private String avatar;
    private String gender;
    private String level;
    private String phone;
    /**
     * IM user name.
     */
    @SerializedName("easemob")
    private String easeMob;
    /**
     * The field name is the JSON key; read through getCenter_id.
     */
    private String center_id;
    /**
     * Epoch milliseconds.
     */
    private long created_at;
    /**
     * 1 when the user has adopted the pet.
     */
    @SerializedName("is_receive_pet")
    private int isReceivePet;
    /**
     * Null when the reply has no profile object.
     */
    private ProfileBean profile;
    /**
     * Holds only the user's tribe id; null when the reply has no tribe object.
     */
    private TribleBean tribe;
    /**
     * WeChat avatar.
     */
    public String headimgurl;
    /**
     * The top-level introduction, apart from profile.introduction, which has its own setter.
     */
    public String introduction;
    /**
     * 0 when no WeChat account is bound.
     */
    public int is_bind;
    public String continuous_sign;
    public String total_sign;
    /** Shown on the "我" tab: contribution, promoter state (1 = promoter), game counts (getGamesCount=1). */
    public String contribution;
    public String birthday;
    /**
     * An int, unlike most flags here, which are strings; 0 when the key is missing.
     */
    public int is_promoter;
    /**
     * Counts held as ints, so a missing key reads as 0.
     */
    public int liked_count;
    public int reserved_count;
    public int played_count;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    /**
     * Changes the token on this object only; nothing here stores it.
     */
    public void setToken(String token) {
        this.token = token;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEaseMob() {
        return easeMob;
    }

    public String getCenter_id() {
        return center_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public int getIsReceivePet() {
        return isReceivePet;
    }

    public ProfileBean getProfile() {
        return profile;
    }

    public TribleBean getTribe() {
        return tribe;
    }

    public static class ProfileBean extends BaseBean {

        private String introduction;

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }
    }

    /**
     * Only the tribe id, read from "tribe_id" by its field name.
     */
    public static class TribleBean extends BaseBean {

        private String tribe_id;

        public String getTribe_id() {
            return tribe_id;
        }
    }
}
