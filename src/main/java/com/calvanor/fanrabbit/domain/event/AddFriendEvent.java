/*
 * Event object for the app's bus that carries the user to add as a friend to its subscribers.
 */
package com.calvanor.fanrabbit.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.calvanor.fanrabbit.domain.impl.GlobalUserBean;

/**
 * Asks a member list to open the add-friend screen for the user in model.
 */
public class AddFriendEvent implements IBus.IEvent {

    private GlobalUserBean model;

    public AddFriendEvent(GlobalUserBean model) {
        this.model = model;
    }

    public GlobalUserBean getModel() {
        return model;
    }

    @Override
    public int getTag() {
        // Every instance has tag 0, so subscribers can't tell events apart by tag.
        return 0;
    }
}
