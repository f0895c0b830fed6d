/*
 * Loads one appeal order's detail and submits a star rating for it, both through
 * MyAppealOrderLoader with dontShowDialog applied. Each result is handed to the activity. The
 * onError, onFail and onComplete overrides only call the ApiSubscriber versions, so failures get
 * its default handling and the activity receives no extra callback for them.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.MyAppealOrderDetail;
import com.calvanor.fanrabbit.domain.services.MyAppealOrderLoader;
import com.calvanor.fanrabbit.ui.activity.mine.MyAppealOrderDetailsActivity;

public class MyAppealOrderDetailsPresenter extends BasePresenter<MyAppealOrderDetailsActivity> {

    /**
     * Although named like a paging call, this fetches a single detail by id and hands the bean to
     * getOrderDetail without any null check.
     */
    public void getMoreAppealOrder(String id) {
        MyAppealOrderLoader.getInstance().customerAppealDetail(id)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyAppealOrderDetail>(getV()) {
                    @Override
                    public void onSuccess(MyAppealOrderDetail data) {
                        getV().getOrderDetail(data);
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

    /**
     * star reaches publishScore exactly as the activity passes it, with no range check here.
     * publishScoreSuccess is the only signal the activity gets; on failure it hears nothing beyond
     * ApiSubscriber's default handling.
     */
    public void setScore(String id,int star) {
        MyAppealOrderLoader.getInstance().publishScore(id,star)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object data) {
                        getV().publishScoreSuccess();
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
