/*
 * Bus event that may carry a model string; the no-argument constructor leaves it null.
 */
package com.calvanor.fanrabbit.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class DeleteDevelopmentEvent implements IBus.IEvent {
    private String model;

    public DeleteDevelopmentEvent(String model) {
        this.model = model;
    }

    public DeleteDevelopmentEvent() {
    }

    @Override
    public int getTag() {
        return 0;
    }
}
