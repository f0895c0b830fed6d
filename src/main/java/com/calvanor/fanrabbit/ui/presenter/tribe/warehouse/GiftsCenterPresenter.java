/*
 * Fetches gift center goods one page at a time for GiftsCenterActivity, optionally filtered by a
 * keyword, and reports each outcome back to that activity. Page 1 replaces the shown list and
 * later pages extend it. The server's last-page number is handed over so the view can decide
 * whether more pages exist. No loading dialog is shown, and the stream is tied to the view's
 * lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.warehouse;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.domain.services.GoodsLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.warehouse.GiftsCenterActivity;

public class GiftsCenterPresenter extends BasePresenter<GiftsCenterActivity> {

    public void getGoodsList(String keyword,int page){
        GoodsLoader.getInstance().tribeGoodsCenter(keyword,page)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeGoods>(getV()) {
                    @Override
                    public void onSuccess(TribeGoods daRabbitBaseData) {
                        // Only pages above 1 append, so page 1 and any zero or negative page reset
                        // the list; page 3, for example, is added after pages 1 and 2.
                        if (page > 1){
                            getV().addData(daRabbitBaseData.data);
                        }else {
                            getV().setData(daRabbitBaseData.data);
                        }
                        // lastPage arrives as a string and is parsed here, so a non-numeric value
                        // makes parseInt throw inside onSuccess.
                        getV().setPage(page,Integer.parseInt(daRabbitBaseData.lastPage));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The flag tells the view whether the failure hit a later page (true for
                        // page 2) or the first load (false for page 1).
                        getV().loadError(page > 1);
                    }
                });

    }

}
