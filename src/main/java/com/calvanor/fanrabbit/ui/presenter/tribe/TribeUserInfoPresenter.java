/*
 * Shows one member's profile within a tribe and removes that member, calling TribeLoader and
 * reporting back to TribeUserInfoActivity. Both calls pass false and the expected bean class to
 * showLoadingDialog and bind to the activity's lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.TribeUserInfoBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.member.TribeUserInfoActivity;

public class TribeUserInfoPresenter extends BasePresenter<TribeUserInfoActivity> {

    public void getUserInfo(String userId, String tribeId) {
        TribeLoader.getInstance().getTribeUserInfo(userId, tribeId)
                .compose(showLoadingDialog(false, TribeUserInfoBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeUserInfoBean>(getV()) {
                    @Override
                    public void onSuccess(TribeUserInfoBean data) {
                        getV().loadUserInfoSuccess(data);
                    }
                });
    }

    /**
     * The parameters arrive as tribeId then userId, but kickOutTribe takes userId first, so they
     * are swapped in the call below, while type is passed through unchanged.
     */
    public void outTribe(String tribeId, String userId, int type) {
        TribeLoader.getInstance().kickOutTribe(userId, tribeId, type)
                .compose(showLoadingDialog(false, DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean data) {
                        // On success showTs shows the confirmation text and the activity finishes,
                        // so the user leaves the profile of the member who was just removed.
                        getV().showTs("操作成功");
                        getV().finish();
                    }
                });
    }


}
