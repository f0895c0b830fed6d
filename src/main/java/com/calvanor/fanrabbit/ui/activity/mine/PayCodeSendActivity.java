/*
 * First step of setting a payment password: the user enters a phone number and an SMS code, and
 * submit forwards both to PayPasswordActivity. Requesting a code stores a 60-second end time in
 * SharedPref and asks MyPresenter to validate the number and call WalletLoader. Success starts the
 * countdown and failure stops it. The stored end time lets a reopened screen resume the remaining
 * countdown. Two text watchers keep the get-code button and the submit button enabled only while
 * their inputs are non-empty.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.services.WalletLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 第一步
 * 填写手机号和验证码
 */
public class PayCodeSendActivity extends BaseActivity<PayCodeSendActivity.MyPresenter> {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerification)
    EditText etVerification;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvVerificationGet)
    TextView tvVerificationGet;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.tv_subtitle)
    TextView subTitle;

    /**
     * The running countdown, or null before the first start; a new one is created on each start.
     */
    private TimeCount timeCountDown;
    /**
     * Length in milliseconds of the next countdown. It is 60000 by default, shortened in initData
     * when a saved end time is still ahead, and reset to 60000 in onFinish.
     */
    private long mCountDownTime = 60000;
    /**
     * Taken from the launch intent, then overwritten with the field's text on submit.
     */
    private String phone;


    /**
     * Launches this screen for a result with request code 111; when the phone extra is non-empty,
     * it pre-fills the phone field.
     */
    public static void to(Activity activity, String phone) {
        Intent intent = new Intent(activity, PayCodeSendActivity.class);
        intent.putExtra("phone", phone);
        activity.startActivityForResult(intent, 111);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        phone = getIntent().getStringExtra("phone");
        if (!Kits.Empty.check(phone)) {
            etPhone.setText(phone);
        }

        // endTime is an absolute wall-clock time in milliseconds, and 0 means no countdown is
        // pending.
        long currentTimeMillis = System.currentTimeMillis();
        long endTime = SharedPref.getInstance(this).getLong("endTime", 0);

        doWatcherInputPhone();
        doWatcherAllInput();
        // Resumes a countdown left from an earlier visit. If the code was requested 25000 ms ago,
        // endTime is 35000 ms ahead, so the timer runs for 35000 ms instead of the full minute.
        if (currentTimeMillis < endTime) {
            mCountDownTime = endTime - currentTimeMillis;
            doStartCountDown();
        }

    }

    @Override
    public MyPresenter newPresenter() {
        return new MyPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_code_send;
    }


    @OnClick({R.id.tvSubmit, R.id.tvVerificationGet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // The number is read from the field, so edits made after launch replace the
                // intent's value.
                phone = etPhone.getText().toString();
                String code = etVerification.getText().toString();
                // An empty phone or code ends the click silently; the watcher in doWatcherAllInput
                // normally keeps the button unclickable in that case.
                if (Kits.Empty.check(phone)) return;
                if (Kits.Empty.check(code)) return;
                // The code is not checked here; it is passed with the phone to the next step, and
                // this screen then closes.
                Intent confirmPhone = new Intent(context, PayPasswordActivity.class);
                confirmPhone.putExtra("phone", phone);
                confirmPhone.putExtra("code", code);
                startActivity(confirmPhone);
                closeSelf();
                break;
            case R.id.tvVerificationGet:
                // The end time is saved when the button is tapped, before the presenter checks the
                // number or the request returns.
                long endTime = System.currentTimeMillis() + 60000;
                SharedPref.getInstance(context).putLong("endTime", endTime);
                getPresenter().getSmsCode(etPhone.getText().toString());
                break;
        }
    }


    /**
     * 监听手机号输入框内容,控制获取验证码按钮是否可点击
     */
    private void doWatcherInputPhone() {
        // RxBinding requires subscribing on the main thread. debounce delivers on a computation
        // thread, so observeOn brings results back to the main thread before the views are
        // touched. bindToLifecycle disposes the chain with the activity.
        RxTextView.textChanges(etPhone)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(charSequence -> !TextUtils.isEmpty(charSequence))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // While a countdown runs, onTick sets the button unclickable every second, so
                    // an enable from this watcher lasts at most until the next tick.
                    if (aBoolean) {
                        tvVerificationGet.setClickable(true);
                        tvVerificationGet.setTextColor(getResources().getColor(R.color.main_black));
                        tvVerificationGet.setBackgroundResource(R.drawable.shape_my_transaction_customer_service);
                    } else {
                        tvVerificationGet.setClickable(false);
                        tvVerificationGet.setTextColor(getResources().getColor(R.color.enable_color));
                        tvVerificationGet.setBackgroundResource(R.drawable.shape_fillet_verification);
                    }
                });
    }


    /**
     * 每个输入框都输入内容,才可以触发点击事件
     */
    private void doWatcherAllInput() {
        // combineLatest emits once both fields have emitted, and RxTextView emits each field's
        // current text on subscribe, so the button state is set as soon as the screen opens. For
        // example, a filled phone with an empty code yields false.
        Observable<Boolean> observable = Observable.combineLatest(
                RxTextView.textChanges(etPhone),
                RxTextView.textChanges(etVerification),
                (input1, input2) -> {
                    String phone = input1.toString();
                    String code = input2.toString();
                    return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code);
                });

        // No debounce or thread switch is used here, since text changes are delivered on the main
        // thread.
        observable.compose(bindToLifecycle())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        tvSubmit.setClickable(true);
                        tvSubmit.setTextColor(getResources().getColor(R.color.main_black));
                        tvSubmit.setBackgroundColor(getResources().getColor(R.color.button_color_yellow));
                    } else {
                        tvSubmit.setClickable(false);
                        tvSubmit.setTextColor(getResources().getColor(R.color.enable_color));
                        tvSubmit.setBackgroundColor(getResources().getColor(R.color.right_delete_color));
                    }
                });
    }



    /*-----------------------------------------倒计时功能---------------------*/

    public void doStartCountDown() {
        // Counts down from mCountDownTime in one-second ticks; called from initData when resuming
        // and from MyPresenter after the code is sent.
        timeCountDown = new TimeCount(mCountDownTime, 1000);
        timeCountDown.start();
    }

    public void doStopCountDown() {
        if (timeCountDown != null) {
            timeCountDown.cancel();
        }
    }

    /**
     * Cancelling stops further ticks from touching the views of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timeCountDown != null) {
            timeCountDown.cancel();
        }
    }

    /**
     * An inner, non-static class, so its callbacks can reach the activity's views and fields.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            tvVerificationGet.setClickable(false);
            // Integer division turns the remaining milliseconds into whole seconds, so 59400 shows
            // 59秒.
            tvVerificationGet.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            tvVerificationGet.setText(getString(R.string.text_get_verification_code));
            tvVerificationGet.setTextColor(getResources().getColor(R.color.main_black));
            tvVerificationGet.setBackgroundResource(R.drawable.shape_my_transaction_customer_service);
            tvVerificationGet.setClickable(true);
            // Clearing the stored end time to 0 and restoring the full length means the next open
            // or request starts a fresh minute.
            SharedPref.getInstance(context).putLong("endTime", 0);
            mCountDownTime = 60000;
            timeCountDown.cancel();
        }
    }


    /*-----------------------------------------获取验证码---------------------*/
    class MyPresenter extends BasePresenter<PayCodeSendActivity> {

        public void getSmsCode(String phone) {
            // Numbers that fail Kits.Regular.isMobileSimple stop here with a prompt, and no
            // request is sent.
            if (!Kits.Regular.isMobileSimple(phone)) {
                getV().showTs(getV().getString(R.string.text_input_phone_number));
                return;
            }
            // The request shows the loading dialog and is tied to the activity's lifecycle.
            WalletLoader.getInstance().walletSendCode(phone)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Object>(getV(), false) {
                        @Override
                        public void onSuccess(Object o) {
                            MyPresenter.this.getV().showTs(MyPresenter.this.getV().getString(R.string.text_send_sms_suc));
                            // The countdown starts only once the server accepts the request.
                            MyPresenter.this.getV().doStartCountDown();
                        }

                        @Override
                        protected void onFail(NetError error) {
                            // The parent failure handling runs first; then the failure toast is
                            // shown and the countdown is cancelled if one exists.
                            super.onFail(error);
                            MyPresenter.this.getV().showTs(MyPresenter.this.getV().getString(R.string.text_send_sms_err));
                            MyPresenter.this.getV().doStopCountDown();
                        }
                    });
        }
    }


}
