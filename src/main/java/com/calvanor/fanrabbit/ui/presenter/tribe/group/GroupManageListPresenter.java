/*
 * Loads the groups tied to a user for the group management list, with no loading dialog, and
 * routes the result or a failure to the activity.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.group;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GroupListBean;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupManageListActivity;

public class GroupManageListPresenter extends BasePresenter<GroupManageListActivity>{
    public void getGroupList(String userId, int page) {
        // Only userId is sent. page is not part of the request and is only handed back to
        // setGroupListData with the result.
        GroupLoader.getInstance().getGroupList(userId)
                .compose(dontShowDialog(GroupListBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GroupListBean>(getV()) {
                    @Override
                    public void onSuccess(GroupListBean beeJsonBean) {
                        getV().setGroupListData(page,beeJsonBean);

                    }

                    @Override
                    public void onError(Throwable t) {
                        // loadError runs after the base error handling, so the activity learns
                        // that this load failed.
                        super.onError(t);
                        getV().loadError();

                    }
                });
    }
}
