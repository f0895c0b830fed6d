/*
 * Collects a six-digit payment password in a grid input and hands it to the OnPasswordListener
 * given at construction. When input finishes with six digits, the entry is stored as the submit
 * view's tag and the view is enabled. Clicking submit reads that tag, passes it on and dismisses.
 * The constructor builds everything in init, which also schedules clearing the grid and a
 * simulated tap on it 200 ms later.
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
public class PayPasswordCheckDialog extends Dialog {

    OnPasswordListener onPasswordListener;

    GridPasswordView pswView;

    ImageView ivClose;

    TextView tvSubmit;

    private Context context;

    public PayPasswordCheckDialog(@NonNull Context context, OnPasswordListener onPasswordListener) {
        super(context);
        this.context = context;
        this.onPasswordListener = onPasswordListener;
        init();
    }

    private void init() {
        View v = View.inflate(getContext(), R.layout.dialog_pay_password_check, null);
        tvSubmit = (TextView) v.findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the last six-digit entry; if none was recorded, getTag returns
                // null and that null is what the listener receives.
                String psw = (String) v.getTag();
                if (onPasswordListener != null) {
                    onPasswordListener.onPassword(psw);
                }
                // Dismisses whether or not a listener is set.
                dismiss();
            }
        });
        ivClose = (ImageView) v.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(l -> dismiss());

        pswView = (GridPasswordView) v.findViewById(R.id.pswView);
        setContentView(v);

        WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参数值
        Display display = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (display.getWidth() * 0.832); //设置提示框的宽度为手机屏幕的 83.2%

        getWindow().setAttributes(lp);

        cleaningPsw();
        showKeybord();

        pswView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String psw) {
                // An entry of any other length disables submit, but an earlier tag is left in
                // place.
                if (psw.length() == 6) {
                    tvSubmit.setTag(psw);
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setEnabled(false);
                }
            }
        });
    }


    public interface OnPasswordListener {
        void onPassword(String password);
    }

    private void showKeybord() {
        // Posted on the grid view's own queue, so the tap is simulated 200 ms later on the UI
        // thread.
        pswView.postDelayed(() -> pswView.performClick(), 200);
    }

    private void cleaningPsw() {
        // A new Handler binds to the calling thread's looper, so the clear runs 200 ms later on
        // the thread that built the dialog.
        new Handler().postDelayed(() -> pswView.clearPassword(), 200);
    }
}
