/*
 * Checks the put-on-shelf form of TribeGiftsShelfNotFragment and, when it passes, sends one
 * listing request for the tribe's goods. It tells the fragment only when that request succeeds.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.warehouse;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.services.GoodsLoader;
import com.calvanor.fanrabbit.ui.fragment.tribe.TribeGiftsShelfNotFragment;

public class TribeGiftsNotPresenter extends BasePresenter<TribeGiftsShelfNotFragment> {


    public void tribeGiftsUp(String tribeId,String goodsCount,String onlineNum,String price,String onlineDays){
        // Each check returns early with its own message, so the request is sent only when count,
        // price and days all pass; tribeId and onlineNum are not checked here.
        if (Kits.Empty.checkShow(getV().getActivity(),goodsCount,"上架数量不能为空"))return;
        if (Kits.Empty.checkShow(getV().getActivity(),price,"单价不能为空"))return;
        if (Kits.Empty.checkShow(getV().getActivity(),onlineDays,"天数不能为空"))return;
        // Unlike the paged list loads, this write request shows the loading dialog while it is
        // pending.
        GoodsLoader.getInstance().tribeGoodsOnline(tribeId,goodsCount,onlineNum,price,onlineDays)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object daRabbitBaseData) {
                        getV().onGiftsUpSuccess();
                    }
                });
    }

}
