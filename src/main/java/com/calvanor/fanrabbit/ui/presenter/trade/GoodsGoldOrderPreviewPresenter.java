/*
 * Drives the gold-trade order preview screen: it loads the goods for a SKU, submits the order, and
 * turns a village list into picker entries. Both network calls show a loading dialog and are bound
 * to the activity's lifecycle. Each reports back through a matching success callback or, after the
 * base error handling, a fail callback, so the view can reset its own state.
 */
package com.calvanor.fanrabbit.ui.presenter.trade;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GoodsBean;
import com.calvanor.fanrabbit.domain.impl.OrderBean;
import com.calvanor.fanrabbit.domain.localbean.PickerSimpleBean;
import com.calvanor.fanrabbit.domain.services.GoodsTradeLoader;
import com.calvanor.fanrabbit.ui.fragment.trade.GoodsGoldOrderPreviewActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsGoldOrderPreviewPresenter extends BasePresenter<GoodsGoldOrderPreviewActivity> {
    /**
     * Loads the goods data for skuId. On error, the base ApiSubscriber handling runs first, and
     * then onGoodsTradeBuyFail lets the view react.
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
     * Passes every form field unchanged to the loader, and nothing is checked here. The view
     * receives either the created OrderBean or onOrderSaveFail.
     */
    public void orderGoldTradeSave(String skuId, String buyKind, String villageCode,String name,String phone,String identity,String remark,String payType) {
        GoodsTradeLoader.getInstance().orderGoldTradeSave(skuId, buyKind, villageCode,name,phone,identity,remark,payType)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<OrderBean>(getV()) {
                    @Override
                    public void onSuccess(OrderBean bean) {
                        getV().onOrderSaveSuccess(bean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getV().onOrderSaveFail();
                    }
                });
    }

    /**
     * Wraps each village as a PickerSimpleBean that is labelled by its name and carries the bean
     * itself, keeping input order. An empty list gives an empty result, and a null list throws.
     */
    public List<PickerSimpleBean> parseVillagePickerDatas(List<GoodsBean.VillageBean> villageList) {
        List<PickerSimpleBean> resultList = new ArrayList<>();
        for (int i = 0; i < villageList.size(); i++) {
            GoodsBean.VillageBean villageBean = villageList.get(i);
            resultList.add(new PickerSimpleBean(villageBean.name, villageBean));
        }
        return resultList;
    }
}
