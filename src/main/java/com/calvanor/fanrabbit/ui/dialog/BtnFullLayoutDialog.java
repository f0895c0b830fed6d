/*
 * Shows a themed dialog from the dialog_simple_title_btn_full_layout layout, with an optional
 * title, text or custom content view, a confirm button and a close icon, and reports events
 * through a Callback. Pressing confirm calls onConfirmCLick and then dismisses. The overridden
 * dismiss reports onDismiss after every dismissal, so a confirm yields onConfirmCLick followed by
 * onDismiss, while the close icon yields only onDismiss. The nested Builder collects the settings
 * and applies them to a fresh instance in build.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;

public class BtnFullLayoutDialog extends Dialog {

    TextView     tvTitle;
    TextView     tvContent;
    public TextView     btnConfirm;
    FrameLayout  containerLayout;
    ImageView    ivClose;

    private Context context;
    /**
     * Read at click and dismiss time, so it may be set or replaced any time before those events;
     * null means no notifications.
     */
    private Callback mCallback;
    public BtnFullLayoutDialog(@NonNull Context context) {
        this(context, R.style.CustomDialog);
    }

    public BtnFullLayoutDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    /**
     * Does not run init, so no layout, window size or confirm handler is set up through this
     * constructor.
     */
    protected BtnFullLayoutDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_simple_title_btn_full_layout, null);
        containerLayout = (FrameLayout) view.findViewById(R.id.container);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> dismiss());
        setContentView(view);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();  //获取对话框当前的参数值
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Truncated by the int cast: a 1080 px display gives 898 px.
        layoutParams.width = (int) (d.getWidth() * 0.832);    //宽度为屏幕的0.832
        getWindow().setAttributes(layoutParams);
        // The callback runs before dismiss, so onConfirmCLick always comes before onDismiss.
        btnConfirm.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onConfirmCLick();
            }
            dismiss();
        });

    }

    @Override
    public void dismiss() {
        // super.dismiss runs first, so the dialog is already closing when onDismiss runs; a cancel
        // also ends here, because Dialog.cancel dismisses.
        super.dismiss();
        if (mCallback != null) {
            mCallback.onDismiss();
        }
    }

    public BtnFullLayoutDialog setContentText(String text) {
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(text);
        return this;
    }
    public BtnFullLayoutDialog addContentView(View view) {
        containerLayout.setVisibility(View.VISIBLE);
        containerLayout.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return this;
    }

    public BtnFullLayoutDialog setTitleText(String text) {
        // A null or empty title hides the title view.
        tvTitle.setText(text);
        setTitleVisible(!TextUtils.isEmpty(text));
        return this;
    }
    public BtnFullLayoutDialog setTitleVisible(boolean visible) {
        tvTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BtnFullLayoutDialog useSencondColor() {
        btnConfirm.setBackground(context.getResources().getDrawable(R.drawable.bg_btn_e7_color_radius_5));
        btnConfirm.setTextColor(context.getResources().getColor(R.color.red_color));
        return this;
    }
    public BtnFullLayoutDialog setBtnText(String text) {
        btnConfirm.setText(text);
        return this;
    }

    public interface Callback {
        void onConfirmCLick();
        void onDismiss();
    }
    /**
     * Leaves onDismiss empty so callers only implement onConfirmCLick.
     */
    public static abstract class SimpleCallback implements Callback {
        @Override
        public void onDismiss() {

        }
    }
    public static class Builder {
        private Context mContext;
        /**
         * Defaults to false, so built dialogs are not cancelable unless setCancelable(true) is
         * called; the close icon likewise stays hidden unless it is requested.
         */
        private boolean mCancelable;
        private View mContentView;
        private String mContentStr;
        private String mTitle;
        private String mConfirmText;
        private boolean mWithCloseBtn;
        private Callback mCallback;

        private Builder(Context context) {
            mContext = context;
            // Fixed default confirm label, used when setConfirmText is never called.
            mConfirmText = "确定";
        }

        public static Builder create(Context context) {
            return new Builder(context);
        }

        public Builder setCallback(Callback callback) {
            mCallback = callback;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            mConfirmText = confirmText;
            return this;
        }

        /**
         * A content view set here, or by the image overload, wins over any content string in
         * build.
         */
        public Builder setContentView(View contentView) {
            mContentView = contentView;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setWithCloseBtn(boolean withCloseBtn) {
            mWithCloseBtn = withCloseBtn;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContentStr(String contentStr) {
            mContentStr = contentStr;
            return this;
        }

        /**
         * Inflates view_dialog_content_with_img at once and fills it: the image is shown only for
         * a resource id above 0, and the subtitle and tips lines are hidden when null or empty.
         * Calling it replaces any earlier content view.
         */
        public Builder setContentView(@DrawableRes int imageRes, String subtitle, String tips) {
            mContentView = View.inflate(mContext, R.layout.view_dialog_content_with_img, null);

            ImageView ivContentImg = (ImageView) mContentView.findViewById(R.id.iv_content_dialog_img);
            if (imageRes > 0) {
                ivContentImg.setImageResource(imageRes);
            } else {
                ivContentImg.setVisibility(View.GONE);
            }

            TextView subtitleTV = (TextView) mContentView.findViewById(R.id.tv_content_dialog_subtitle);
            if (!TextUtils.isEmpty(subtitle)) {
                subtitleTV.setText(subtitle);
            } else {
                subtitleTV.setVisibility(View.GONE);
            }

            TextView tipsTV = (TextView) mContentView.findViewById(R.id.tv_content_dialog_tips);
            if (!TextUtils.isEmpty(tips)) {
                tipsTV.setText(tips);
            } else {
                tipsTV.setVisibility(View.GONE);
            }
            return this;
        }
        public BtnFullLayoutDialog build() {
            BtnFullLayoutDialog dialog = new BtnFullLayoutDialog(mContext);
            dialog.setCancelable(mCancelable);
            dialog.setTitleText(mTitle);
            dialog.setBtnText(mConfirmText);
            // Found through the dialog because its constructor has already set the content view;
            // with the default false flag the close icon is GONE.
            ImageView closeBtn = (ImageView) dialog.findViewById(R.id.iv_close);
            closeBtn.setVisibility(mWithCloseBtn ? View.VISIBLE : View.GONE);

            // A content view takes priority and the string is used only when no view was given;
            // when neither is set, the text and container keep their layout defaults.
            if (mContentView != null) {
                dialog.addContentView(mContentView);
            } else if (!TextUtils.isEmpty(mContentStr)) {
                dialog.setContentText(mContentStr);
            }

            dialog.setCallback(mCallback);

            return dialog;
        }
    }
}
