/*
 * Backs the screen for reviewing one join request: it loads the applicant's details, then approves
 * or refuses the request. refWay, groupId and userId identify the request and are sent unchanged
 * to GroupLoader in all three calls. After an approve or refuse succeeds, the activity shows a
 * message and finishes, so it closes itself rather than refreshing as the member list does.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.group;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.ApplyJoinUserDataBean;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.group.JoinGroupCheckActivity;

public class JoinGroupCheckPresenter extends BasePresenter<JoinGroupCheckActivity>{
    public void getApplyUserData(String refWay, String groupId, String userId) {
        // The applicant's data loads behind a loading dialog, and the bean is passed to
        // setUserData untouched.
        GroupLoader.getInstance().getApplyUserData(refWay,groupId,userId)
                .compose(showLoadingDialog(false,ApplyJoinUserDataBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ApplyJoinUserDataBean>(getV()) {
                    @Override
                    public void onSuccess(ApplyJoinUserDataBean beeJsonBean) {
                        getV().setUserData(beeJsonBean);
                    }
                });
    }

    public void refuseJoin(final String refWay, String groupId, String userId) {
        GroupLoader.getInstance().doRefuseUser(refWay,groupId,userId)
                .compose(showLoadingDialog(false,DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean beeJsonBean) {
                        getV().showTs("拒绝成功");
                        // The screen closes only on success. On failure it stays open, and the
                        // same request can be approved or refused again.
                        getV().finish();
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
                        getV().finish();
                    }
                });
    }
}
