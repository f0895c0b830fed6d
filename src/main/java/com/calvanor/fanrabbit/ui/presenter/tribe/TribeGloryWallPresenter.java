/*
 * Loads the fame wall of a tribe one page at a time for TribeGloryWallActivity. Each result goes
 * to getTribeFameWallListSuc together with its page number. A request that ends in onFail is
 * reported through getTribeFameWallListErr with the same page. The subscription is bound to the
 * view lifecycle and shows no dialog.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TribeFameWallListBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.glory.TribeGloryWallActivity;

public class TribeGloryWallPresenter extends BasePresenter<TribeGloryWallActivity> {

    public void getTribeFameWallList(String tribeId, final int page) {
        TribeLoader.getInstance().getTribeFameWallList(tribeId, page)
                .compose(dontShowDialog())
                .compose(getV().<TribeFameWallListBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeFameWallListBean>() {
                    @Override
                    public void onSuccess(TribeFameWallListBean wallListBean) {
                        getV().getTribeFameWallListSuc(wallListBean, page);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        // super.onFail runs the base handling first, then the page number tells
                        // the view which load failed. This handler covers onFail only, not
                        // onError.
                        getV().getTribeFameWallListErr(page);
                    }
                });
    }
}
