/*
 * Drives a cash-withdrawal screen: it receives the wallet snapshot as a serialized CashBean, lets
 * the user bind or switch a WeChat account, and submits a withdrawal once the amount and pay
 * password pass their checks. The inner presenter sends each WalletLoader request and calls back
 * into the activity, which only updates views and the isSetPay flag. WeChat authorization runs in
 * two steps: doLoginWithWechat sends the request, and the returned code arrives later as a
 * WechatCodeEvent on the event bus, so the subscription made in initData must already exist. A
 * withdrawal goes through amount validation, a pay-password dialog, a server password check, and
 * then the cash-out request.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.context.CatBuildConfig;
import com.calvanor.fanrabbit.domain.event.WechatCodeEvent;
import com.calvanor.fanrabbit.domain.impl.CashBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.services.WalletLoader;
import com.calvanor.fanrabbit.ui.dialog.PayPasswordCheckDialog;
import com.calvanor.fanrabbit.ui.dialog.SimpleWarningDialog;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.calvanor.fanrabbit.widget.text.DigitialTextWatcher;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class MyCashActivity extends BaseActivity<MyCashActivity.MyPresenter> {


    /**
     * Opens the screen with the given snapshot under the key "bean", the same key initData reads
     * back.
     */
    public static void to(Activity context, CashBean beans) {
        Router.newIntent(context)
            .putSerializable("bean", beans)
            .to(MyCashActivity.class).launch();
    }

    /**
     * Created on the first bind or change tap and reused afterwards, so it stays registered with
     * the app id from that first call.
     */
    private IWXAPI mIWXAPI;

    @BindView(R.id.tvMoneyTotal)
    TextView tvMoneyTotal;
    @BindView(R.id.etMoneyGet)
    EditText etMoneyGet;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvCashGet)
    TextView tvCashGet;
    @BindView(R.id.tvBinding)
    TextView tvBinding;
    @BindView(R.id.llInfoBottom)
    View llInfoBottom;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.ivHeader)
    ImageView ivHeader;

    /**
     * Snapshot from the launching intent: total is the balance text that is shown and checked,
     * user_info decides between the bind and confirm layouts, and app_id is used for WeChat
     * authorization.
     */
    CashBean bean;
    /**
     * Whether the server reports that a pay password is set. It starts false, is re-queried on
     * every resume, and blocks confirmation while false.
     */
    boolean isSetPay = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The watcher is attached first, so every amount typed is shaped by it; the withdrawal
        // checks still parse this text directly.
        etMoneyGet.addTextChangedListener(new DigitialTextWatcher(4, 2, etMoneyGet));
        // Subscribing here, before any authorization can start, ensures that a WeChat code posted
        // on the bus is received.
        registerWeChatCode();
        setTitleBarRightMsg("现金提现", "提现记录", view -> {
            CashRecordActivity.to(this);
        });
        bean = (CashBean) getIntent().getSerializableExtra("bean");
        tvMoneyTotal.setText(bean.total);
        // Replaces whatever app id the bean carried; doLoginWithWechat registers and sends with
        // this value.
        bean.app_id = "YOUR_WECHAT_APP_ID";

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on each resume, so returning from the pay-password setup screen updates
        // isSetPay before the next confirm tap.
        getPresenter().walletIssetPassword();

    }

    @Override
    public MyPresenter newPresenter() {
        return new MyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_cash;
    }

    @OnClick({R.id.tvCashGet, R.id.tvBinding, R.id.tvChange, R.id.tvConfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCashGet:
                // The first tap opens the bottom panel. When is_bind is 0 only the bind button
                // shows; otherwise the confirm and change buttons appear with the account avatar.
                // Both branches hide tvCashGet.
                if (bean == null || bean.user_info == null) {
                    return;
                } else if (bean.user_info.is_bind == 0) {
                    tvTips.setText("微信未绑定");
                    tvCashGet.setVisibility(View.GONE);
                    llInfoBottom.setVisibility(View.VISIBLE);
                    tvBinding.setVisibility(View.VISIBLE);
                    tvCashGet.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.GONE);
                    tvChange.setVisibility(View.GONE);
                } else {
                    tvCashGet.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvChange.setVisibility(View.VISIBLE);
                    llInfoBottom.setVisibility(View.VISIBLE);
                    tvBinding.setVisibility(View.GONE);
                    tvCashGet.setVisibility(View.GONE);
                    tvConfirm.setVisibility(View.VISIBLE);
                    tvChange.setVisibility(View.VISIBLE);
                    setWechatInfo(bean.user_info);
                }
                break;
            case R.id.tvBinding:
            case R.id.tvChange:
                if (bean == null) {
                    return;
                }
                // Uses the app id set in initData; the result comes back through the bus
                // subscription, not from this call.
                doLoginWithWechat(bean.app_id);
                break;
            case R.id.tvConfirm:
                if (bean == null) {
                    return;
                }
                // The checks run in order and stop at the first failure. For example, with
                // bean.total "50.00": input "0.2" fails the 0.3 minimum, "100" passes the 5000 cap
                // but exceeds the 50 balance, and "20" goes on to the pay-password step.
                if (Kits.Empty.check(etMoneyGet.getText().toString())) {
                    showTs("请输入提现金额");
                    return;
                }
                float get = Float.parseFloat(etMoneyGet.getText().toString());
                if (get < 0.3f) {
                    showTs("您输入的金额不可低于0.3元");
                    return;
                }
                if (get > 5000f) {
                    showTs("您输入的金额不可高于5000元");
                    return;
                }
                // Parses the same text shown in tvMoneyTotal. A balance of zero or less rejects
                // any amount before the comparison.
                float totalWallet = Float.parseFloat(bean.total);
                if (totalWallet <= 0) {
                    showTs("暂无提现金额");
                    return;
                }
                if (get > totalWallet) {
                    showTs("您输入的金额超过账户总余额");
                    return;
                }
                // Without a known pay password the user is sent to set one; onResume re-queries
                // the flag when they come back.
                if (!isSetPay) {
                    showTs("请先设置支付密码");
                    PayCodeSendActivity.to(context, null);
                    return;
                }
                //要弹支付密码dialog
                checkPayPasswordDialog();
                break;
        }
    }

    /**
     * Called by the presenter after the cash-out request succeeds. This screen finishes, so going
     * back skips it.
     */
    public void onCashOutSuccess(CashBean success) {
        showTs("提现申请提交成功");
        CashSuccessActivity.to(context, success);
        finish();
    }

    /**
     * Called once the server turns a WeChat code into account details; shows the same confirm
     * layout as the bound branch of tvCashGet.
     */
    public void onWechatInfoSuccess(UserInfoBean infoBean) {
        llInfoBottom.setVisibility(View.VISIBLE);
        tvBinding.setVisibility(View.GONE);
        tvCashGet.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.VISIBLE);
        tvChange.setVisibility(View.VISIBLE);
        setWechatInfo(infoBean);
    }

    /**
     * Null info leaves the tip text and the avatar unchanged.
     */
    private void setWechatInfo(UserInfoBean infoBean) {
        if (infoBean == null) {
            return;
        }
        tvTips.setText("即将提现到您的微信账号");
        GlideUtil.loadNormalImage(context, infoBean.headimgurl, ivHeader);
    }

    /**
     * 核对输入的支付密码
     */
    private void checkPayPasswordDialog() {
        // The dialog only collects the password. The lambda hands it to the presenter, whose
        // result lands in onPayPasswordCheckSuccess or onPayPasswordCheckFail.
        PayPasswordCheckDialog dialog = new PayPasswordCheckDialog(context, pwd -> {
            getPresenter().checkPayPassword(pwd);
        });
        dialog.show();
    }


    /**
     * Sends the amount straight from the input field, with an empty WeChat code and type "2".
     */
    public void onPayPasswordCheckSuccess() {
        if (CatBuildConfig.isDebugEnv()) {
            getPresenter().tradeWalletCashOut("", "2", etMoneyGet.getText().toString());
            return;
        }
        getPresenter().tradeWalletCashOut("", "2", etMoneyGet.getText().toString());
    }

    //支付密码校验失败，引导去重新设置支付密码
    public void onPayPasswordCheckFail() {
        // The left button leads to the pay-password reset screen, passing the cached user's phone,
        // or null when no user is cached. The right button does nothing here.
        SimpleWarningDialog randomWarningDialog = new SimpleWarningDialog(context, new SimpleWarningDialog.OnSubmitListener() {
            @Override
            public void onLeftBtnClick() {
                String phone = null;
                if (UserInfoManager.getUser() != null) {
                    phone = UserInfoManager.getUser().getPhone();
                }
                PayCodeSendActivity.to(context, phone);
            }

            @Override
            public void onRightBtnClick() {

            }
        });
        randomWarningDialog.show();

    }

    /**
     * Any successful response counts as set; the payload is ignored.
     */
    public void onIssetPasswordSuccess(Object success) {
        isSetPay = true;
    }

    public void onIssetPasswordFail() {
        isSetPay = false;
    }


    /**
     * 微信授权
     */
    private void doLoginWithWechat(String appId) {
        /************ 调用sdk微信登陆 *************/
        XLog.e("appId=>" + appId);
        // Proceeds only when the UMeng share API reports WeChat as installed; otherwise a toast is
        // shown and no request is sent.
        if (getUMShareAPI().isInstall(this, SHARE_MEDIA.WEIXIN)) {
            if (mIWXAPI == null) {
                mIWXAPI = WXAPIFactory.createWXAPI(this, appId, true);
                mIWXAPI.registerApp(appId);
            }

            final SendAuth.Req req = new SendAuth.Req();
            // Asks for the user-info scope; the code WeChat returns is later delivered as a
            // WechatCodeEvent.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            mIWXAPI.sendReq(req);
        } else {
            Toast.makeText(this, R.string.text_un_install_wechat, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 注册微信返回的数据的接受器
     */
    private void registerWeChatCode() {
        // bindToLifecycle ends the subscription with the activity, so events arriving after the
        // activity is destroyed are not forwarded to the presenter.
        BusProvider.getBus().toFlowable(WechatCodeEvent.class)
            .compose(bindToLifecycle())
            .subscribe(wechatCodeEvent -> {
                XLog.e("收到了请求回来的code=>" + wechatCodeEvent.getCode());
                //获取微信登录的用户信息
                getPresenter().tradeWalletWechatInfo(wechatCodeEvent.getCode());

            });
    }

    private UMShareAPI mUMShareAPI;

    /**
     * Fetched on first use and cached for the activity's lifetime.
     */
    private UMShareAPI getUMShareAPI() {
        if (mUMShareAPI == null) {
            mUMShareAPI = UMShareAPI.get(this);
        }
        return mUMShareAPI;
    }

    /**
     * A non-static inner class, so its callbacks can reach the enclosing activity through
     * MyCashActivity.this as well as through getV().
     */
    class MyPresenter extends BasePresenter<MyCashActivity> {

        /**
         * Exchanges the WeChat authorization code for account details. Failures get only the base
         * handling, so the layout stays as it was.
         */
        public void tradeWalletWechatInfo(String code) {
            WalletLoader.getInstance().tradeWalletWechatInfo(code)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoBean>(getV(), false) {
                    @Override
                    public void onSuccess(UserInfoBean success) {
                        getV().onWechatInfoSuccess(success);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        super.onFail(e);
                    }
                });

        }

        /**
         * On failure the server message is toasted and the user stays on this screen to retry.
         */
        public void tradeWalletCashOut(String codeFromWechat, String type, String total) {
            WalletLoader.getInstance().tradeWalletCashOut(codeFromWechat, type, total)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CashBean>(getV(), false) {
                    @Override
                    public void onSuccess(CashBean success) {
                        getV().onCashOutSuccess(success);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        super.onFail(e);
                        MyCashActivity.this.showTs(e.getMessage());
                    }
                });
        }

        /**
         * With no cached user the request is skipped and isSetPay keeps its previous value. This
         * request composes dontShowDialog() where the other requests use showLoadingDialog().
         */
        public void walletIssetPassword() {
            if (UserInfoManager.getUser() == null) {
                getV().showTs("获取不到用户信息，请重试");
                return;
            }
            WalletLoader.getInstance().walletIssetPassword()
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object success) {
                        getV().onIssetPasswordSuccess(success);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        super.onFail(e);
                        getV().onIssetPasswordFail();
                    }
                });
        }

        /**
         * Exceptions thrown while building or subscribing are printed and swallowed. Request
         * errors arrive in onFail, which toasts the message and then offers the reset dialog.
         */
        public void checkPayPassword(String pwd) {
            try {

                WalletLoader.getInstance().checkPassword(pwd)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Object>(getV(), false) {
                        @Override
                        public void onSuccess(Object success) {
                            getV().onPayPasswordCheckSuccess();
                        }

                        @Override
                        protected void onFail(NetError e) {
                            super.onFail(e);
                            MyCashActivity.this.showTs(e.getMessage());
                            getV().onPayPasswordCheckFail();
                        }
                    });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
