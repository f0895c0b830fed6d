/*
 * Backs the glory wall management screen with three requests. One loads pages of fame-wall
 * entries, one toggles an entry's pinned state, and one deletes an entry. The two changes carry
 * flags and a list position that the server never sees. Those values are only handed back on
 * success so the view can update the matching row in place.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.TribeFameWallListBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.glory.TribeGloryWallManagerActivity;

public class TribeGloryWallManagerPresenter extends BasePresenter<TribeGloryWallManagerActivity> {

    public void getTribeFameWallList(String tribeId, final int page) {
        TribeLoader.getInstance().getTribeFameWallList(tribeId, page)
                .compose(dontShowDialog())
                .compose(getV().<TribeFameWallListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeFameWallListBean>() {
                    @Override
                    public void onSuccess(TribeFameWallListBean wallListBean) {
                        getV().getTribeFameWallListSuc(wallListBean, page);
                    }
                });
    }

    /**
     * isDefTop and position are not sent to postTopOrCancel; they only travel to
     * postTopOrCancelSuc so the view knows which row changed and from which state.
     */
    public void postTopOrCancel(String tribeCode, String fameId, final boolean isDefTop, final int position) {
        TribeLoader.getInstance().postTopOrCancel(tribeCode, fameId)
                .compose(showLoadingDialog())
                .compose(getV().<DataNullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV(), true) {
                    @Override
                    public void onSuccess(DataNullBean dataNullBean) {
                        // Reached only on success, so the view changes its list only after the
                        // server has accepted the pin change.
                        getV().postTopOrCancelSuc(isDefTop, position);
                    }
                });
    }

    /**
     * isTopList and position are passed through unchanged to deleteGlorySuc so the view can remove
     * the item from the right list at the right index.
     */
    public void postDeleteGlory(String tribeCode, String fameId, final boolean isTopList, final int position) {
        TribeLoader.getInstance().postDeleteGlory(tribeCode, fameId)
                .compose(showLoadingDialog())
                .compose(getV().<DataNullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV(), true) {
                    @Override
                    public void onSuccess(DataNullBean dataNullBean) {
                        // On failure nothing is removed, because deleteGlorySuc is only called
                        // from onSuccess.
                        getV().deleteGlorySuc(isTopList, position);
                    }
                });
    }

}
