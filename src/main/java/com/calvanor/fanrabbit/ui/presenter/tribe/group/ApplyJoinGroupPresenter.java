/*
 * Sends a request to join a group, with the applicant's message, through the shared GroupLoader,
 * and tells the activity only when the call succeeds.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.group;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.group.ApplyJoinGroupActivity;

public class ApplyJoinGroupPresenter extends BasePresenter<ApplyJoinGroupActivity>{
    public void sendApplyInfo(String groupId, String content) {
        GroupLoader.getInstance().applyJoinGroup(groupId, content)
                .compose(showLoadingDialog(false, DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                        // Failures are left to the ApiSubscriber defaults, so applySuccess runs
                        // only on a successful response, and the reply body is not read.
                        getV().applySuccess();
                    }
                });
    }
}
