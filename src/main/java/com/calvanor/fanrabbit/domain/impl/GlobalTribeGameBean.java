/*
 * Gson-mapped entry holding tribe and game ids, a game name, an icon URL, two platform flags and a
 * local selectedFlag. toString prints all seven fields. Unlike most neighbouring beans, it does
 * not extend BaseBean.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;

public class GlobalTribeGameBean {
    @SerializedName("tribe_id")
    private String tribeId;
    @SerializedName("game_id")
    private String gameId;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("icon_url")
    private String iconUrl;
    /**
     * Has no SerializedName, so Gson would match only a key named selectedFlag; otherwise it keeps
     * its initial "0" until setSelectedFlag changes it.
     */
    private String selectedFlag = "0";
    /**
     * Gson reads either is_ios_shelves or hadIosHotGame into this field; if both appear, the one
     * processed last wins, and serialization writes only is_ios_shelves.
     */
    @SerializedName(value = "is_ios_shelves",alternate = {"hadIosHotGame"})
    private String isIosShelves;
    /**
     * The same rule applies here: is_android_shelves or hadAndroidHotGame fills the field, and
     * output uses is_android_shelves.
     */
    @SerializedName(value = "is_android_shelves",alternate = {"hadAndroidHotGame"})
    private String isAndroidShelves;

    public String getSelectedFlag() {
        return selectedFlag;
    }

    public void setSelectedFlag(String selectedFlag) {
        this.selectedFlag = selectedFlag;
    }

    public String getTribeId() {
        return tribeId;
    }

    public void setTribeId(String tribeId) {
        this.tribeId = tribeId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIsIosShelves() {
        return isIosShelves;
    }

    public void setIsIosShelves(String isIosShelves) {
        this.isIosShelves = isIosShelves;
    }

    public String getIsAndroidShelves() {
        return isAndroidShelves;
    }

    public void setIsAndroidShelves(String isAndroidShelves) {
        this.isAndroidShelves = isAndroidShelves;
    }

    @Override
    public String toString() {
        // Quotes each value, so a null field prints as 'null' inside quotes; selectedFlag comes
        // last.
        return "GlobalTribeGameBean{" +
                "tribeId='" + tribeId + '\'' +
                ", gameId='" + gameId + '\'' +
                ", gameName='" + gameName + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", isIosShelves='" + isIosShelves + '\'' +
                ", isAndroidShelves='" + isAndroidShelves + '\'' +
                ", selectedFlag='" + selectedFlag + '\'' +
                '}';
    }
}
