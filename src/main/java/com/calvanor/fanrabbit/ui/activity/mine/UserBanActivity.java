/*
 * Screen shown when the account is banned. Its title bar has a right-hand action that opens
 * AppealActivity. The login button opens the login screen and closes this one; clicks reach
 * onViewClicked through the generated binding.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.activity.login.LoginActivity;
import com.calvanor.fanrabbit.ui.presenter.mine.UserBanPresenter;

public class UserBanActivity extends BaseActivity<UserBanPresenter> {


    @Override
    public void initData(Bundle savedInstanceState) {
        // The lambda passes the activity context so AppealActivity launches from this screen.
        setTitleBarRightMsg("封号提示","申诉",(v)->{AppealActivity.toAppealActivity(context);});

    }

    @Override
    public UserBanPresenter newPresenter() {
        return new UserBanPresenter();
    }

    public static void toUserBanActivity(Activity context){
        Router.newIntent(context).to(UserBanActivity.class).launch();
    }

    @OnClick(R.id.btn_login)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // finish() runs after launching login, so pressing back from login does not return
                // to the ban notice.
                LoginActivity.toLoginActivity(context);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_ban;
    }
}
