/*
 * Collects a game account and password in a themed dialog and hands them to an IOperationListener.
 * init wires the views: a clear icon that tracks whether the account field has text, an eye icon
 * that toggles password masking, a close icon, and a submit button that ignores presses until both
 * fields are filled. The close icon, a cancel and a back press each report onCloseDialog. A valid
 * submit calls onSubmit, dismissing first unless mDismissWhenSubmit was turned off. The nested
 * Builder sets tips, prefilled values, style, cancelability and the listener, and returns a
 * configured instance.
 */
package com.calvanor.fanrabbit.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.calvanor.fanrabbit.R;

public class CheckGameUserDialog extends Dialog {

    TextView                      tvSubmit;
    ImageView                     ivClose;
    Context context;
    private ImageView             mIVVisible;
    private ImageView             mIVClear;
    EditText    etUser;
    EditText    etPassword;
    TextView    mTVTips;
    private IOperationListener    mOperationListener;
    /**
     * True by default, so the dialog closes as soon as a valid submit is made; false leaves it
     * open until the caller dismisses it.
     */
    private boolean               mDismissWhenSubmit = true;

    /**
     * False means the password is masked; doSwitchPassWord flips it.
     */
    private boolean bShowPassword = false;

    public CheckGameUserDialog(Context context) {
        this(context, R.style.CustomDialog);
    }

