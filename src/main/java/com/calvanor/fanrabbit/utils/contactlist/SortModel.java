/*
 * Holds one friend as parsed by Gson, with friend_id mapped to friendId and the other fields named
 * as their keys. letters is the only field with a setter, so the group letter can be assigned
 * after parsing.
 */
package com.calvanor.fanrabbit.utils.contactlist;

import com.google.gson.annotations.SerializedName;

/**
 * A friend in the A–Z list: the friend's id, name, remark and avatar from the server, and the
 * group letter ("A"–"Z", "#" for other) the list files the friend under.
 */
public class SortModel {

    @SerializedName("friend_id")
    private String friendId;
    private String username;
    private String remark;
    private String avatar;
    private String letters;

    public String getFriendId() {
        return friendId;
    }

    public String getUsername() {
        return username;
    }

    public String getRemark() {
        return remark;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }
}
