/*
 * Inflates dialog_promotion_auth_tip in the constructor and keeps its cancel and confirm views, so
 * the two setters work any time after construction. No listener is attached by default, so neither
 * button does anything until one is set. A back press still cancels the dialog by Dialog's
 * default.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.calvanor.fanrabbit.R;

/**
 * Tells a user who is not an approved promoter that promoting a game needs the promoter
 * application. The buttons do only what their listeners do, so the caller decides whether they
 * close the dialog.
 */
public class PromotionAuthTipDialog extends Dialog {

    private View mBtnCancel;
    private View mBtnConfirm;

    public PromotionAuthTipDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_promotion_auth_tip, null);
        mBtnCancel = view.findViewById(R.id.tv_promotion_tip_cancel);
        mBtnConfirm = view.findViewById(R.id.tv_promotion_tip_confirm);
        setContentView(view);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 83.2% of the display width, truncated: on a display 1080 px wide it is 898
        // px. The height follows the content.
        lp.width = (int) (display.getWidth() * 0.832);
        getWindow().setAttributes(lp);
    }

    public void setCancelBtnClickListener(View.OnClickListener listener) {
        mBtnCancel.setOnClickListener(listener);
    }

    public void setConfirmBtnClickListener(View.OnClickListener listener) {
        mBtnConfirm.setOnClickListener(listener);
    }
}
