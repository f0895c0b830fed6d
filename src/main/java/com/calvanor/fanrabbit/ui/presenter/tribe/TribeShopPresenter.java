/*
 * Drives the tribe shop screen by paging through a tribe's goods and sending three actions on a
 * single item. Each call goes through the GoodsLoader singleton and is bound to the activity's
 * lifecycle. The list uses dontShowDialog while the actions use showLoadingDialog, and every
 * result goes to a callback on TribeShopActivity.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.domain.services.GoodsLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeShopActivity;

public class TribeShopPresenter extends BasePresenter<TribeShopActivity> {

    public void getTribeShopList(final String tribeId,final int page){
        GoodsLoader.getInstance().tribeShopList(tribeId,page).compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeGoods>(getV()) {
                    @Override
                    public void onSuccess(TribeGoods data) {
                        // Page 1 or lower replaces the list and any later page appends to it, so a
                        // refresh has to request page 1.
                        if (page > 1) {
                            getV().addData(data.data);
                        }else {
                            getV().setData(data.data);
                        }
                        // lastPage arrives as a string and is parsed here, and a non-numeric value
                        // throws NumberFormatException inside onSuccess.
                        getV().setPage(page,Integer.parseInt(data.lastPage));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The flag is true only for pages after the first, so the view learns
                        // whether the initial load or a later page failed.
                        getV().loadError(page > 1);
                    }
                });
    }
    // 精选商品参与、预定、取消预定
    public void tribeGoodsBook(final String goodsId ,String tribeId){
        // goodsId is final so the callback can report which item succeeded, while tribeId is used
        // only for the request.
        GoodsLoader.getInstance().tribeGoodsPreOrder(goodsId,tribeId).compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object data) {
                        getV().onTribeGoodsBookSuccess(goodsId);
                    }
                });
    }

    // 精选的商品使用
    public void tribeGoodsGet(String goodsId){
        GoodsLoader.getInstance().tribeGoodsGet(goodsId).compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object data) {
                        // The server's result is turned into text with String.valueOf, so a null
                        // result reaches the view as "null".
                        getV().onTribeGoodsGetSuccess(String.valueOf(data));
                    }
                });

    }
    // 精选的商品点赞
    public void tribeGoodsDig(String goodsId){
        GoodsLoader.getInstance().tribeGoodsDig(goodsId).compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object data) {
                        // The result is passed on as text in the same way as in tribeGoodsGet.
                        getV().onTribeGoodsDigSuccess(String.valueOf(data));
                    }
                });
    }


}
