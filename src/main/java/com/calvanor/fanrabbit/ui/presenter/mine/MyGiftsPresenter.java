/*
 * Fetches one page of gifts for an id and tribe and feeds it to MyGiftsFragment, replacing the
 * list for page 1 and appending for later pages.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.domain.services.GoodsLoader;
import com.calvanor.fanrabbit.ui.fragment.mine.MyGiftsFragment;

public class MyGiftsPresenter extends BasePresenter<MyGiftsFragment> {
    public void getMyGifts(String id, String tribeId, final int page) {
        GoodsLoader.getInstance().myGiftsCenter(id, tribeId, page).compose(dontShowDialog()).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeGoods>(getV()) {
                    @Override
                    public void onSuccess(TribeGoods tribeGoods) {
                        // Any page above 1 appends, so a refresh must request page 1 to replace
                        // the list.
                        if (page > 1) {
                            getV().addData(tribeGoods.data);
                        } else {
                            getV().setData(tribeGoods.data);
                        }
                        // lastPage arrives as a string and is parsed here, so a non-numeric value
                        // throws NumberFormatException.
                        getV().setPage(page, Integer.parseInt(tribeGoods.lastPage));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Passes true when a later page fails and false when the first load fails.
                        getV().loadError(page > 1);
                    }
                });
    }
}
