/*
 * Gson model of the user's game list. Each entry pairs its own id with the nested game and the
 * package info. packageX is public as well as having a getter, so code may read or write it
 * directly.
 */
package com.calvanor.fanrabbit.domain.impl;

import com.google.gson.annotations.SerializedName;
import com.calvanor.fanrabbit.domain.BaseBean;

import java.util.List;

/**
 * The user's games: played, downloaded or booked.
 */
public class GameMineListBean extends BaseBean {

    private List<GameList> games;

    public List<GameList> getGames() {
        return games;
    }

    public static class GameList extends BaseBean {

        /**
         * The id of this list entry, held apart from the id field inside game.
         */
        private String id;
        private GlobalGameBean game;
        /**
         * package is a Java keyword, so the field is packageX.
         */
        @SerializedName("package")
        public GlobalPackageBean packageX;

        public GlobalPackageBean getPackageX() {
            return packageX;
        }

        public String getId() {
            return id;
        }

        public GlobalGameBean getGame() {
            return game;
        }
    }
}
