/*
 * Runs the settings screen's server calls: reporting a completed share, fetching the stable
 * version and then its details, and loading the share configuration for logged-in users. Each call
 * is bound to the SettingActivity lifecycle and hands its result to a view callback, except share
 * completion, whose result is ignored.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.google.gson.JsonObject;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.context.AppContext;
import com.calvanor.fanrabbit.domain.impl.ShareConfBean;
import com.calvanor.fanrabbit.domain.impl.VersionBean;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.domain.services.TaskLoader;
import com.calvanor.fanrabbit.ui.activity.mine.SettingActivity;

public class SettingPresenter extends BasePresenter<SettingActivity> {
    public void onShareComplete(String taskId, String channel, String releaseType) {
        // The loader receives releaseType before channel, the reverse of this method's own
        // parameter order. No dialog is shown, and success does nothing.
        TaskLoader.getInstance()
                .sharesTaskComplete(taskId, releaseType, channel)
                .compose(getV().bindToLifecycle())
                .compose(dontShowDialog())
                .subscribe(new ApiSubscriber<Object>(getV(), false) {
                    @Override
                    public void onSuccess(Object returnData) {
                    }
                });
    }

    public void versionsCode() {
        ConfigLoader.getInstance()
                .versionsCode("1")
                .compose(dontShowDialog(JsonObject.class))
                .compose(getV().<JsonObject>bindToLifecycle())
                .subscribe(new ApiSubscriber<JsonObject>(getV()) {
                    @Override
                    public void onSuccess(JsonObject obj) {
                        // Takes the stable field of the JSON reply as a string and passes it on
                        // unchanged.
                        String stable = obj.get("stable").getAsString();
                        getV().onVersionCodeSuccess(stable);
                    }
                });
    }

    public void versionsInfo(String version) {
        ConfigLoader.getInstance()
                .versionsInfo(version, "1", AppContext.getsInstance().getChannelId())
                .compose(dontShowDialog(VersionBean.class))
                .compose(getV().<VersionBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<VersionBean>(getV()) {
                    @Override
                    public void onSuccess(VersionBean db) {
                        getV().onVersionInfoSuccess(db);
                    }
                });
    }

    // 获取分享配置信息
    public void getShareConf() {
        // Only a logged-in user triggers the request; otherwise nothing is sent from here.
        if (judeIsLogin(getV())) {
            TaskLoader.getInstance()
                    .sharesApp()
                    .compose(showLoadingDialog())
                    .compose(getV().<ShareConfBean>bindToLifecycle())
                    .subscribe(new ApiSubscriber<ShareConfBean>(getV(), true) {
                        @Override
                        public void onSuccess(ShareConfBean shareConf) {
                            getV().getShareConfSuc(shareConf);
                        }
                    });
        }
    }
}
