/*
 * Loads a group's manager list and removes one manager, reporting each success to the manager
 * settings activity. Both calls are GroupLoader requests wrapped by showLoadingDialog and bound to
 * the activity's lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.group;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GroupSetMemberBean;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupSetManagerActivity;

public class GroupSetManagerPresenter extends BasePresenter<GroupSetManagerActivity>{


    public void getGroupManagerList(String groupId) {
        GroupLoader.getInstance().getGroupManagerList(groupId)
                .compose(showLoadingDialog(false,GroupSetMemberBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GroupSetMemberBean>(getV()) {
                    @Override
                    public void onSuccess(GroupSetMemberBean beeJsonBean) {
                        getV().setManagerListData(beeJsonBean);
                    }
                });
    }

    public void removeManager(String groupId, final GroupSetMemberBean.ManagerListBean model) {
        // Only the user id goes to the server, but the final model parameter is captured by the
        // subscriber and given back to removeSuccess. The activity therefore receives the exact
        // entry it passed in.
        GroupLoader.getInstance().groupRemoveManager(groupId,model.getUserId())
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                        getV().removeSuccess(model);
                    }
                });
    }
}
