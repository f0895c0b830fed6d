/*
 * Backs the tribe transfer screen with two requests. getMemberList pages through the members that
 * can receive the tribe, and transferTribe hands the tribe to one chosen user. Each request goes
 * through TribeLoader, is bound to the TransferTribeActivity lifecycle and reports back through
 * that view's callbacks.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.TribeAllMemberBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.TransferTribeActivity;

public class TransferTribePresenter extends BasePresenter<TransferTribeActivity> {

    /**
     * On success this only calls transferSuccess; the DataNullBean result is not read. Failures
     * are left to ApiSubscriber's default handling, so the view gets no callback for them here.
     */
    public void transferTribe(String tribeId, String userId) {
        TribeLoader.getInstance().transferTribe(tribeId, userId)
                .compose(showLoadingDialog(false, DataNullBean.class))
                .compose(getV().<DataNullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean o) {
                        getV().transferSuccess();
                    }
                });
    }

    /**
     * The empty keyword asks getTransferMembers for the list without a search term. page is final
     * so both callbacks can hand it back to the view.
     */
    public void getMemberList(String tribeId, final int page) {
        TribeLoader.getInstance().getTransferMembers(tribeId, "", page)
                .compose(page == 1 ? showLoadingDialog(false, TribeAllMemberBean.class) : dontShowDialog(TribeAllMemberBean.class))
                .compose(getV().<TribeAllMemberBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeAllMemberBean>(getV()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // super.onError runs the base handling first. The page is passed on so the
                        // view knows whether the first load or a later page failed.
                        getV().loadError(page);
                    }

                    @Override
                    public void onSuccess(TribeAllMemberBean tribeAllMemberBean) {
                        getV().setMemberList(page, tribeAllMemberBean);
                    }
                });
    }

}
