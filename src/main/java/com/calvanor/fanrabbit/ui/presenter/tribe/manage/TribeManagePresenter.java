/*
 * Drives the tribe management screen through four network actions on TribeLoader and
 * UserInfoLoader, reporting each result back to the TribeManageActivity view. Every call uses the
 * same chain: the request, a loading-dialog transformer, the view's lifecycle binding, then an
 * ApiSubscriber whose onSuccess calls into the view. Failures get only ApiSubscriber's default
 * error handling, so the view gets no extra callback for them. sendCode requests an SMS code under
 * the dissolve_tribe scenario, and dismissTribe takes a code together with the password.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.manage;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.TribeManageMenuBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.manage.TribeManageActivity;

public class TribeManagePresenter extends BasePresenter<TribeManageActivity> {
    public void getMenuList(String tribeId) {
        // The view builds the menu from the returned bean. Nothing is cached here, so every call
        // sends a fresh request.
        TribeLoader.getInstance().getManageMenuList(tribeId)
                .compose(showLoadingDialog(false, TribeManageMenuBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeManageMenuBean>(getV()) {
                    @Override
                    public void onSuccess(TribeManageMenuBean s) {
                        getV().setMenuData(s);
                    }
                });
    }

    public void dismissTribe(String tribeId, String password, String code) {
        TribeLoader.getInstance().dismissTribe(tribeId, password, code)
                .compose(showLoadingDialog(false, DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean bean) {
                        getV().showTs("解散成功");
                        // The toast is shown before dismissSuccess, so it appears whatever the
                        // view does in that callback.
                        getV().dismissSuccess();
                    }
                });
    }

    public void sendCode(String phone) {
        // The result is typed as Object, and this call uses the no-argument showLoadingDialog()
        // instead of the class-taking form used by the other methods here.
        UserInfoLoader.getInstance().doSmsCode(phone, "dissolve_tribe")
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object o) {
                        getV().showTs("验证码发送成功,请注意查收");
                        // startCountdown runs only on success. A failed request goes to
                        // ApiSubscriber's error handling and starts no countdown.
                        getV().startCountdown();
                    }
                });
    }

    public void cancelTransfer(String tribeId) {
        TribeLoader.getInstance().cancelTransferTribe(tribeId)
                .compose(showLoadingDialog(false, DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean bean) {
                        getV().showTs("取消成功");
                        // The view hears about the cancelled transfer only through
                        // cancelTransferSuccess after the server accepts it.
                        getV().cancelTransferSuccess();
                    }
                });
    }

}
