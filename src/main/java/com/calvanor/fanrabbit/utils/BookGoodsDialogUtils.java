/*
 * Builds the gift package dialogs from GiftsDialogUtil. Booking reuses BookDialogUtils' phone
 * step. The claim and dig prompts are account-bind dialogs carrying the formatted contribution
 * cost, and each of their buttons closes the dialog before the caller's code runs. The code dialog
 * instead leaves its button to the caller through OnGameButtonListener and adds no click handling
 * itself.
 */
package com.calvanor.fanrabbit.utils;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.ui.dialog.SimpleTitleDialog;

/**
 * Dialogs of a gift package: booking it, the cost of claiming or digging a code, and the code got.
 * They are GiftsDialogUtil's gift dialogs.
 */
public class BookGoodsDialogUtils {

    /**
     * Receives the tapped view itself, cast to TextView.
     */
    public interface OnGetListener {
        /** @param confirmButton the dialog's button */
        void onGet(TextView confirmButton);
    }

    public interface OnGameButtonListener {
        /** Sets up the dialog's button for the gift's game, e.g. to download it. */
        void onBind(GlobalGameBean game, TextView button);
    }

    /** Asks for the phone number to tell when the package opens, and hands on a valid one. */
    public void showBookDialog(Activity activity, String goodsId, BookDialogUtils.OnPhoneInputListener listener) {
        // The same phone step as a game booking, but the dialog keeps the reservation layout's own
        // title.
        BookDialogUtils.showPhoneDialog(activity,
                new GiftsDialogUtil().getPersonalGiftsDialog(activity, 1, 0, 0, null, 0), listener);
    }

    /** Tells the booking worked; the button ("show booking") closes it and runs the listener. */
    public void showBookSuccessDialog(Activity activity, String goodsId, View.OnClickListener listener) {
        SimpleTitleDialog dialog = new GiftsDialogUtil().getPersonalGiftsDialog(activity, 2, 0, 0, null, 0);
        TextView tipView = dialog.findViewById(R.id.tv_tip_content);
        // The tip is always the fixed gift text; unlike BookDialogUtils, no tips argument can
        // replace it.
        tipView.setText(R.string.text_book_gifts_success_tip);
        dialog.addBtnClickListener(v -> {
            dialog.dismiss();
            listener.onClick(v);
        });
        dialog.show();
    }

    /** Asks to spend the contribution on claiming a code. */
    public void showGoodsGetDialog(Activity activity, String contribution, OnGetListener listener) {
        // The contribution string is formatted into the cost line exactly as given.
        SimpleTitleDialog dialog = new GiftsDialogUtil().getAccountBindDialog(activity, activity.getString(R.string.text_exchange_confirm),
                activity.getString(R.string.format_goods_get_cost, contribution), activity.getString(R.string.text_confirm), null);
        dialog.addBtnClickListener(v -> {
            dialog.dismiss();
            // The clicked view is cast to TextView before it is handed on.
            listener.onGet((TextView) v);
        });
        dialog.show();
    }

    /** Asks to spend the contribution on digging for a code that others may have used. */
    public void showGoodsDigDialog(Activity activity, String contribution, Runnable listener) {
        SimpleTitleDialog dialog = new GiftsDialogUtil().getAccountBindDialog(activity, activity.getString(R.string.text_dig_confirm),
                activity.getString(R.string.format_goods_dig_cost, contribution), activity.getString(R.string.text_confirm), null);
        dialog.addBtnClickListener(v -> {
            dialog.dismiss();
            // The dig prompt hands nothing on; it only runs the Runnable after closing.
            listener.run();
        });
        dialog.show();
    }

    /**
     * Shows the code got, with a copy button; the listener sets up the dialog's button for the
     * gift's game.
     */
    public void showGoodsGetSuccessDialog(Activity activity, String title, String code, GlobalGameBean game, OnGameButtonListener listener) {
        // The code goes to the dialog for display, and the given title is set on it.
        SimpleTitleDialog dialog = new GiftsDialogUtil().getPersonalGiftsDialog(activity, 0, 2, 0, code, 0)
                .setTitleText(title);
        // The caller sets up btnConfirm before show, so the button is ready when the dialog
        // appears.
        listener.onBind(game, dialog.btnConfirm);
        dialog.show();
    }
}
