/*
 * Bus event that may carry a model string; the no-argument constructor leaves it null.
 */
package com.calvanor.fanrabbit.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class EditDevelopmentEvent implements IBus.IEvent {

    private String model;

    public EditDevelopmentEvent() {
    }

    public EditDevelopmentEvent(String model) {
        this.model = model;
    }

    @Override
    public int getTag() {
        return 0;
    }

}
