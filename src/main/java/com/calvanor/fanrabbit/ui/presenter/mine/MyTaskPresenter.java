/*
 * Loads four task lists and claims tasks for MyTaskActivity. myTaskTest starts four independent
 * requests together (online, daily, novice and tribe), and each delivers its list to its own view
 * callback. The responses can arrive in any order, so the view must accept those callbacks in any
 * sequence. userTaskReceive posts a claim for one task id and signals only success.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TaskBean;
import com.calvanor.fanrabbit.domain.services.TaskLoader;
import com.calvanor.fanrabbit.ui.activity.mine.MyTaskActivity;

import java.util.List;

public class MyTaskPresenter extends BasePresenter<MyTaskActivity> {

    public void myTaskTest() {
        // Only this request is composed with showLoadingDialog(). The daily, novice and tribe
        // requests use dontShowDialog().
        TaskLoader.getInstance().userTaskOnline().compose(showLoadingDialog()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<TaskBean>>(getV()) {
                    @Override
                    public void onSuccess(List<TaskBean> taskBeen) {
                        getV().onOnlineTaskSuccess(taskBeen);
                    }
                });
        TaskLoader.getInstance().userTaskDaily().compose(dontShowDialog()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<TaskBean>>(getV()) {
                    @Override
                    public void onSuccess(List<TaskBean> taskBeen) {
                        getV().onDailyTaskSuccess(taskBeen);
                    }
                });
        TaskLoader.getInstance().userTaskNovice().compose(dontShowDialog()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<TaskBean>>(getV()) {
                    @Override
                    public void onSuccess(List<TaskBean> taskBeen) {
                        getV().onNoviceTaskSuccess(taskBeen);
                    }
                });
        TaskLoader.getInstance().userTaskTribe().compose(dontShowDialog()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<TaskBean>>(getV()) {
                    @Override
                    public void onSuccess(List<TaskBean> taskBeen) {
                        getV().onTribeTaskSuccess(taskBeen);
                    }
                });

    }

    /**
     * The claim request composes showLoadingDialog() as well.
     */
    public void userTaskReceive(String id) {
        TaskLoader.getInstance().userTaskReceive(id).compose(showLoadingDialog())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<Object>(getV()) {
            @Override
            public void onSuccess(Object o) {
                // The response body is ignored, and the view gets a bare success signal.
                getV().onUserTaskReciveSuccess();
            }
        });
    }
}
