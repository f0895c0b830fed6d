/*
 * Carries a picked game's id and name through the xdroidmvp IBus. Both values are set only in the
 * constructor and read back through getters.
 */
package com.calvanor.fanrabbit.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * The game picked in the game picker.
 */
public class SelectGameEvent implements IBus.IEvent {

    private String gameId;
    private String gameName;

    public SelectGameEvent(String gameId, String gameName) {
        this.gameId = gameId;
        this.gameName = gameName;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    @Override
    public int getTag() {
        // Every instance returns tag 0, so the tag cannot tell these events apart.
        return 0;
    }
}
