/*
 * Bus event carrying one GlobalUserBean, settable either at construction or later through the
 * setter.
 */
package com.calvanor.fanrabbit.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.calvanor.fanrabbit.domain.impl.GlobalUserBean;

public class ToChatEvent implements IBus.IEvent {

    /**
     * Package-private, so other classes in this package can read or assign it without the
     * accessors.
     */
    GlobalUserBean globalUserBean;

    public ToChatEvent(GlobalUserBean globalUserBean) {
        this.globalUserBean = globalUserBean;
    }

    /**
     * Leaves the user null until setGlobalUserBean is called.
     */
    public ToChatEvent() {
    }

    public GlobalUserBean getGlobalUserBean() {
        return globalUserBean;
    }

    public void setGlobalUserBean(GlobalUserBean globalUserBean) {
        this.globalUserBean = globalUserBean;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
