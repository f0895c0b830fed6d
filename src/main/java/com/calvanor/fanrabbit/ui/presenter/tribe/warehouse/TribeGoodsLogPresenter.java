/*
 * Fetches a tribe's goods log one page at a time for GoodsLogActivity and reports each result or
 * failure back to it. Page 1 replaces the activity's list and later pages append to it. The parsed
 * last-page number is passed on so the view can stop paging. No loading dialog is shown, and the
 * stream is tied to the view's lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.warehouse;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.domain.services.GoodsLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.warehouse.GoodsLogActivity;

public class TribeGoodsLogPresenter extends BasePresenter<GoodsLogActivity> {

    public void getGoodsList(String tribeId,int page){
        GoodsLoader.getInstance().tribeGoodsLog(tribeId,page)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeGoods>(getV()) {
                    @Override
                    public void onSuccess(TribeGoods daRabbitBaseData) {
                        // A page above 1 appends, so a refresh with page 1 clears older rows; page
                        // 2, for example, is added after page 1.
                        if (page > 1){
                            getV().addData(daRabbitBaseData.data);
                        }else {
                            getV().setData(daRabbitBaseData.data);
                        }
                        // lastPage comes back as a string; a non-numeric value makes parseInt
                        // throw here.
                        getV().setPage(page,Integer.parseInt(daRabbitBaseData.lastPage));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Passing page > 1 lets the view handle a failed later page (true for page
                        // 2) apart from a failed first load.
                        getV().loadError(page > 1);
                    }
                });

    }



}
