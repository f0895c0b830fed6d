/*
 * Screen for changing the login password, with two password fields, an eye icon for each, and a
 * submit button. Each eye icon switches its field between masked and plain text. Submit hands the
 * raw old and new text to PasswordUpdatePresenter, which performs the update.
 * onUpdatePasswordSuccess shows a toast and closes the screen. Each field keeps its own visibility
 * flag, which is flipped after the field and its icon have been updated.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.TokenBean;
import com.calvanor.fanrabbit.ui.activity.login.UserAgreementActivity;
import com.calvanor.fanrabbit.ui.presenter.mine.PasswordUpdatePresenter;

public class PasswordUpdateActivity extends BaseActivity<PasswordUpdatePresenter> {

    /**
     * The old-password field is bound to the et_password id, not to an id that mentions "old".
     */
    @BindView(R.id.et_password)
    EditText etPasswordOld;
    @BindView(R.id.iv_password_old_status)
    ImageView ivPasswordOldStatus;
    @BindView(R.id.iv_password_status)
    ImageView ivPasswordStatus;
    @BindView(R.id.et_password_new)
    EditText etPasswordNew;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;


    /**
     * Both flags start false, matching fields that open masked; true means the text is currently
     * shown in plain.
     */
    private boolean isShowPassWordOld = false;
    private boolean isShowPassWord = false;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("修改登录密码");
    }

    @Override
    public PasswordUpdatePresenter newPresenter() {
        return new PasswordUpdatePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_update;
    }


    @OnClick({R.id.tv_submit, R.id.iv_password_old_status, R.id.iv_password_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // No checks happen here: empty strings are passed on as they are, and the
                // presenter decides what to do with them.
                getPresenter().doUpdatePassword(etPasswordOld.getText().toString(), etPasswordNew.getText().toString());
                break;
            case R.id.iv_password_old_status:
                doSwitchPassWordOld();
                break;
            case R.id.iv_password_status:
                doSwitchPassWord();
                break;
            case R.id.tvAgreement:
                UserAgreementActivity.toUserAgreementActivity(this);
                break;
        }
    }

    /**
     * Shows a success toast and closes the screen.
     */
    public void onUpdatePasswordSuccess(TokenBean bean) {
        showTs("密码修改成功");
        closeSelf();
    }

    private void doSwitchPassWordOld() {
        // When the field is masked, switch it to plain text and the show icon; otherwise mask it
        // again and use the hide icon.
        if (isShowPassWordOld == false) {
            etPasswordOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPasswordOldStatus.setImageResource(R.drawable.ic_show);
        } else {
            etPasswordOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPasswordOldStatus.setImageResource(R.drawable.ic_hide);
        }
        // Flipped only after the change is applied, so the flag describes the field's current
        // state.
        isShowPassWordOld = !isShowPassWordOld;
        etPasswordOld.postInvalidate();
        // Changing the transformation method can move the cursor, so it is put back after the last
        // character; for "abc" the selection is set to 3. An EditText's text is Editable and
        // therefore Spannable, so the cast holds. Empty text is skipped.
        CharSequence text = etPasswordOld.getText();
        if (!TextUtils.isEmpty(text)) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }


    /**
     * Same toggle as doSwitchPassWordOld, applied to the new-password field and its own flag.
     */
    private void doSwitchPassWord() {
        if (isShowPassWord == false) {
            etPasswordNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ivPasswordStatus.setImageResource(R.drawable.ic_show);
        } else {
            etPasswordNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ivPasswordStatus.setImageResource(R.drawable.ic_hide);
        }
        isShowPassWord = !isShowPassWord;
        etPasswordNew.postInvalidate();
        CharSequence text = etPasswordNew.getText();
        if (!TextUtils.isEmpty(text)) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * Starts this screen from the given activity through the Router helper, with no extras.
     */
    public static void toPasswordUpdateActivity(Activity activity) {
        Router.newIntent(activity).to(PasswordUpdateActivity.class).launch();
    }

}
