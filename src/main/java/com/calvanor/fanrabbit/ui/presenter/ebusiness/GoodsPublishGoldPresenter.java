/*
 * Publishes a gold-coin listing for GoodsPublishGoldFragment. The GoodsGoldBean is serialized to
 * JSON and sent with the listing text through EBusinessLoader.publishGoods, and the fragment is
 * told of success or given the error message.
 */
package com.calvanor.fanrabbit.ui.presenter.ebusiness;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.google.gson.Gson;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.localbean.GoodsGoldBean;
import com.calvanor.fanrabbit.domain.services.EBusinessLoader;
import com.calvanor.fanrabbit.ui.fragment.ebusiness.GoodsPublishGoldFragment;

public class GoodsPublishGoldPresenter extends BasePresenter<GoodsPublishGoldFragment> {

    public void publishGoods(String title, String desc, String price,
                             String contact, GoodsGoldBean goods) {
        // Gson serializes the fields of goods, and the result becomes the listing's parameter
        // JSON.
        String paramsJson = new Gson().toJson(goods);
        // Unlike the item flow in GoodsPublishStep2Presenter, this call fixes the type name to
        // "金币" (gold coins) and the category id to "1". It passes the single contact string,
        // leaves phone, QQ and WeChat empty, and sends null for the image keys.
        EBusinessLoader.getInstance()
                .publishGoods(title, desc, price, contact,
                        "金币", "1", "", "", "",
                        paramsJson, null)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object o) {
                        getV().onGoodsPublishSucc();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first. The fragment then receives
                        // e.getMessage(), which can be null for exceptions created without a
                        // message.
                        super.onError(e);
                        getV().onGoodsPublishError(e.getMessage());
                    }
                });
    }
}
