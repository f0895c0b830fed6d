/*
 * Lets the current owner search a tribe's members by keyword and then transfer the tribe to one of
 * them. searchUser feeds pages of matches to setMemberList or reports loadError with the page
 * number. transferTribe performs the handover and reports transferSuccess. Both calls go through
 * TribeLoader and are bound to the TransferTribeSearchActivity lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.TribeAllMemberBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.TransferTribeSearchActivity;

public class TransferTribeSearchPresenter extends BasePresenter<TransferTribeSearchActivity> {

    /**
     * The keyword goes straight into getTransferMembers. page is final because the anonymous
     * subscriber echoes it back.
     */
    public void searchUser(String tribeId, String keyWord, final int page) {
        TribeLoader.getInstance().getTransferMembers(tribeId, keyWord, page)
                .compose(page == 1 ? showLoadingDialog(false, TribeAllMemberBean.class) : dontShowDialog(TribeAllMemberBean.class))
                .compose(getV().<TribeAllMemberBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeAllMemberBean>(getV()) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // loadError receives the page so the view can tell a failed first search
                        // from a failed later page.
                        getV().loadError(page);
                    }

                    @Override
                    public void onSuccess(TribeAllMemberBean tribeAllMemberBean) {
                        getV().setMemberList(page, tribeAllMemberBean);
                    }
                });
    }

    public void transferTribe(String tribeId, String userId) {
        // This is the same transfer request the unfiltered member list uses; only transferSuccess
        // is called, and errors fall to ApiSubscriber's default handling.
        TribeLoader.getInstance().transferTribe(tribeId, userId)
                .compose(showLoadingDialog(false, DataNullBean.class))
                .compose(getV().<DataNullBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean dataNullBean) {
                        getV().transferSuccess();
                    }
                });
    }

}
