package com.calvanor.fanrabbit.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

/**
 * Carries no data; only its type matters to receivers.
 */
public class LoginViewFinishEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 0;
    }
}
