/*
 * Wraps SimpleTitleDialog so that an Activity keeps at most one tip dialog showing: each show
 * first dismisses the last dialog, then builds and remembers a new one. The second-colour choice
 * is kept on the instance and applied to every later dialog.
 */
package com.calvanor.fanrabbit.utils;

import android.app.Activity;
import android.view.View;

import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;

/**
 * One tip dialog at a time: a title, a text and one button. The button runs the caller's listener
 * and, unless the caller asks otherwise, closes the dialog.
 */
public class TipDialogUtil {

    private final Activity mActivity;
    private SimpleTitleDialog mDialog;
    private boolean mUseSecondColor;

    public TipDialogUtil(Activity activity) {
        mActivity = activity;
    }

    /** Gives the button the second (outlined, red) look in the dialogs shown from now on. */
    public void useSecondColor() {
        mUseSecondColor = true;
    }

    public void show(String title, String content, String btnText, View.OnClickListener listener) {
        show(title, content, btnText, listener, true);
    }

    /** @param dismissOnClick false leaves closing the dialog to the listener */
    public void show(String title, String content, String btnText, View.OnClickListener listener, boolean dismissOnClick) {
        dismissDialog();
        // A finishing activity can no longer host a window, so nothing is shown; the earlier
        // dialog has still been dismissed.
        if (mActivity.isFinishing()) {
            return;
        }
        final SimpleTitleDialog dialog = new SimpleTitleDialog(mActivity);
        dialog.setTitleText(title)
                .setContentText(content)
                .setBtnText(btnText)
                .addBtnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    if (dismissOnClick && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                });
        if (mUseSecondColor) {
            dialog.useSencondColor();
        }
        mDialog = dialog;
        dialog.show();
    }

    public void dismissDialog() {
        // Only the most recent dialog is tracked; this does nothing when no dialog was shown or it
        // is already closed.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
