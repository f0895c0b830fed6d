/*
 * Builds all of its content in the constructor, so a new instance is ready to show at once.
 * showDialog is the usual entry and returns the instance so the listener can be attached to it.
 * The listener field is the only state shared between the setter and the click handlers, and it
 * may stay null.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calvanor.fanrabbit.R;

/**
 * Bottom sheet to pick where a picture comes from: the camera or the album. Each choice closes the
 * sheet and then tells the listener; cancel only closes it.
 */
public class ModifyUserPicDialog extends Dialog {

    private onPickerClickListener mOnPickerClickListener;

    public ModifyUserPicDialog(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        init();
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_modify_user_pic, null);
        // The listener check comes after dismiss, so with no listener set a tap still closes the
        // sheet.
        view.findViewById(R.id.tv_take_photo).setOnClickListener(v -> {
            dismiss();
            if (mOnPickerClickListener != null) mOnPickerClickListener.onClickToTakePhone();
        });
        view.findViewById(R.id.tv_from_album).setOnClickListener(v -> {
            dismiss();
            if (mOnPickerClickListener != null) mOnPickerClickListener.onClickToFromAlbum();
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        setContentView(view);
        // A tap outside the sheet also closes it, and does not call the listener.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // A Dialog already has its window when the constructor runs. BOTTOM gravity with
        // MATCH_PARENT width makes a full-width sheet, and WRAP_CONTENT lets its height follow the
        // inflated content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Shows a new sheet over the activity; the listener may be set on the returned dialog
     * afterwards, since the choices read it when clicked.
     */
    public static ModifyUserPicDialog showDialog(Activity activity) {
        ModifyUserPicDialog dialog = new ModifyUserPicDialog(activity);
        // Showing over a finishing activity is skipped, but the unshown dialog is still returned,
        // so callers need no null check.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public void setOnPickerClickListener(onPickerClickListener onPickerClickListener) {
        mOnPickerClickListener = onPickerClickListener;
    }

    public interface onPickerClickListener {
        void onClickToTakePhone();

        void onClickToFromAlbum();
    }
}
