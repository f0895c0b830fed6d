/*
 * Searches a group's members by keyword and pages the results into the search activity.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.group;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GroupMemberListBean;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupMemberSearchActivity;

public class GroupMemberSearchPresenter extends BasePresenter<GroupMemberSearchActivity>{



    public void getGroupMemberList(String groupId, int page, String keyword) {
        GroupLoader.getInstance().getGroupMemberList(groupId,page,keyword)
                .compose(page==1?showLoadingDialog(false,GroupMemberListBean.class):dontShowDialog(GroupMemberListBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GroupMemberListBean>(getV()) {
                    @Override
                    public void onSuccess(GroupMemberListBean beeJsonBean) {
                        // The page number travels with the result so the activity knows which page
                        // the data belongs to. On error, loadError is called after the base
                        // handling.
                        getV().setMemberList(page,beeJsonBean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getV().loadError();
                    }
                });
    }
}
