/*
 * Runs the actions on a tribe's detail screen, each as one TribeLoader request bound to the
 * TribeDetailActivity lifecycle with a loading dialog. The actions are loading the detail,
 * joining, leaving, daily sign-in and donating. Each success calls a matching method on the view.
 * Joining is the only action that sorts its failures itself, by error type.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.ErrCodeMessage;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.TribeDetailBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeDetailActivity;

public class TribeDetailPresenter extends BasePresenter<TribeDetailActivity> {

    public void getTribeDetail(String tribeCode) {
        // In this method and the join and leave calls, bindToLifecycle is composed before
        // showLoadingDialog, the reverse of the order used by postSignIn and donate.
        TribeLoader.getInstance().getTribeDetail(tribeCode)
                .compose(getV().bindToLifecycle())
                .compose(showLoadingDialog())
                .subscribe(new ApiSubscriber<TribeDetailBean>(getV(), true) {
                    @Override
                    public void onSuccess(TribeDetailBean tribeDetailBean) {
                        getV().onGetTribeDetailSuccess(tribeDetailBean);
                    }
                });
    }

    public void postJoinTribe(String tribeCode) {
        TribeLoader.getInstance().postJoinTribe(tribeCode)
                .compose(getV().bindToLifecycle())
                .compose(showLoadingDialog())
                .subscribe(new ApiSubscriber<DataNullBean>(getV(), false) {
                    @Override
                    public void onSuccess(DataNullBean dataNullBean) {
                        getV().joinTribeSuc();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // super.onFail runs first, then the error type picks exactly one branch.
                        super.onFail(error);
                        // An error of type ErrCodeMessage.hasTribeCode is handed whole to
                        // joinTribeFail so the view can read it.
                        if (error.getType() == ErrCodeMessage.hasTribeCode) {
                            getV().joinTribeFail(error);
                        } else if (error.getType() == 2) {
                            toLogin(getV());
                        } else {
                            // Any other error type only shows the server's message as a toast
                            // through showTs.
                            getV().showTs(error.getMessage());
                        }
                    }
                });
    }

    public void postEscTribe(String tribeCode) {
        TribeLoader.getInstance().postEscTribe(tribeCode)
                .compose(getV().bindToLifecycle())
                .compose(showLoadingDialog())
                .subscribe(new ApiSubscriber<DataNullBean>(getV(), true) {
                    @Override
                    public void onSuccess(DataNullBean dataNullBean) {
                        getV().escTribeSuc();
                    }
                });
    }

    /**
     * On success the view first shows the sign-in success string, then postSignInSuc runs.
     */
    public void postSignIn(String tribeCode) {
        TribeLoader.getInstance().postSignIn(tribeCode)
                .compose(showLoadingDialog())
                .compose(getV().<DataNullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV(), true) {
                    @Override
                    public void onSuccess(DataNullBean dataNullBean) {
                        getV().showTs(getV().getString(R.string.text_sign_in_success));
                        getV().postSignInSuc();
                    }
                });
    }

    /**
     * contribution is final so the success callback can pass the donated amount to
     * onDonateSuccess; the Object the server returns is ignored.
     */
    public void donate(String tribeCode, final String contribution) {
        TribeLoader.getInstance().tribeDonate(tribeCode, contribution)
                .compose(showLoadingDialog())
                .compose(getV().<Object>bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object o) {
                        getV().onDonateSuccess(contribution);
                    }
                });
    }

}
