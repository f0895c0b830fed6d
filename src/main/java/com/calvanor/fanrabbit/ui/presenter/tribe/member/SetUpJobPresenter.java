/*
 * Supports appointing a tribe member to a position. getPositionList fetches a tribe's positions
 * and hands them to SetUpJobActivity, and addManager sends the chosen positionId and userId to
 * TribeLoader.addManager. The list fetch runs without a loading dialog, while the appointment
 * shows one. Both calls bind to the view's lifecycle, so their callbacks stop once the view is
 * torn down.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.member;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.TribePositionList;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.member.SetUpJobActivity;

public class SetUpJobPresenter extends BasePresenter<SetUpJobActivity> {
    public void getPositionList(String tribeId) {
        TribeLoader.getInstance().getPositionList(tribeId)
                .compose(dontShowDialog(TribePositionList.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribePositionList>(getV()) {
                    @Override
                    public void onSuccess(TribePositionList tribePositionList) {
                        // Only the inner position list is passed to the view, not the wrapper
                        // bean.
                        getV().setPositionListData(tribePositionList.getPositionList());
                    }
                });
    }

    public void addManager(String tribeId,String positionId,String userId) {
        TribeLoader.getInstance().addManager(tribeId,positionId,userId)
                .compose(showLoadingDialog(false, DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean bean) {
                            getV().showTs("任命成功");
                            // The activity finishes only after a successful appointment. On
                            // failure it stays open, because finish() appears only in onSuccess.
                            getV().finish();
                    }
                });
    }
}
