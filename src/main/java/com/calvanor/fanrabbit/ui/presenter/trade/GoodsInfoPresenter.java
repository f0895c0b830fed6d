/*
 * Makes no request: getGoodsDetailBean only forwards an already-loaded GoodsDetailBean to the
 * bound GoodsDescFragment's initGoodsDetail.
 */
package com.calvanor.fanrabbit.ui.presenter.trade;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GoodsDetailBean;
import com.calvanor.fanrabbit.ui.fragment.trade.GoodsDescFragment;

public class GoodsInfoPresenter extends BasePresenter<GoodsDescFragment> {

    public void getGoodsDetailBean(GoodsDetailBean tradesBean) {
        getV().initGoodsDetail(tradesBean);
    }
}
