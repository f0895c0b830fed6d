/*
 * Builds booking dialogs from GiftsDialogUtil and wires their buttons. The phone step is shared
 * through showPhoneDialog. It prefills the cached user's phone, validates the input on each tap
 * and closes only once the number passes. The success dialog fills its tip text and closes before
 * handing the tap on.
 */
package com.calvanor.fanrabbit.utils;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import cn.droidlover.xdroidmvp.kit.Kits;

/**
 * Dialogs of booking a game that is not out yet: the phone number to tell when it is, then the
 * booking's success. Both are the reservation dialogs of GiftsDialogUtil.
 */
public class BookDialogUtils {

    public interface OnPhoneInputListener {
        /**
         * Receives the number trimmed and already accepted by isMobileSimple.
         */
        void onPhoneInput(String phone);
    }

    /** Asks for the phone number (the user's own to begin with) and hands on a valid one. */
    public void showBookDialog(Activity activity, String gameId, OnPhoneInputListener listener) {
        // The game booking title replaces the dialog's own before the shared phone step.
        SimpleTitleDialog dialog = new GiftsDialogUtil().getPersonalGiftsDialog(activity, 1, 0, 0, null, 0)
                .setTitleText(activity.getString(R.string.text_book_game_title));
        showPhoneDialog(activity, dialog, listener);
    }

    /** Tells the booking worked; the button closes the dialog and runs the listener. */
    public void showBookSucDialog(Activity activity, String tips, View.OnClickListener listener) {
        SimpleTitleDialog dialog = new GiftsDialogUtil().getPersonalGiftsDialog(activity, 2, 0, 0, null, 0);
        TextView tipView = dialog.findViewById(R.id.tv_tip_content);
        // A null tips falls back to the default success text.
        tipView.setText(tips != null ? tips : activity.getString(R.string.text_book_game_success_tip));
        dialog.addBtnClickListener(v -> {
            // The dialog is closed first, so it stays closed whatever the listener does.
            dialog.dismiss();
            listener.onClick(v);
        });
        dialog.show();
    }

    /** Shows a dialog holding the phone input of the reservation layout. */
    static void showPhoneDialog(Activity activity, SimpleTitleDialog dialog, OnPhoneInputListener listener) {
        // The dialog is expected to hold et_book_phone, the reservation layout's input.
        EditText etPhone = dialog.findViewById(R.id.et_book_phone);
        UserInfoBean user = UserInfoManager.getUser();
        // The field is prefilled only when a cached user has a phone; otherwise it keeps the
        // layout's content.
        if (user != null && user.getPhone() != null) {
            etPhone.setText(user.getPhone());
        }
        dialog.addBtnClickListener(v -> {
            String phone = etPhone.getText().toString().trim();
            // An invalid number toasts and leaves the dialog open for another try.
            if (!Kits.Regular.isMobileSimple(phone)) {
                Toast.makeText(activity, R.string.text_input_right_phone, Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            listener.onPhoneInput(phone);
        });
        dialog.show();
    }
}
