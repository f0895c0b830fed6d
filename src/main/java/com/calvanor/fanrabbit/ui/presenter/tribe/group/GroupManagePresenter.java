/*
 * Drives the group management screen: loading its summary, toggling join approval and private
 * chat, and the SMS-verified actions of dissolving the group or handing it to a new owner. The
 * code that checkCode and dismissGroup take comes from the SMS that sendCode requests, and
 * sendCode also starts the activity's countdown. Every call goes through a GroupLoader or
 * UserInfoLoader singleton, is wrapped by showLoadingDialog, and is bound to the activity's
 * lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.group;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GroupManageIndexBean;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupManageActivity;

public class GroupManagePresenter extends BasePresenter<GroupManageActivity>{

    public void sendCode(String phoneNum,String type) {
        // Any type other than exactly "transfer" selects "dissolve_army", including "Transfer"
        // with a different case. A null type throws a NullPointerException before any request is
        // made.
        UserInfoLoader.getInstance().doSmsCode(phoneNum, type.equals("transfer")?"change_lord":"dissolve_army")
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object o) {
                        // The countdown starts only after the server accepts the send request, so
                        // a failed send starts no countdown.
                        getV().startCountdown();
                    }
                });
    }

    public void dismissGroup(String groupId, String code) {
        GroupLoader.getInstance().dissolveGroup(groupId,code)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean o) {
                        getV().dissolveGroupSuccess();
                    }
                });
    }

    public void getGroupManageInfo(String groupId) {
        GroupLoader.getInstance().getGroupManageIndex(groupId)
                .compose(showLoadingDialog(false,GroupManageIndexBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GroupManageIndexBean>(getV()) {
                    @Override
                    public void onSuccess(GroupManageIndexBean beeJsonBean) {
                        getV().setManageInfo(beeJsonBean);
                    }
                });
    }

    /**
     * The group_check value goes to the server unchanged. On success only a fixed confirmation
     * message is shown.
     */
    public void changeGroupCheck(String streamId, int group_check) {
        GroupLoader.getInstance().changeGroupCheck(streamId,group_check)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                        getV().showTs("设置成功");
                    }
                });
    }

    public void checkCode(String phoneNum, String code) {
        // The purpose is fixed to "change_lord", which matches the code sendCode requests when
        // type is "transfer". checkCodeSuccess runs only when the server accepts the code.
        UserInfoLoader.getInstance().doCheckCode(phoneNum,code,"change_lord")
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object o) {
                        getV().checkCodeSuccess();
                    }
                });
    }

    public void setCanPrivateChat(String streamId) {
        GroupLoader.getInstance().setGroupPrivateChat(streamId)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                    }
                });
    }
}
