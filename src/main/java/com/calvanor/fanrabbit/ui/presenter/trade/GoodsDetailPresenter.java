/*
 * Fetches one goods item's detail through GoodsTradeLoader and hands it to the bound
 * GoodsDetailActivity via onGoodsDetailSuccess. The request shows a loading dialog and is bound to
 * the activity's lifecycle with bindToLifecycle. Failures get only the ApiSubscriber base
 * handling, because onError just calls super and the view gets no failure callback of its own.
 */
package com.calvanor.fanrabbit.ui.presenter.trade;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GoodsDetailBean;
import com.calvanor.fanrabbit.domain.services.GoodsTradeLoader;
import com.calvanor.fanrabbit.ui.fragment.trade.GoodsDetailActivity;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailActivity> {
    public void goodsDetail(String goodsId) {
        GoodsTradeLoader.getInstance().goodsDetail(goodsId)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsDetailBean>(getV()) {
                    @Override
                    public void onSuccess(GoodsDetailBean bean) {
                        getV().onGoodsDetailSuccess(bean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
