/*
 * Lets the user type a title for a tribe member and save it through the presenter. The user and
 * tribe ids come in as intent extras. The title bar's save button checks the text and calls
 * setUserTitle. A text-change subscription keeps the character-count label in step with the edit
 * field.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.presenter.tribe.member.SetUpUserTitlePresenter;
import com.calvanor.fanrabbit.utils.StringUtil;

public class SetUpUserTitleActivity extends BaseActivity<SetUpUserTitlePresenter> {

    public static void toSetUpUserTitleActivity(Activity activity, String userId, String tribeId) {
        Router.newIntent(activity).to(SetUpUserTitleActivity.class).putString("userId", userId).putString("tribeId", tribeId).launch();
    }

    @BindView(R.id.et_user_title)
    EditText mEtUserTitle;

    @BindView(R.id.tv_user_title_num)
    TextView mTvUserTitleNum;
    String userId;
    String tribeId;

    @Override
    public void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        tribeId = getIntent().getStringExtra("tribeId");
        // The handler reads the field when save is clicked. Empty text shows a toast and sends
        // nothing, but text made only of spaces is not empty and is sent.
        setTitleBarRightMsg(getString(R.string.text_set_up_title), getString(R.string.save), view -> {
            if (TextUtils.isEmpty(mEtUserTitle.getText().toString())) {
                showTs("请输入称号");
                return;
            }
            getPresenter().setUserTitle(tribeId, userId, mEtUserTitle.getText().toString());

        });
        // bindToLifecycle ends the subscription with the activity. After each edit, setMaxCountTip
        // rewrites mTvUserTitleNum from the field's current text.
        RxTextView.afterTextChangeEvents(mEtUserTitle).compose(bindToLifecycle()).subscribe(textViewAfterTextChangeEvent -> {
            StringUtil.setMaxCountTip(mEtUserTitle, mTvUserTitleNum);
        });
    }

    @Override
    public SetUpUserTitlePresenter newPresenter() {
        return new SetUpUserTitlePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_up_user_title;
    }
}
