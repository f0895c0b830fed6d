/*
 * Loads a tribe's positions and deletes one of them, reporting the results to
 * TribePositionEditActivity. The delete carries the caller's index through the request so that
 * deletePositionSuc can tell the view which entry was removed.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.position;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.TribePositionList;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.position.TribePositionEditActivity;

public class TribePositionEditPresenter extends BasePresenter<TribePositionEditActivity> {

    public void getPositionList(String id) {
        TribeLoader.getInstance().getPositionList(id).compose(dontShowDialog()).compose(getV().<TribePositionList>bindToLifecycle()).subscribe(new ApiSubscriber<TribePositionList>(getV(), true) {
            @Override
            public void onSuccess(TribePositionList tribePositionLists) {
                getV().getPositionList(tribePositionLists);
            }
        });
    }

    /**
     * position is only echoed back on success; tid and pid identify the position on the server.
     */
    public void postDeletePosition(final int position, String tid, String pid) {
        TribeLoader.getInstance().postDeletePosition(tid, pid).compose(showLoadingDialog()).compose(getV().<DataNullBean>bindToLifecycle()).subscribe(new ApiSubscriber<DataNullBean>(getV(), true) {
            @Override
            public void onSuccess(DataNullBean dataNullBean) {
                getV().deletePositionSuc(position);
            }
        });
    }
}
