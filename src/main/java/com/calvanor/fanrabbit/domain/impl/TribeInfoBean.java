/*
 * Describes one tribe in the list rows: ids, name, avatar, rating, member count and game names, as
 * Gson parses them.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * A tribe in the tribe home lists.
 */
public class TribeInfoBean extends BaseBean {

    /**
     * Ids are text here, not numbers, so compare them with equals.
     */
    private String id;
    private String uid;
    private String name;
    private String avatar;
    /**
     * Rating, a number as text.
     */
    private String star;
    /**
     * Member count, as text.
     */
    private String member;
    /**
     * Names of the tribe's games.
     */
    @SerializedName("game_list")
    private List<String> gameList;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStar() {
        return star;
    }

    public String getMember() {
        return member;
    }

    /**
     * Returns null, not an empty list, when the game_list key is missing.
     */
    public List<String> getGameList() {
        return gameList;
    }
}
