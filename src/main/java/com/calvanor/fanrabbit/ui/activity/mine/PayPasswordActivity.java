/*
 * Lets the user enter a six-digit payment password twice in a grid input and, when both entries
 * match, sends it to the wallet service. Each finished six-digit entry puts a new click listener
 * on the confirm button. The isFirst flag decides whether that click stores the first entry and
 * switches the screen to the repeat prompt, or compares the two entries. A matching pair goes
 * through MyPresenter, which sets or updates the password depending on whether a verification code
 * came in the launching intent. A successful response comes back through onPayPasswordSetSuccess,
 * which closes the screen.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.jungly.gridpasswordview.GridPasswordView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.services.WalletLoader;
import com.calvanor.fanrabbit.ui.activity.login.UserAgreementActivity;

/**
 * 支付密码
 */
public class PayPasswordActivity extends BaseActivity<PayPasswordActivity.MyPresenter> {

    TextView tvTitle;
    TextView tvTitleSub;
    TextView btnConfirm;

    TextView tvPayInfo;

    GridPasswordView pswView;

    String phone;
    String code;
    String passwordA,passwordB;
    boolean isFirst=true;
    /**
     * With "1", matching passwords are sent through setPayPassword. Any other value sends them through
     * updatePayPassword.
     */
    String type="2";
    /**
     * Starts the screen with no extras, so initData finds no code and the set-password path is
     * used.
     */
    public static void to(Activity activity){
        Router.newIntent(activity).to(PayPasswordActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone =getIntent().getStringExtra("phone");
        code =getIntent().getStringExtra("code");
        // A missing code means a first-time setup: type becomes "1" and a matching pair goes
        // through setPayPassword. With a code present the default "2" stays, and the update call
        // carries the code and phone read above.
        if (code == null) type = "1";
        init();
    }

    @Override
    public MyPresenter newPresenter() {
        return new MyPresenter();
    }

    @OnClick({  })
    public void onViewClicked(View view) {
        switch (view.getId()) {

        }
    }

    public class MyPresenter extends BasePresenter<PayPasswordActivity> {

        /**
         * Failures fall to ApiSubscriber's default handling, unlike updatePayPassword, which also
         * toasts the error message.
         */
        public void setPayPassword(String confirmPassword,String payPassword){
            // The loading dialog wraps the request, and bindToLifecycle ties the subscription to
            // the activity's lifecycle, so a late response is not delivered to a screen that is
            // gone.
            WalletLoader.getInstance().paySetPayPwd(confirmPassword,payPassword)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Object>(getV(),false) {
                        @Override
                        public void onSuccess(Object t) {
                            getV().onPayPasswordSetSuccess();
                        }
                    });
        }

        public void updatePayPassword(String code, String account, String password, String confirmPassword){
            // The fixed action string marks this call as a pay-password modification; code and
            // account are the values read from the launch intent.
            WalletLoader.getInstance().payUpdatePayPwd(code,account,"modify_pay_password",password,confirmPassword)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Object>(getV(),false) {
                        @Override
                        public void onSuccess(Object t) {
                            getV().onPayPasswordSetSuccess();
                        }

                        @Override
                        protected void onFail(NetError error) {
                            // Runs the base failure handling first, then shows the server's
                            // message as a toast.
                            super.onFail(error);
                            getV().showTs(error.getMessage());
                        }
                    });
        }

    }

    /**
     * Views are looked up with findViewById, so this needs the layout to be set already; initData
     * calls it once the extras have been read.
     */
    private void init() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitleSub = (TextView) findViewById(R.id.tvTitleSub);
        btnConfirm = (TextView) findViewById(R.id.dialog_submit);
        tvPayInfo= (TextView) findViewById(R.id.tvPayInfo);
        tvPayInfo.setOnClickListener(v->{
            UserAgreementActivity.toUserAgreementActivity(context,UserAgreementActivity.payInfo);
        });
        pswView = (GridPasswordView) findViewById(R.id.pswView);
        // Clears the grid and then clicks it programmatically, each after a 200 ms delay, so input
        // starts from an empty grid.
        cleaningPsw();
        showKeybord();
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {

            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // Partial input is ignored; only a full six-character entry arms the button.
                if (psw.length() != 6) return;
                // The button has no listener until the first full entry, and each later full entry
                // replaces it, so a click always acts on the most recently finished psw.
                if (isFirst){
                    // First step: keep the entry as passwordA, reset the grid for the repeat, and
                    // switch the labels. isFirst flips only when the button is clicked, not when
                    // typing finishes.
                    addBtnClickListener(v->{
                        passwordA=psw;
                        cleaningPsw();
                        showKeybord();
                        setCenterText("再次输入支付密码");
                        setBtnText("完成");
                        isFirst=false;
                    });
                }else {
                    addBtnClickListener(v->{
                        passwordB=psw;
                        // Example: 123456 followed by 123456 goes to the presenter. 123456
                        // followed by 654321 restores the first-step labels, clears the grid and
                        // asks the user to start over.
                        if (passwordA.equals(passwordB)){
                            if (!"1".equals(type)){
                                //忘记密码 修改密码
                                getPresenter().updatePayPassword(code,phone,passwordA,passwordB);
                            } else {
                                // Both arguments hold equal strings at this point, so their order
                                // does not change what is sent.
                                getPresenter().setPayPassword(passwordB,passwordA);
                            }
                        } else {
                            setCenterText("设置支付密码");
                            setBtnText("下一步");
                            Toast.makeText(context, "前后密码不一致，请重新设置", Toast.LENGTH_SHORT).show();
                            cleaningPsw();
                            showKeybord();
                        }
                        // Reset on both outcomes, so the next finished entry is again treated as a
                        // first entry; after a successful request the screen closes on the
                        // response.
                        isFirst = true;
                    });
                }


            }
        });
    }


    public void addBtnClickListener(View.OnClickListener l){
        btnConfirm.setOnClickListener(l);
    }

    public void setBtnText(String str){
        btnConfirm.setText(str);
    }

    public void setCenterText(String str){
        tvTitle.setText(str);
    }

    /**
     * Posts the click on the grid view itself with the same 200 ms delay as the clear in
     * cleaningPsw.
     */
    private void showKeybord() {
        pswView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pswView.performClick();
            }
        }, 200);
    }

    private void cleaningPsw() {
        // The Handler binds to the calling thread's looper. Every caller in this class runs on the
        // main thread, so the clear runs on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                pswView.clearPassword();
            }
        }, 200);
    }

    /**
     * Called by both presenter paths on success: shows a toast, then calls closeSelf.
     */
    public void onPayPasswordSetSuccess(){
        showTs("支付密码设置成功");
        closeSelf();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_password;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
