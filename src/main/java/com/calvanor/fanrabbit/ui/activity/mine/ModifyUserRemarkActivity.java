/*
 * Edits a remark for the id passed to to(), starting from the nickname passed alongside it. The
 * title-bar save sends the current text with that id through the presenter. updateSuccess then
 * just closes the screen without setting a result.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.presenter.mine.ModifyUserRemarkPresenter;

public class ModifyUserRemarkActivity extends BaseActivity<ModifyUserRemarkPresenter> {

    @BindView(R.id.et_nickname_str)
    EditText mEtNicknameStr;
    String id, nickName;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The lambda copies the current text into nickName before sending. From then on the field
        // holds what was saved, not the value passed in.
        setTitleBarRightMsg("修改备注", getString(R.string.text_save), (view -> {
            nickName = mEtNicknameStr.getText().toString();
            getPresenter().usersUpdate(id, nickName);
        }));
        id = getIntent().getStringExtra("id");
        nickName = getIntent().getStringExtra("nickName");
        mEtNicknameStr.setText(nickName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_user_remark;
    }

    @Override
    public ModifyUserRemarkPresenter newPresenter() {
        return new ModifyUserRemarkPresenter();
    }

    public void updateSuccess() {

        finish();
    }

    public static void to(Activity c, String nickName, String id) {
        Router.newIntent(c)
                .putString("nickName", nickName)
                .putString("id", id)
                .to(ModifyUserRemarkActivity.class)
                .launch();
    }

    @OnClick(R.id.iv_nickname_delete)
    public void onViewClicked() {
        // Clears the text box only, and nothing is saved until the title-bar action is used.
        mEtNicknameStr.setText(null);

    }
}
