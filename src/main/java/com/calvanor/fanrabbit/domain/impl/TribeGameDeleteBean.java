/*
 * Carries five string settings of one tribe: tribe id, star, contribution, game_allow and
 * game_select. Gson's SerializedName maps each key onto a private field, and a plain getter and
 * setter pair exposes each field. No value is parsed or checked here, so numeric-looking values
 * stay strings.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

public class TribeGameDeleteBean extends BaseBean {

    @SerializedName("tribe_id")
    private String tribeId;
    @SerializedName("star")
    private String star;
    @SerializedName("contribution")
    private String contribution;
    @SerializedName("game_allow")
    private String gameAllow;
    @SerializedName("game_select")
    private String gameSelect;

    public String getTribeId() {
        return tribeId;
    }

    public void setTribeId(String tribeId) {
        this.tribeId = tribeId;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getContribution() {
        return contribution;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    public String getGameAllow() {
        return gameAllow;
    }

    public void setGameAllow(String gameAllow) {
        this.gameAllow = gameAllow;
    }

    public String getGameSelect() {
        return gameSelect;
    }

    public void setGameSelect(String gameSelect) {
        this.gameSelect = gameSelect;
    }
}
