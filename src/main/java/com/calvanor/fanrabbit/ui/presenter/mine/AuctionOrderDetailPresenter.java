/*
 * Fetches one auction order's detail without a loading dialog and gives it to the activity when
 * the response is non-null. The error, failure and completion overrides only call their defaults,
 * so behaviour there matches a plain ApiSubscriber.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.MyAuctionOrderDetail;
import com.calvanor.fanrabbit.domain.services.MyAuctionLoader;
import com.calvanor.fanrabbit.ui.activity.mine.AuctionOrderDetailActivity;

public class AuctionOrderDetailPresenter extends BasePresenter<AuctionOrderDetailActivity> {

    public void getOrderDetail(String orderId) {
        MyAuctionLoader.getInstance().myOrderDetail(orderId)
                .compose(dontShowDialog(MyAuctionOrderDetail.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyAuctionOrderDetail>(getV()) {
                    @Override
                    public void onSuccess(MyAuctionOrderDetail data) {
                        // A null body is ignored, which leaves the activity's current contents
                        // unchanged.
                        if (null != data) {
                            getV().setData(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}
