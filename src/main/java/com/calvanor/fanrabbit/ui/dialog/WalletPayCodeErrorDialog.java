/*
 * Presents two choices, forget and try again, plus a close icon, in a dialog sized to most of the
 * screen width. Construction inflates the layout and wires all three controls through init. Each
 * choice reports to the OnSubmitListener, then dismisses the dialog.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

public class WalletPayCodeErrorDialog extends Dialog {


    private Context context;

    /**
     * The listener is stored only after the chained constructor has already wired the buttons.
     * This still works because the click lambdas read onClickListener when a button is tapped, not
     * when the lambdas are created.
     */
    public WalletPayCodeErrorDialog(@NonNull Context context, OnSubmitListener onSubmitListener) {
        this(context, R.style.CustomDialog);
        this.onClickListener = onSubmitListener;
    }


    /**
     * When this constructor is used on its own, onClickListener stays null, so both buttons only
     * dismiss the dialog.
     */
    public WalletPayCodeErrorDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    OnSubmitListener onClickListener;

    public TextView tvForget;
    public TextView tvTry;
    ImageView ivClose;

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_wallet_pay_code_error, null);
        tvForget = (TextView) view.findViewById(R.id.tvForget);
        tvTry = (TextView) view.findViewById(R.id.tvTry);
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
        lp.width = (int) (d.getWidth() * 0.832);
        dialogWindow.setAttributes(lp);
        addBtnClickListener();
    }


    /**
     * Calling this again replaces the click listeners with the same behavior. The close icon
     * dismisses the dialog without notifying the listener.
     */
    public WalletPayCodeErrorDialog addBtnClickListener() {
        tvForget.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.onForget();
            dismiss();
        });

        tvTry.setOnClickListener(v -> {

            if (onClickListener != null)
                onClickListener.onTry();
            dismiss();
        });

        return this;
    }

    public interface OnSubmitListener {
        void onForget();

        void onTry();
    }

}
