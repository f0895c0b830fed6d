/*
 * Gson result holding a game id and name plus a list of GameServerBean entries, each a server id
 * and name, all able to go through Java serialization.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GameAccountVerifyResultBean implements Serializable {

    /**
     * Starts at 0, so a response without game_id reads 0.
     */
    @SerializedName("game_id")
    private int mGameId = 0;
    @SerializedName("game_name")
    private String mGameName;
    @SerializedName("server_data")
    private List<GameServerBean> mGameServerBeans;

    public int getGameId() {
        return mGameId;
    }

    public void setGameId(int gameId) {
        this.mGameId = gameId;
    }

    public String getGameName() {
        return mGameName;
    }

    public void setGameName(String gameName) {
        this.mGameName = gameName;
    }

    public List<GameServerBean> getGameServerBeans() {
        return mGameServerBeans;
    }

    public void setGameServerBeans(List<GameServerBean> gameServerBeans) {
        this.mGameServerBeans = gameServerBeans;
    }

    /**
     * Must also be Serializable: serializing the outer bean writes each list element, and a
     * non-serializable element would throw NotSerializableException.
     */
    public static class GameServerBean implements Serializable {

        /**
         * Primitive int, so a missing id reads 0.
         */
        @SerializedName("id")
        private int mServerId;
        @SerializedName("name")
        private String mServerName;

        public String getServerName() {
            return mServerName;
        }

        public void setServerName(String serverName) {
            this.mServerName = serverName;
        }

        public int getServerId() {
            return mServerId;
        }

        public void setServerId(int serverId) {
            this.mServerId = serverId;
        }
    }
}
