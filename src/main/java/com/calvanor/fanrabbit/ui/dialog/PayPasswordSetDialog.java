/*
 * Runs a two-step set-password flow: the user types six digits, presses the button, types them
 * again and presses again. Each completed six-digit entry installs a fresh click handler on the
 * button, and isFirst chooses whether that handler stores the first entry or compares the second
 * with it. On a match the dialog closes and OnPasswordSetListener receives either onPasswordSet
 * (type "1") or onPasswrodUpdate with the phone and code given to the constructor. On a mismatch
 * the flow starts over.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jungly.gridpasswordview.GridPasswordView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.ui.activity.login.UserAgreementActivity;

/**
 * 自定义的弹窗，支持添加一个确定按钮，并有简单的点击事件
 */
public class PayPasswordSetDialog extends Dialog {

    /**
     * "1" selects the first-time set callback; any other value selects the update callback, which
     * also carries phone and code.
     */
    String type = "1";
    GridPasswordView pswView;
    TextView btnConfirm;
    ImageView ivClose;
    String phone;
    String code;
    OnPasswordSetListener onPasswordSetListener;
    /**
     * True while waiting for the first entry, false while waiting for the confirmation entry.
     */
    boolean isFirst = true;
    String passwordA;
    String passwordB;
    TextView tvTitle;
    TextView tvPayInfo;
    private Context context;

    public PayPasswordSetDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    protected PayPasswordSetDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public PayPasswordSetDialog(@NonNull Context context, String type, String phone, String code) {
        // init runs inside this delegated call, before type, phone and code are assigned; these
        // fields are only read later, from click handlers.
        this(context, R.style.CustomDialog);
        this.context = context;
        this.type = type;
        this.phone = phone;
        this.code = code;
    }

    private void init() {
        View v = View.inflate(getContext(), R.layout.dialog_pay_password_set, null);
        tvTitle = (TextView) v.findViewById(R.id.dialog_title);
        btnConfirm = (TextView) v.findViewById(R.id.dialog_submit);
        tvPayInfo = (TextView) v.findViewById(R.id.tvPayInfo);
        ivClose = (ImageView) v.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(l -> dismiss());
        pswView = (GridPasswordView) v.findViewById(R.id.pswView);
        setContentView(v);

        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
        Display display = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (display.getWidth() * 0.832); //设置提示框的宽度为手机屏幕的 83.2%
        getWindow().setAttributes(lp);

        tvPayInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the Context to Activity, so the dialog has to be built from an Activity
                // for this link to open.
                UserAgreementActivity.toUserAgreementActivity((Activity) context, UserAgreementActivity.payInfo);
            }
        });

        cleaningPsw();
        showKeybord();

        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String p) {
                // Entries shorter than six digits leave whatever handler was installed earlier on
                // the button.
                if (p.length() == 6) {
                    if (isFirst) {
                        // The handler captures p when input finished. On press it stores it as
                        // passwordA, clears the grid after 200 ms, re-prompts, labels the button
                        // "Submit" and moves to the confirmation step.
                        addBtnClickListener(v -> {
                            passwordA = p;
                            cleaningPsw();
                            showKeybord();
                            setBtnText("提交");
                            isFirst = false;
                        });
                    } else {
                        addBtnClickListener(v -> {
                            passwordB = p;
                            // Example: first entry 123456 and second 123456 are equal, so the
                            // dialog dismisses and calls back; a second entry of 654321 resets the
                            // label to "Next", shows a mismatch toast and clears the grid.
                            if (passwordA.equals(passwordB)) {
                                // Dismisses before calling back, so the listener runs with the
                                // dialog already closing.
                                dismiss();
                                if ("1".equals(type)) {
                                    if (onPasswordSetListener != null)
                                        onPasswordSetListener.onPasswordSet(passwordA, passwordB);
                                } else {
                                    if (onPasswordSetListener != null)
                                        onPasswordSetListener.onPasswrodUpdate(code, phone, passwordA, passwordB);
                                }
                            } else {
                                setBtnText("下一步");
                                Toast.makeText(context, "前后密码不一致，请重新设置", Toast.LENGTH_SHORT).show();
                                cleaningPsw();
                                showKeybord();
                            }
                            // Set on both branches, so after a match or a mismatch the next
                            // completed entry is treated as a new first entry and overwrites
                            // passwordA.
                            isFirst = true;
                        });
                    }
                }
            }
        });
    }

    public void setOnPasswordSetListener(OnPasswordSetListener onPasswordSetListener) {
        this.onPasswordSetListener = onPasswordSetListener;
    }

    private void showKeybord() {
        pswView.postDelayed(() -> pswView.performClick(), 200);
    }

    private void cleaningPsw() {
        new Handler().postDelayed(() -> pswView.clearPassword(), 200);
    }

    public PayPasswordSetDialog setTitleText(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * Replaces any earlier listener; the input flow calls this on each six-digit entry, so a
     * caller's own listener is overwritten at that point.
     */
    public PayPasswordSetDialog addBtnClickListener(View.OnClickListener lis) {
        btnConfirm.setOnClickListener(lis);
        return this;
    }

    public PayPasswordSetDialog setBtnText(String text) {
        btnConfirm.setText(text);
        return this;
    }

    public interface OnPasswordSetListener {
        void onPasswrodUpdate(String code, String phone, String pswA, String pswB);

        void onPasswordSet(String password, String passwordB);
    }
}
