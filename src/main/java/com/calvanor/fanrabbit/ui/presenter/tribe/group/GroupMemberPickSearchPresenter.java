/*
 * Serves a picker that lists the group members eligible for an action and then applies that action
 * to a chosen member: ban, make manager, remove from the group, or hand over ownership. pickModel
 * and keyword are sent with the list request to choose and filter the returned members. Paging
 * works as in the other member lists, with a loading dialog only for page 1. Each action is a
 * single GroupLoader call whose success callback tells the activity, and failures fall to
 * ApiSubscriber's defaults.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.group;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GroupMemberListBean;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupMemberPickSearchActivity;

public class GroupMemberPickSearchPresenter extends BasePresenter<GroupMemberPickSearchActivity>{

    public void getCanSetMemberList(String groupId, final int page, int pickModel, String keyword) {
        GroupLoader.getInstance().getGroupCanSetMember(groupId,pickModel,page,keyword)
                .compose(page==1?showLoadingDialog(false,GroupMemberListBean.class):dontShowDialog(GroupMemberListBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GroupMemberListBean>(getV()) {
                    @Override
                    public void onSuccess(GroupMemberListBean beeJsonBean) {
                        getV().loadSuccess(page,beeJsonBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // loadError runs after the base error handling, so the activity learns
                        // that this page failed.
                        getV().loadError();
                    }
                });
    }

    public void addBanUser(String groupId, String userId) {
        GroupLoader.getInstance().groupSetBan(groupId,userId)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                        // Banning and manager assignment both report through the same setSuccess
                        // callback, so the activity cannot tell from the callback which action
                        // finished.
                        getV().setSuccess();
                    }
                });
    }

    public void addManager(String groupId, String userId) {
        GroupLoader.getInstance().groupSetManager(groupId,userId)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                        getV().setSuccess();
                    }
                });
    }

    public void kickUser(String groupId, String userId) {
        GroupLoader.getInstance().kickOutUser(groupId,userId)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                        getV().kickUserSuccess();
                    }
                });
    }

    public void changeLord(String groupId, String userId) {
        GroupLoader.getInstance().changeLord(groupId,userId)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                        // Unlike the other actions, changeSuccess receives the response body,
                        // which is typed as a DataNullBean.
                        getV().changeSuccess(beeJsonBean);
                    }
                });
    }
}
