/*
 * Requests appeal order data through MyAppealOrderLoader without a loading dialog and forwards the
 * MyAppealOrderBean to CustomerAppealActivity.
 */
package com.calvanor.fanrabbit.ui.presenter.ebusiness;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.MyAppealOrderBean;
import com.calvanor.fanrabbit.domain.services.MyAppealOrderLoader;
import com.calvanor.fanrabbit.ui.activity.ebusiness.CustomerAppealActivity;

public class CustomerAppealPresenter extends BasePresenter<CustomerAppealActivity> {

    public void getCustomerAppealData() {
        // dontShowDialog keeps the fetch silent, while lifecycle binding stops delivery once the
        // activity is gone.
        MyAppealOrderLoader.getInstance().customerAppeal()
                .compose(dontShowDialog(MyAppealOrderBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyAppealOrderBean>(getV()) {
                    @Override
                    public void onSuccess(MyAppealOrderBean s) {
                        getV().getMyAppealOrderSuccess(s);
                    }

                    // The onError, onFail and onComplete overrides only call through to
                    // ApiSubscriber, so error reporting and completion behave as in the base
                    // subscriber. Extra handling for this screen would go in these bodies.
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
