/*
 * Sets a member's title within a tribe by passing tribeId, userId and title to
 * TribeLoader.setUserTitle under a loading dialog. On success it shows a toast and finishes
 * SetUpUserTitleActivity.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.member;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.member.SetUpUserTitleActivity;

public class SetUpUserTitlePresenter extends BasePresenter<SetUpUserTitleActivity> {
    public void setUserTitle(String tribeId,String userId,String title) {
        TribeLoader.getInstance().setUserTitle(tribeId,userId,title)
                .compose(showLoadingDialog(false, DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean bean) {
                        getV().showTs("设置成功");
                        // A failed request leaves the activity open, since finish() is called only
                        // in onSuccess.
                        getV().finish();
                    }
                });
    }
}
