/*
 * Shows a modal form asking for a user name and password, sized to most of the screen width. The
 * public constructors inflate the layout and wire the close icon through init. The caller then
 * attaches a submit handler with addBtnClickListener, which returns the dialog so calls can be
 * chained. On submit, both fields must pass Kits.Empty.check as non-empty; the dialog then closes
 * and the handler receives the two strings.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.calvanor.fanrabbit.R;

public class WalletCheckGameUserDialog extends Dialog {

    Context context;

    EditText etUser;
    EditText etPassword;
    TextView tvSubmit;
    ImageView ivClose;

    public WalletCheckGameUserDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public WalletCheckGameUserDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }


    protected WalletCheckGameUserDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_wallet_check_game_user, null);
        etUser = (EditText) view.findViewById(R.id.etUser);
        etPassword = (EditText) view.findViewById(R.id.etPassword);
        tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        //关闭按钮
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v->{
            dismiss();
        });
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Width is 83.2% of the display width, truncated to an int: a 1080 px display gives 898
        // px, and the height follows the content.
        lp.width = (int) (d.getWidth() * 0.832);
        dialogWindow.setAttributes(lp);
    }


    public WalletCheckGameUserDialog addBtnClickListener(WalletCheckGameUserDialog.OnSubmitListener onClickListener) {
        tvSubmit.setOnClickListener(v -> {
            // If either field is reported empty, the click does nothing and the dialog stays open
            // with no feedback.
            if (Kits.Empty.check(etUser.getText().toString())) {
                return;
            }
            if (Kits.Empty.check(etPassword.getText().toString())) {
                return;
            }
            // The dialog is dismissed before the handler is called, so the handler runs while the
            // dialog is already closing; with a null handler the dialog simply closes.
            dismiss();
            if (onClickListener != null)
                onClickListener.onSubmit(etUser.getText().toString(), etPassword.getText().toString());
        });

        return this;
    }


    public interface OnSubmitListener {
        void onSubmit(String user, String password);
    }
}
