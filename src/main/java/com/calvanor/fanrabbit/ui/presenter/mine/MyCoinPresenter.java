/*
 * Handles the wallet screen. It reads the user's coin balance and requests Alipay or WeChat
 * payment data for a chosen id, with every request keyed by the cached user's id. When no user is
 * cached, each call stops before any request: the balance read returns silently, and the two pay
 * calls show a toast. Successful pay responses are handed to the activity unchanged, so it can
 * continue the payment.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.PayInfoBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.impl.WXPayBean;
import com.calvanor.fanrabbit.domain.services.WalletLoader;
import com.calvanor.fanrabbit.ui.activity.mine.MyCoinActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

public class MyCoinPresenter extends BasePresenter<MyCoinActivity> {

    public void getRechargeData() {
        UserInfoBean user = UserInfoManager.getUser();
        // With no cached user the method returns silently, and the balance on screen stays as it
        // was.
        if (user == null) return;
        WalletLoader.getInstance().payInfoGet(user.getId())
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<PayInfoBean>(getV(), false) {
                    @Override
                    public void onSuccess(PayInfoBean payInfoBean) {
                        // A null response is ignored. From a non-null response only the
                        // getToo_coin value reaches the activity.
                        if (payInfoBean != null) {
                            getV().onRechargeDataSuccess(payInfoBean.getToo_coin());
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);

                    }
                });
    }

    public void payAlipay(String id) {
        UserInfoBean user = UserInfoManager.getUser();
        if (user == null) {
            getV().showTs("获取不到用户信息，请重试");
            return;
        }
        // The user id and the chosen id are both sent. The string returned on success goes to
        // onPayAlipaySuccess unchanged.
        WalletLoader.getInstance().payAlipay(user.getId(), id)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<String>(getV()) {
                    @Override
                    public void onSuccess(String message) {
                        getV().onPayAlipaySuccess(message);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        // The toast is shown after ApiSubscriber's own failure handling, so both
                        // run on a failed order request.
                        getV().showTs("获取不到订单信息");
                    }
                });
    }

    public void payWechat(String id) {
        UserInfoBean user = UserInfoManager.getUser();
        if (user == null) {
            getV().showTs("获取不到用户信息，请重试");
            return;
        }
        // This follows the Alipay flow, but the reply is a WXPayBean handed whole to
        // onPayWechatSuccess. On failure the same toast follows the default handling.
        WalletLoader.getInstance().payWechat(user.getId(), id)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<WXPayBean>(getV()) {
                    @Override
                    public void onSuccess(WXPayBean bean) {
                        getV().onPayWechatSuccess(bean);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().showTs("获取不到订单信息");
                    }
                });
    }
}