    public CheckGameUserDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        init();
    }

    /**
     * Does not run init, so no views, handlers or window size are set up on this path.
     */
    protected CheckGameUserDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public boolean isDismissWhenSubmit() {
        return mDismissWhenSubmit;
    }

    public void setDismissWhenSubmit(boolean dismissWhenSubmit) {
        mDismissWhenSubmit = dismissWhenSubmit;
    }

    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_wallet_check_game_user, null);
        mTVTips = (TextView) view.findViewById(R.id.tv_game_user_dialog_tips);
        etUser = (EditText) view.findViewById(R.id.etUser);
        etPassword = (EditText) view.findViewById(R.id.etPassword);
        tvSubmit = (TextView) view.findViewById(R.id.tvSubmit);
        mIVClear = (ImageView) view.findViewById(R.id.iv_check_game_user_dialog_account_clear);
        mIVVisible = (ImageView) view.findViewById(R.id.iv_check_game_user_dialog_pw_visible);

        mIVClear.setOnClickListener(v -> {
            // Hides itself before clearing; the text watcher would also hide it once the field is
            // empty.
            mIVClear.setVisibility(View.INVISIBLE);
            etUser.setText("");
        });
        mIVVisible.setOnClickListener(v -> {
            doSwitchPassWord();
        });
        etUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon uses INVISIBLE rather than GONE, so its space in the layout is
                // kept when it disappears.
                mIVClear.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.INVISIBLE : View.VISIBLE);
            }
        });
        ivClose = (ImageView) view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> {
            // Dismisses first, then tells the listener the dialog was closed without a submit.
            dismiss();
            if (mOperationListener != null) {
                mOperationListener.onCloseDialog();
            }
        });
        setContentView(view);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();  //获取对话框当前的参数值
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = (int) (d.getWidth() * 0.832);    //宽度为屏幕的0.832
        getWindow().setAttributes(layoutParams);
        tvSubmit.setOnClickListener((v) -> {
            // An empty account or password makes the press do nothing, and no message is shown.
            if (Kits.Empty.check(etUser.getText().toString())) {
                return;
            }
            if (Kits.Empty.check(etPassword.getText().toString())) {
                return;
            }
            // The dialog is dismissed before onSubmit, but the field texts are read afterwards
            // from the views, which still exist.
            if (mDismissWhenSubmit) {
                dismiss();
            }
            if (mOperationListener != null) {
                mOperationListener.onSubmit(etUser.getText().toString(), etPassword.getText().toString());
            }
        });
        // Any cancel of the dialog also reports onCloseDialog.
        setOnCancelListener((dialog) -> {
            if (mOperationListener != null) {
                mOperationListener.onCloseDialog();
            }
        });

    }

    private void doSwitchPassWord() {
        //set password transformation.
        if (!bShowPassword) {
            // While masked, switch to plain text with the show icon; otherwise mask again with the
            // hide icon.
            etPassword.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            mIVVisible.setImageResource(R.drawable.ic_show);
        } else {
            etPassword
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
            mIVVisible.setImageResource(R.drawable.ic_hide);
        }

        // The flag flips only after the method change, so it always matches the current state.
        bShowPassword = !bShowPassword;
        etPassword.postInvalidate();
        // cursor
        CharSequence Sequence = etPassword.getText();
        // The cursor is placed at the end of the password after the switch; the text of an
        // EditText is Editable, and so Spannable, which makes the cast hold.
        if (!TextUtils.isEmpty(Sequence)) {
            Spannable spanText = (Spannable) Sequence;
            Selection.setSelection(spanText, Sequence.length());
        }
    }

    public CheckGameUserDialog addBtnClickListener(IOperationListener listener) {
        // Replaces any earlier listener; null leaves every click without a notification.
        mOperationListener = listener;
        return this;
    }

    public void setTVTips(String text) {
        // Null or empty tips hide the tips view.
        if (TextUtils.isEmpty(text)) {
            mTVTips.setVisibility(View.GONE);
        } else {
            mTVTips.setText(text);
            mTVTips.setVisibility(View.VISIBLE);
        }
    }

    public void setGameAccount(String gameAccount) {
        // Null or empty values are ignored, leaving the field as it is; a prefilled account also
        // shows the clear icon through the text watcher.
        if (etUser != null && !TextUtils.isEmpty(gameAccount)) {
            etUser.setText(gameAccount);
        }
    }
    public void setGamePassword(String gamePassword) {
        if (etPassword != null && !TextUtils.isEmpty(gamePassword)) {
            etPassword.setText(gamePassword);
        }
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed cancels only a cancelable dialog; the explicit dismiss closes it in
        // every case before onCloseDialog is reported.
        super.onBackPressed();
        dismiss();
        if (mOperationListener != null) {
            mOperationListener.onCloseDialog();
        }
    }

    /**
     * Leaves onCloseDialog empty so callers only implement onSubmit.
     */
    public static abstract class OnSubmitListener implements IOperationListener {
        @Override
        public void onCloseDialog() {

        }
    }
    public interface IOperationListener {
        void onSubmit(String account,String psw);
        void onCloseDialog();
    }
    public static class Builder {
        private Context               mContext;
        /**
         * Defaults are cancelable, the CustomDialog style and dismiss on submit.
         */
        private boolean               mCancelable = true;
        private int                   mStyleResId = R.style.CustomDialog;
        private IOperationListener    mOperationListener;
        private String                mTips;
        private boolean               mDismissWhenSubmit = true;
        private String                mCachedAccount;
        private String                mCachedPassword;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTips(String tips) {
            mTips = tips;
            return this;
        }

        public Builder setTips(@StringRes int resId) {
            // Resolves the string resource through the builder context at once.
            setTips(mContext.getString(resId));
            return this;
        }

        public Builder setCachedAccount(String cachedAccount) {
            mCachedAccount = cachedAccount;
            return this;
        }

        public Builder setCachedPassword(String cachedPassword) {
            mCachedPassword = cachedPassword;
            return this;
        }

        public boolean isDismissWhenSubmit() {
            return mDismissWhenSubmit;
        }

        public Builder setDismissWhenSubmit(boolean dismissWhenSubmit) {
            mDismissWhenSubmit = dismissWhenSubmit;
            return this;
        }

        public boolean isCancelable() {
            return mCancelable;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public int getStyleResId() {
            return mStyleResId;
        }

        public Builder setStyleResId(int styleResId) {
            mStyleResId = styleResId;
            return this;
        }

        public Builder setOpterationListener(IOperationListener listener) {
            mOperationListener = listener;
            return this;
        }

        public CheckGameUserDialog build() {
            // Empty cached values leave the fields blank and empty tips hide the tips view; a null
            // listener means no callback is sent.
            CheckGameUserDialog dialog = new CheckGameUserDialog(mContext, mStyleResId);
            dialog.setCancelable(mCancelable);
            dialog.addBtnClickListener(mOperationListener);
            dialog.setDismissWhenSubmit(mDismissWhenSubmit);
            dialog.setGameAccount(mCachedAccount);
            dialog.setGamePassword(mCachedPassword);
            dialog.setTVTips(mTips);
            return dialog;
        }
    }
}
