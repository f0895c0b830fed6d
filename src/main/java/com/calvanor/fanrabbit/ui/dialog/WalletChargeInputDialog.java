/*
 * Asks the user for a custom charge amount in a dialog sized like the warning dialog, at 83.2% of
 * the screen width. Nothing responds to the confirm button until addBtnClickListener attaches a
 * handler. That handler forwards the trimmed text only when it parses to a whole number from 1 to
 * 10000. Empty, zero or negative input is ignored silently, and amounts over 10000 show a toast
 * while the dialog stays open.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.calvanor.fanrabbit.R;

public class WalletChargeInputDialog extends Dialog {

    TextView etContent;
    public TextView btnConfirm;
    ImageView ivClose;
    private Context context;

    public WalletChargeInputDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
        this.context = context;
    }

    public WalletChargeInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    protected WalletChargeInputDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Only the two-argument constructor, and so also the one-argument one, reaches this.
     */
    private void init() {
        WindowManager.LayoutParams layoutParams;
        View view = View.inflate(getContext(), R.layout.dialog_wallet_charge_input, null);
        etContent = (TextView) view.findViewById(R.id.etContent);
        btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(v -> dismiss());

        setContentView(view);
        layoutParams = getWindow().getAttributes();

        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width= (int) (d.getWidth()*0.832);
        this.getWindow().setAttributes(layoutParams);
    }

    /**
     * Trims spaces, so "  500 " is read and submitted as "500".
     */
    public String getContentText() {
        return etContent.getText().toString().trim();
    }

    /**
     * Example: "500" passes both range checks, so the dialog dismisses and the listener gets
     * "500". "10001" shows the toast and the dialog stays open. "0" returns with no message.
     */
    public WalletChargeInputDialog addBtnClickListener(OnSubmitListener listener) {
        btnConfirm.setOnClickListener(view -> {
            if (Kits.Empty.check(getContentText()))return;
            int money = Integer.parseInt(getContentText());
            if(money<=0){
                return;
            }
            if(money>10000){
                Toast.makeText(context,"自定义金额不能大于10000",Toast.LENGTH_SHORT).show();
                return;
            }
            // Dismisses before calling the listener, so the listener runs after the dialog is
            // already closed.
            dismiss();
            if (listener != null) listener.onSubmit(getContentText());
        });
        return this;
    }

    public interface OnSubmitListener {
        void onSubmit(String content);
    }
}
