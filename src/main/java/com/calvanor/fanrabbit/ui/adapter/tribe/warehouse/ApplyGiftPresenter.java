/*
 * Fetches a tribe gift's detail and submits a gift application for the ApplyGiftActivity view.
 * Each request shows a loading dialog and is tied to the view's lifecycle. Successful results go
 * back to the view through onGoodsDetailSuccess and onGoodsApply, and failures are left to
 * ApiSubscriber.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.warehouse;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.domain.services.GoodsLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.warehouse.ApplyGiftActivity;

public class ApplyGiftPresenter extends BasePresenter<ApplyGiftActivity>{

    public void getGoodsDetail(String id,String goodsId) {
        GoodsLoader.getInstance().tribeGoodsApplyDetail(id, goodsId)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeGoods.DataBean>(getV()) {
                    @Override
                    public void onSuccess(TribeGoods.DataBean result) {
                        getV().onGoodsDetailSuccess(result);
                    }
                });
    }

    public void goodsApply(String id, String goodsId, String quantity){
        // Stops before any request when Kits.Empty.checkZeroShow rejects the quantity; it is given
        // the view and a prompt to show.
        if(Kits.Empty.checkZeroShow(getV(),quantity,"礼包数不能为空")){
            return;
        }
        GoodsLoader.getInstance().tribeGoodsApply(id, goodsId,quantity)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object result) {
                        getV().onGoodsApply();
                    }
                });

    }
}
