/*
 * Manages a group's ban list: it loads the banned members, lifts the ban on one member, and sets
 * the group's speaking mode. Each call is a GroupLoader request wrapped by showLoadingDialog and
 * bound to the activity's lifecycle. Each reports success to the activity and leaves failures to
 * ApiSubscriber.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.group;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GroupSetMemberBean;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupSetBanActivity;

public class GroupSetBanPresenter extends BasePresenter<GroupSetBanActivity>{

    public void getBanUserList(String groupId) {
        GroupLoader.getInstance().getGroupBanList(groupId)
                .compose(showLoadingDialog(false,GroupSetMemberBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GroupSetMemberBean>(getV()) {
                    @Override
                    public void onSuccess(GroupSetMemberBean beeJsonBean) {
                        getV().setBanUserListData(beeJsonBean);
                    }
                });
    }

    /**
     * The whole entry is captured (hence final), not just its user id, and is handed back to
     * removeBanSuccess. The activity therefore receives the same instance it passed in.
     */
    public void removeBan(String groupId, final GroupSetMemberBean.ManagerListBean userInfoBean) {
        GroupLoader.getInstance().groupRemoveBan(groupId,userInfoBean.getUserId())
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                        getV().removeBanSuccess(userInfoBean);
                    }
                });
    }

    /**
     * speakModel is sent as a string without checks. On success only a fixed confirmation message
     * is shown.
     */
    public void setSpeakModel(String groupId, String speakModel) {
        GroupLoader.getInstance().setGroupSpeakModel(groupId,speakModel)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                        getV().showTs("设置成功");
                    }
                });
    }
}
