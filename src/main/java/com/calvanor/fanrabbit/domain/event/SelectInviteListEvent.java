/*
 * Bus event carrying a list of TribeUserInfoBean entries.
 */
package com.calvanor.fanrabbit.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SelectInviteListEvent implements IBus.IEvent{

    /**
     * The empty-list initializer is always replaced by the constructor argument, so passing null
     * leaves this null.
     */
    private List<TribeUserInfoBean> inviterIds = new ArrayList<>();

    public SelectInviteListEvent(List<TribeUserInfoBean> inviterIds) {
        this.inviterIds = inviterIds;
    }

    /**
     * Returns the stored reference itself, so changes made by a receiver are seen by the sender.
     */
    public List<TribeUserInfoBean> getInviterIds() {
        return inviterIds;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
