/*
 * Shows a modal warning with a message, left and right buttons and a close icon, in a window 83.2%
 * of the screen width. The constructor inflates the layout and wires every click handler at once.
 * The left and right handlers report to the OnSubmitListener, then dismiss. Builder gathers
 * labels, warning text, theme, cancelability and close-icon visibility. build() then creates the
 * dialog and applies them through the private setters, which the nested Builder can reach but
 * outside callers cannot.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

public class SimpleWarningDialog extends Dialog {


    ImageView ivClose;
    TextView mTVWarning;
    public TextView tvLeft;
    public TextView tvRight;
    private Context context;
    OnSubmitListener mOnSubmitListener;

    /**
     * The delegated constructor runs init() before the listener is stored. This still works
     * because the click lambdas read mOnSubmitListener only when a button is tapped.
     */
    public SimpleWarningDialog(@NonNull Context context, OnSubmitListener mOnSubmitListener) {
        this(context, R.style.CustomDialog);
        this.mOnSubmitListener = mOnSubmitListener;
    }

    public SimpleWarningDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        mOnSubmitListener = onSubmitListener;
    }

    private void init() {
        WindowManager.LayoutParams layoutParams;
        View view = View.inflate(getContext(), R.layout.dialog_wallet_pay_code_error, null);
        tvLeft = (TextView) view.findViewById(R.id.tv_simple_warn_dialog_left);
        tvRight = (TextView) view.findViewById(R.id.tv_simple_warn_dialog_right);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        mTVWarning = (TextView) view.findViewById(R.id.tv_warning);

        // The close icon only dismisses and never notifies the listener.
        ivClose.setOnClickListener((v) -> {
            dismiss();
        });

        // The content view is set before the window attributes are changed. The width is truncated
        // from the display width, so 1080 px gives 1080 × 0.832 = 898.56, which becomes 898.
        setContentView(view);
        layoutParams = getWindow().getAttributes();
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width= (int) (d.getWidth()*0.832);
        this.getWindow().setAttributes(layoutParams);
        addBtnClickListener();
    }


    /**
     * Already called from init(), so calling it again just replaces the same two handlers. With no
     * listener set, either button only dismisses.
     */
    public SimpleWarningDialog addBtnClickListener() {
        tvLeft.setOnClickListener(view -> {
            if (mOnSubmitListener != null) mOnSubmitListener.onLeftBtnClick();
            dismiss();
        });
        tvRight.setOnClickListener(view -> {
            if (mOnSubmitListener != null) mOnSubmitListener.onRightBtnClick();
            dismiss();
        });
        return this;
    }

    /**
     * Reached only from Builder.build(), which passes whatever label was set, possibly null.
     */
    private SimpleWarningDialog setLeftLabel(String label) {
        tvLeft.setText(label);
        return this;
    }

    private SimpleWarningDialog setRightLabel(String label) {
        tvRight.setText(label);
        return this;
    }

    private SimpleWarningDialog setWarning(String warning) {
        mTVWarning.setText(warning);
        return this;
    }

    /**
     * true shows the icon; false uses GONE, so the icon takes no layout space. Builder defaults to
     * false, so the icon is hidden unless requested.
     */
    private SimpleWarningDialog setWithinCloseBtn(boolean isEnable){//设置隐藏关闭按钮
        ivClose.setVisibility(isEnable?View.VISIBLE:View.GONE);
        return this;
    }


    /**
     * Each callback runs before the dialog dismisses itself.
     */
    public interface OnSubmitListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }


    /**
     * builder
     */
    public static class Builder {
        private String mLeftLabel;
        private String mRightLabel;
        private OnSubmitListener mOnSubmitListener;
        /**
         * Defaults to false, so a built dialog cannot be cancelled by back or outside touch unless
         * setCancelable(true) is called.
         */
        private boolean mCancelable;
        private String mWarning;
        /**
         * Matches the theme the listener constructor uses, so both routes look the same by
         * default.
         */
        private int mThemeResId = R.style.CustomDialog;
        private Context mContext;
        private boolean mWithinCloseBtn;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setWithinCloseBtn(boolean isenable) {
            this.mWithinCloseBtn = isenable;
            return this;
        }

        public Builder setThemeResId(int themeResId) {
            mThemeResId = themeResId;
            return this;
        }

        public Builder setWarning(String warning) {
            mWarning = warning;
            return this;
        }

        public Builder setLeftLabel(String leftLabel) {
            mLeftLabel = leftLabel;
            return this;
        }

        public Builder setRightLabel(String rightLabel) {
            mRightLabel = rightLabel;
            return this;
        }

        public Builder setOnSubmitListener(OnSubmitListener onSubmitListener) {
            mOnSubmitListener = onSubmitListener;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.mCancelable = isCancelable;
            return this;
        }

        /**
         * Each call makes a new dialog. Labels and warning left unset are passed on as null.
         */
        public SimpleWarningDialog build() {
            SimpleWarningDialog confirmSimpleDialog = new SimpleWarningDialog(mContext, mThemeResId);
            confirmSimpleDialog.setOnSubmitListener(mOnSubmitListener);
            confirmSimpleDialog.setOnSubmitListener(mOnSubmitListener);
            confirmSimpleDialog.setCancelable(mCancelable);
            confirmSimpleDialog.setLeftLabel(mLeftLabel).setRightLabel(mRightLabel)
                    .setWarning(mWarning).setWithinCloseBtn(mWithinCloseBtn);
            return confirmSimpleDialog;
        }
    }
}
