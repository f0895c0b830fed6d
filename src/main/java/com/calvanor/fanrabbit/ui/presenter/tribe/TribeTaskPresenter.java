/*
 * Loads the tribe task list and claims a task's reward for TribeTaskActivity. Both calls go
 * through the TaskLoader singleton and are bound to the activity's lifecycle. The list uses
 * dontShowDialog and the claim uses showLoadingDialog, and each success goes straight to a single
 * callback on the activity.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TaskBean;
import com.calvanor.fanrabbit.domain.services.TaskLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeTaskActivity;

import java.util.List;

public class TribeTaskPresenter extends BasePresenter<TribeTaskActivity> {

    public void userTaskTribe(){
        TaskLoader.getInstance().userTaskTribe().compose(dontShowDialog()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<TaskBean>>(getV()) {
                    @Override
                    public void onSuccess(List<TaskBean> taskTribeBeans) {
                        getV().onTribeTaskSuccess(taskTribeBeans);
                    }
                });
    }

    /**
     * 领取积分
     * @param id
     */
    public void userTaskReceive(String id){
        // The response body is dropped, and onUserTaskReciveSuccess is called with no arguments,
        // so the activity receives no updated data.
        TaskLoader.getInstance().userTaskReceive(id).compose(showLoadingDialog())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<Object>(getV()) {
            @Override
            public void onSuccess(Object o) {
                getV().onUserTaskReciveSuccess();
            }
        });
    }

}
