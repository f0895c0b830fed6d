/*
 * Loads the signed-in user's profile, stores it in UserInfoManager and passes it to the mine
 * fragment. It also opens the user's own tribe list only when a login check passes. The cached
 * user is shared state that the profile-editing presenters in this package read and patch.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import android.app.Activity;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.enums.TribeCateTag;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeCateListActivity;
import com.calvanor.fanrabbit.ui.fragment.mine.MineFragment;
import com.calvanor.fanrabbit.utils.NavHelper;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

public class MinePresenter extends BasePresenter<MineFragment> {

    public void getUserInfo(String id){
        // The response goes into UserInfoManager before the fragment is told, so code in
        // onUserInfoSuccess can already read the new cached user.
        UserInfoLoader.getInstance().usersGet(id, "1","1")
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoBean>(getV()) {
                    @Override
                    public void onSuccess(UserInfoBean userInfoBean) {
                        UserInfoManager.setUser(userInfoBean);
                        getV().onUserInfoSuccess(userInfoBean);
                    }
                });
    }

    public void gotoMyTrible(Activity activity){
        // The list is opened with the TRIBE_MINE tag only when the inherited judeIsLogin check
        // returns true; otherwise nothing is started.
        if(judeIsLogin(activity)) {
            NavHelper.startActivity(activity, TribeCateListActivity.class,
                    TribeCateListActivity.getBundle(TribeCateTag.TRIBE_MINE));
        }
    }

    public boolean isLogin(Activity activity){
        // Returns false only after starting toLogin, so a caller should stop on false rather than
        // start a login itself.
        if (UserInfoManager.isLogin()) {
            return true;
        } else {
            toLogin(activity);
            return false;
        }
    }
}
