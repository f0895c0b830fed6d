/*
 * Loads a tribe's manager list and removes a user from a position. The cancel call returns a
 * TribeCancelPositionBean. Its position count, together with the row index and the position and
 * user ids, is handed to cancelManagerSuc.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.position;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TribeCancelPositionBean;
import com.calvanor.fanrabbit.domain.impl.TribeManagerList;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.position.TribePositionActivity;

public class TribePositionPresenter extends BasePresenter<TribePositionActivity> {
    public void getManagerList(String id) {
        // The whole list arrives in one response; no page is passed.
        TribeLoader.getInstance().getManagerList(id).compose(dontShowDialog()).compose(getV().<TribeManagerList>bindToLifecycle()).subscribe(new ApiSubscriber<TribeManagerList>(getV(), true) {
            @Override
            public void onSuccess(TribeManagerList tribeManagerLists) {
                getV().getManagerListSuc(tribeManagerLists);
            }
        });
    }
    /**
     * position is a local index that only travels to the success callback; tid, pid and uid form
     * the request.
     */
    public void postCancelManager(final int position, String tid, String pid, String uid) {
        TribeLoader.getInstance().postCancelManager(tid, pid,uid).compose(showLoadingDialog(TribeCancelPositionBean.class)).compose(getV().<TribeCancelPositionBean>bindToLifecycle()).subscribe(new ApiSubscriber<TribeCancelPositionBean>(getV(), true) {
            @Override
            public void onSuccess(TribeCancelPositionBean bean) {
                getV().cancelManagerSuc(bean.getPositionNum(),position, pid,uid);
            }
        });
    }
}
