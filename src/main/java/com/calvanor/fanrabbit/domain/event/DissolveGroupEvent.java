/*
 * Bus event with no payload; getTag returns 0.
 */
package com.calvanor.fanrabbit.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class DissolveGroupEvent implements IBus.IEvent{


    @Override
    public int getTag() {
        return 0;
    }
}
