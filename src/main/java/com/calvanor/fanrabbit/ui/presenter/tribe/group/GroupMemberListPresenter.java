/*
 * Runs the group member list: pages of members are fetched by group id, and join requests can be
 * approved or refused from the same screen. After an approve or refuse succeeds, the activity
 * shows a message and reloads through onRefresh, so the list reflects the server's new state.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.group;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GroupMemberListBean;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupMemberListActivity;

public class GroupMemberListPresenter extends BasePresenter<GroupMemberListActivity>{
    public void getGroupMemberList(String groupId, int page) {
        // An empty keyword is passed, so the request carries no search text. The first page is
        // wrapped by showLoadingDialog and later pages by dontShowDialog. For example, page 1
        // shows the dialog and page 2 does not.
        GroupLoader.getInstance().getGroupMemberList(groupId,page,"")
                .compose(page==1?showLoadingDialog(false,GroupMemberListBean.class):dontShowDialog(GroupMemberListBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GroupMemberListBean>(getV()) {
                    @Override
                    public void onSuccess(GroupMemberListBean beeJsonBean) {
                        // The requested page number is passed back with the data, because the
                        // response callback itself carries no page.
                        getV().setMemberList(page,beeJsonBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getV().loadError();
                    }
                });
    }

    public void refuseJoin(final String refWay, final String groupId, final String userId) {
        GroupLoader.getInstance().doRefuseUser(refWay,groupId,userId)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                        getV().showTs("拒绝成功");
                        // onRefresh runs after the message, so the list is reloaded only once the
                        // server has accepted the refusal. The same order applies to agreeJoin.
                        getV().onRefresh();
                    }
                });
    }

    public void agreeJoin(final String refWay, final String groupId, final String userId) {
        GroupLoader.getInstance().doAgreeUser(refWay,groupId,userId)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                        getV().showTs("加入成功");
                        getV().onRefresh();
                    }
                });
    }
}
