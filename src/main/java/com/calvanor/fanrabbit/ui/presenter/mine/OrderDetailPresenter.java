/*
 * Fetches one order's detail by id and passes it to OrderDetailActivity. The request uses
 * dontShowDialog(MyOrderDetail.class) and the view's lifecycle binding. Its error, failure and
 * completion overrides only delegate to ApiSubscriber.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.MyOrderDetail;
import com.calvanor.fanrabbit.domain.services.MyOrderLoader;
import com.calvanor.fanrabbit.ui.activity.mine.OrderDetailActivity;

public class OrderDetailPresenter extends BasePresenter<OrderDetailActivity> {

    public void getOrderDetail(String myId) {
        MyOrderLoader.getInstance().myOrderDetail(myId).compose(dontShowDialog(MyOrderDetail.class))
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<MyOrderDetail>(getV()) {
            @Override
            public void onSuccess(MyOrderDetail myOrderDetail) {
                // A null result leaves the view as it was instead of calling setData.
                if (myOrderDetail != null) {
                    getV().setData(myOrderDetail);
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
