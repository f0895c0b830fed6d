/*
 * Fetches the user's break-promise orders with no loading dialog, bound to BreakPromiseActivity's
 * lifecycle, and passes the order list and its total string to the activity. There is one request
 * and no paging, so each call hands over the full list.
 */
package com.calvanor.fanrabbit.ui.presenter.auction;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.BreakPromiseOrder;
import com.calvanor.fanrabbit.domain.services.MyAuctionLoader;
import com.calvanor.fanrabbit.ui.activity.auction.BreakPromiseActivity;

import java.util.List;

public class BreakPromisePresenter extends BasePresenter<BreakPromiseActivity>{
    public void breakPromiseOrder(){
        MyAuctionLoader.getInstance().breakPromiseOrder()
                .compose(this.<BreakPromiseOrder>dontShowDialog())
                .compose(getV().<BreakPromiseOrder>bindToLifecycle())
                .subscribe(new ApiSubscriber<BreakPromiseOrder>(getV()) {
                    @Override public void onSuccess(BreakPromiseOrder po) {
                        List<BreakPromiseOrder.PromiseOrderBean> poList = po.getPromiseOrderBeans();
                        // When the list is null the activity is not called, so it keeps whatever
                        // it last showed; an empty list is still passed on.
                        if(poList != null){
                            String total = po.getTotal();
                            getV().setData(poList,total);
                        }
                    }

                    // These overrides only call super, so failures get the base subscriber's
                    // handling and the activity is never told of an error.
                    @Override public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                    @Override public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
