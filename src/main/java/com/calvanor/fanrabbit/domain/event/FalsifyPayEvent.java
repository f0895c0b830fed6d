/*
 * Bus event carrying one boolean payment result in a public field that receivers can read or
 * overwrite directly.
 */
package com.calvanor.fanrabbit.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class FalsifyPayEvent implements IBus.IEvent {


    public boolean isPaySuccess;

    public FalsifyPayEvent(boolean isPaySuccess) {
        this.isPaySuccess = isPaySuccess;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
