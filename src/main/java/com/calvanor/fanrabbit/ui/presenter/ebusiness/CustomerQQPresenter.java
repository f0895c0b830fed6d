/*
 * Fetches the list of customer service QQ contacts through MyAppealOrderLoader and gives it to
 * CustomerQQActivity, showing a loading dialog while the request runs.
 */
package com.calvanor.fanrabbit.ui.presenter.ebusiness;

import android.util.Log;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CustomerQQ;
import com.calvanor.fanrabbit.domain.services.MyAppealOrderLoader;
import com.calvanor.fanrabbit.ui.activity.ebusiness.CustomerQQActivity;

import java.util.List;

public class CustomerQQPresenter extends BasePresenter<CustomerQQActivity> {

    public void getCustomerQQ() {
        // Lifecycle binding is composed before the loading dialog here, the reverse of the other
        // presenters, so the dialog transformer wraps the already lifecycle-bound stream.
        MyAppealOrderLoader.getInstance().customerQQ()
                .compose(getV().bindToLifecycle())
                .compose(showLoadingDialog())
                .subscribe(new ApiSubscriber<List<CustomerQQ>>(getV()) {
                    @Override
                    public void onSuccess(List<CustomerQQ> customerQQS) {
                        // Logs the whole list under an empty tag, then forwards it as received.
                        Log.d("", "onSuccess: " + customerQQS);
                        getV().getCustomerQQSuccess(customerQQS);
                    }

                    // The three overrides below add nothing to ApiSubscriber's handling; they only
                    // call super.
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
