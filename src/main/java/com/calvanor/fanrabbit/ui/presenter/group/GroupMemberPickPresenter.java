/*
 * Drives the member-pick screen. It loads pages of group members through GroupLoader and sends
 * four single-member actions: ban, set manager, kick and changeLord. Every request is first
 * wrapped in a dialog transformer, then bound to the view's lifecycle, and its result is reported
 * back through a callback on GroupMemberPickActivity. The class keeps no state between calls, so
 * the view has to track which page and which action it asked for.
 */
package com.calvanor.fanrabbit.ui.presenter.group;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GroupMemberListBean;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupMemberPickActivity;

public class GroupMemberPickPresenter extends BasePresenter<GroupMemberPickActivity>{

    public void getCanSetMemberList(String groupId,int page, int type) {
            // Only page 1 shows the loading dialog; page 2 and later use dontShowDialog, so
            // loading more stays silent. The loader receives type before page, plus an empty
            // trailing string.
            GroupLoader.getInstance().getGroupCanSetMember(groupId, type, page ,"")
                    .compose(page==1 ?showLoadingDialog(false,GroupMemberListBean.class):dontShowDialog(GroupMemberListBean.class))
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<GroupMemberListBean>(getV()) {
                        @Override
                        public void onSuccess(GroupMemberListBean bean) {
                            getV().loadSuccess(page,bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The default ApiSubscriber error handling runs first, then the view
                            // is told the load failed so it can reset its list.
                            super.onError(e);
                            getV().loadError();
                        }
                    });
    }

    /**
     * There is no onError override here, so a failed ban gets only ApiSubscriber's default
     * handling and the view gets no callback.
     */
    public void addBanUser(String sessionId,String uid) {
        GroupLoader.getInstance().groupSetBan(sessionId, uid)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean dataNullBean) {
                        // Adding a manager ends in the same setSuccess callback, so the callback
                        // alone does not tell the view which action succeeded.
                        getV().setSuccess();
                    }
                });
    }

    public void addManager(String sessionId,String uid) {
        GroupLoader.getInstance().groupSetManager(sessionId, uid)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean dataNullBean) {
                        getV().setSuccess();
                    }
                });
    }

    public void kickUser(String sessionId,String uid) {
        GroupLoader.getInstance().kickOutUser(sessionId, uid)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean dataNullBean) {
                        getV().kickUserSuccess();
                    }
                });
    }

    public void changeLord(String sessionId,String uid) {
        GroupLoader.getInstance().changeLord(sessionId, uid)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean dataNullBean) {
                        // This is the only action that passes the response bean on to the view.
                        getV().changeSuccess(dataNullBean);
                    }
                });
    }
}
