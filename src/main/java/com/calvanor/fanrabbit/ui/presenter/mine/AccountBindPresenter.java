/*
 * Reads, adds and removes third-party account bindings for the current user. Every call uses the
 * cached user's centre id as the agent id, so a cached user must exist before any method runs.
 * Bind and unbind both return a token. That token replaces the one on the cached user before the
 * activity is told of the result, so later requests carry the updated token.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.BindInfoBean;
import com.calvanor.fanrabbit.domain.impl.TokenBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.calvanor.fanrabbit.ui.activity.mine.AccountBindActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import java.util.HashMap;
import java.util.Map;

public class AccountBindPresenter extends BasePresenter<AccountBindActivity> {
    public void getBindsInfo() {
        // Requires a cached user, since getUser() is dereferenced without a null check.
        String AgentId = UserInfoManager.getUser().getCenter_id();
        UserInfoLoader.getInstance().getBindsInfo(AgentId)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BindInfoBean>(getV()) {
                    @Override
                    public void onSuccess(BindInfoBean data) {
                        getV().onGetBindInfoSuccess(data);
                    }
                });
    }

    public void unBindType(String type) {
        String AgentId = UserInfoManager.getUser().getCenter_id();
        UserInfoLoader.getInstance().unbindType(type, AgentId)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TokenBean>(getV()) {
                    @Override
                    public void onSuccess(TokenBean data) {
                        // The user is read again and stored back with setUser so the new token is
                        // saved. If either value is null the cache is left as it was, but the
                        // activity is still notified.
                        UserInfoBean userInfoBean = UserInfoManager.getUser();
                        if (userInfoBean != null && data != null){
                            userInfoBean.setToken(data.token);
                            UserInfoManager.setUser(userInfoBean);
                        }
                        getV().onUnBindTypeSuccess(data);
                    }
                });
    }

    public void bindType(String type, String code, Map<String, String> session) {
        String AgentId = UserInfoManager.getUser().getCenter_id();
        // A null session is replaced by an empty map, so the loader always receives a map.
        if (session == null) {
            session = new HashMap<>();
        }
        UserInfoLoader.getInstance().bindType(type, AgentId, code, session)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TokenBean>(getV()) {
                    @Override
                    public void onSuccess(TokenBean data) {
                        UserInfoBean userInfoBean = UserInfoManager.getUser();
                        if (userInfoBean != null && data != null){
                            userInfoBean.setToken(data.token);
                            UserInfoManager.setUser(userInfoBean);
                        }
                        getV().onBindTypeSuccess(data);
                    }

                    // Only delegates to the default failure handling, so the activity gets no bind
                    // callback on failure.
                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                });
    }
}
