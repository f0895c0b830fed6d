/*
 * Shows a phone number, a send-code link and a six-cell grid for entering a received verification
 * code. The send-code link forwards the phone and its own view to OnPhoneCodeGetListener. A
 * completed grid entry is kept in verifyCode, which the caller reads through getVerifyCode. The
 * confirm button runs only the listener attached with addBtnClickListener. Only the constructor
 * taking a phone builds the views.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.calvanor.fanrabbit.R;

/**
 * 自定义的弹窗，支持添加一个确定按钮，并有简单的点击事件
 */
public class PhoneCodeGetDialog extends Dialog {

    String phone;
    String verifyCode;
    GridPasswordView pswView;
    TextView btnConfirm;
    ImageView ivClose;
    TextView tvSendCode;
    OnPhoneCodeGetListener onPhoneCodeGetListener;
    TextView tvTitle;
    TextView tvPhone;
    private Context context;

    public String getPhone() {
        return phone;
    }

    public PhoneCodeGetDialog(@NonNull Context context, String phone) {
        this(context, R.style.CustomDialog);
        this.context = context;
        // phone is assigned before init runs, so the phone label shows it.
        this.phone = phone;
        init();
    }

    public PhoneCodeGetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    private void init() {
        View v = View.inflate(getContext(), R.layout.dialog_phone_message_get, null);
        tvTitle = (TextView) v.findViewById(R.id.dialog_title);
        tvPhone = (TextView) v.findViewById(R.id.tvPhone);
        tvPhone.setText(phone);
        tvSendCode = (TextView) v.findViewById(R.id.tvSendCode);
        btnConfirm = (TextView) v.findViewById(R.id.dialog_submit);
        ivClose = (ImageView) v.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(l -> dismiss());
        pswView = (GridPasswordView) v.findViewById(R.id.pswView);
        setContentView(v);

        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
        Display display = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (display.getWidth() * 0.832); //设置提示框的宽度为手机屏幕的 83.2%

        getWindow().setAttributes(lp);

        tvSendCode.setOnClickListener(v1 -> {
            if (onPhoneCodeGetListener != null) {
                // The link view itself is passed so the listener can update it.
                onPhoneCodeGetListener.onCodeGet(phone, tvSendCode);
            }
        });


        cleaningPsw();
        showKeybord();
        // Flips the grid out of its default display mode so the typed code digits are shown.
        pswView.togglePasswordVisibility();
        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String p) {
                // A six-digit entry becomes the code; any other length resets it to null, so
                // getVerifyCode returns null until a full code is typed.
                if (p.length() == 6) {
                    verifyCode = p;
                } else {
                    verifyCode = null;
                }
            }
        });
    }

    public void setOnPhoneCodeGetListener(OnPhoneCodeGetListener onPhoneCodeGetListener) {
        this.onPhoneCodeGetListener = onPhoneCodeGetListener;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    private void showKeybord() {
        // Posted on the grid view's queue, so the simulated tap happens 200 ms later on the UI
        // thread.
        pswView.postDelayed(() -> pswView.performClick(), 200);
    }

    private void cleaningPsw() {
        // The new Handler uses the constructing thread's looper, clearing the grid 200 ms later.
        new Handler().postDelayed(() -> pswView.clearPassword(), 200);
    }

    public PhoneCodeGetDialog addBtnClickListener(View.OnClickListener lis) {
        // The confirm button neither dismisses nor reads the code by itself; the given listener
        // does both if needed.
        btnConfirm.setOnClickListener(lis);
        return this;
    }

    public interface OnPhoneCodeGetListener {
        void onCodeGet(String phone, TextView sendCodeView);
    }
}
