/*
 * Bus event handing one TribeGoods.DataBean to subscribers through a public field.
 */
package com.calvanor.fanrabbit.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

import com.calvanor.fanrabbit.domain.impl.TribeGoods;

public class GoodsGivenEvent implements IBus.IEvent {

    public TribeGoods.DataBean dataBean;

    /**
     * Stores the given reference as is; null is accepted.
     */
    public GoodsGivenEvent(TribeGoods.DataBean dataBean) {
        this.dataBean= dataBean;
    }

    @Override
    public int getTag() {
        return 0;
    }
}
