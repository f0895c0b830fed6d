/*
 * Backs the group details screen: each public method starts one GroupLoader request for a group
 * id, wraps it with showLoadingDialog and the activity's lifecycle binding, and reports success
 * through a matching activity callback. Leaving a group takes two steps: dropOutGroupPrepare shows
 * a confirmation popup, and dropOutGroup sends the request and closes that popup if the request
 * fails. Errors not handled here fall to ApiSubscriber's defaults.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.group;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GroupDataBean;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupDataActivity;

public class GroupDataPresenter extends BasePresenter<GroupDataActivity>{
    public void getGroupData(String groupId) {
        // The fetched GroupDataBean is handed to the activity unchanged.
        GroupLoader.getInstance().getGroupData(groupId)
                .compose(showLoadingDialog(false, GroupDataBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GroupDataBean>(getV()) {
                    @Override
                    public void onSuccess(GroupDataBean beeJsonBean) {
                        getV().setGroupData(beeJsonBean);
                    }
                });
    }

    public void joinGroup(String groupId) {
        GroupLoader.getInstance().joinGroup(groupId)
                .compose(showLoadingDialog(false, DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                        getV().joinGroupSuccess();
                    }
                });
    }

    /**
     * msgDisturb is passed through as given, with no range check here. On success only a fixed
     * confirmation message is shown, so nothing else on screen is changed from this method.
     */
    public void setGroupNotify(String groupId, int msgDisturb) {
        GroupLoader.getInstance().setGroupMsgNotify(groupId, msgDisturb)
                .compose(showLoadingDialog(false, DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                        getV().showTs("设置成功");
                    }
                });

    }

    public void dropOutGroup(String groupId) {
        GroupLoader.getInstance().doDropOutGroup(groupId)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                        getV().dropOutSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // The base failure handling runs first, and then the popup is dismissed so
                        // a failed leave does not keep it open. On success, dropOutSuccess is the
                        // only callback.
                        super.onFail(error);
                        getV().dismissDropOutPop();
                    }
                });
    }

    /**
     * This method makes no request and only asks the activity to show the leave confirmation. The
     * network call happens only in dropOutGroup.
     */
    public void dropOutGroupPrepare() {
        getV().showDropOutPop();
    }
}
