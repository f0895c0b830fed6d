/*
 * Backs an order preview that identifies the destination by an address id rather than by the
 * village and personal fields of the gold-trade variant. It fetches goods for a SKU and saves the
 * order. Each call shows a loading dialog and is bound to the activity lifecycle. Each reports to
 * the view with a success callback or, after the base error handling, a fail callback.
 */
package com.calvanor.fanrabbit.ui.presenter.trade;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GoodsBean;
import com.calvanor.fanrabbit.domain.impl.OrderBean;
import com.calvanor.fanrabbit.domain.services.GoodsTradeLoader;
import com.calvanor.fanrabbit.ui.fragment.trade.GoodsOrderPreviewActivity;

public class GoodsOrderPreviewPresenter extends BasePresenter<GoodsOrderPreviewActivity> {
    /**
     * The view gets the GoodsBean on success, or onGoodsTradeBuyFail once the base error handling
     * has run.
     */
    public void goodsTradeBuy(String skuId) {
        GoodsTradeLoader.getInstance().goodsTradeBuy(skuId)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsBean>(getV()) {
                    @Override
                    public void onSuccess(GoodsBean bean) {
                        getV().onGoodsTradeBuySuccess(bean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getV().onGoodsTradeBuyFail();
                    }
                });
    }

    /**
     * Sends skuId, buyKind, addressId, remark and payType exactly as given, so the view must
     * supply valid values. On success the created OrderBean goes to onOrderSaveSuccess.
     */
    public void orderTradeSave(String skuId, String buyKind, String addressId,String remark,String payType) {
        GoodsTradeLoader.getInstance().orderTradeSave(skuId, buyKind, addressId,remark,payType)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderBean>(getV()) {
                    @Override
                    public void onSuccess(OrderBean data) {
                        getV().onOrderSaveSuccess(data);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getV().onOrderSaveFail();
                    }
                });
    }
}
