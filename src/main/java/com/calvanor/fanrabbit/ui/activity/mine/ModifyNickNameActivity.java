/*
 * Lets the user change a nickname. The launcher puts the user id and the current nickname into the
 * intent. initData restores both and wires the title-bar save action, which passes the trimmed
 * text and the id to the presenter's usersUpdate. updateSuccess closes the screen.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.presenter.mine.ModifyNickNamePresenter;

/**
 * Edits the signed-in user's nickname ("id" and "nickName" extras); saving sends it and closes.
 */
public class ModifyNickNameActivity extends BaseActivity<ModifyNickNamePresenter> {

    @BindView(R.id.et_nickname_str)
    EditText mEtNicknameStr;
    /**
     * User id from the launching intent, kept so the save action can pass it to usersUpdate; it is
     * null if the extra was missing.
     */
    String id;

    public static void toModifyNickNameActivity(Activity activity, String id, String nickName) {
        Router.newIntent(activity).to(ModifyNickNameActivity.class)
                .putString("id", id)
                .putString("nickName", nickName)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        mEtNicknameStr.setHint(R.string.text_nickname_hint);
        mEtNicknameStr.setText(getIntent().getStringExtra("nickName"));
        setTitleBarRightMsg(getString(R.string.text_modify_nickname), getString(R.string.text_save), view -> {
            // Trimming first makes an all-blank entry such as "   " count as empty, so the hint
            // appears as a toast and nothing is sent.
            String name = mEtNicknameStr.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showTs(getString(R.string.text_nickname_hint));
                return;
            }
            getPresenter().usersUpdate(id, name);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_user_remark;
    }

    @Override
    public ModifyNickNamePresenter newPresenter() {
        return new ModifyNickNamePresenter();
    }

    public void updateSuccess() {
        finish();
    }

    @OnClick(R.id.iv_nickname_delete)
    public void onViewClicked() {
        // Empties the field, so the hint set in initData shows again.
        mEtNicknameStr.setText(null);
    }
}
