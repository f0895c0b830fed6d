/*
 * Loads the trade screen's data for TradeFragment: a paged goods list, the goods types for an id,
 * and the goods zones. All three requests run without a loading dialog and are bound to the
 * fragment's lifecycle. The list request uses page to decide whether results replace or extend the
 * list. Every error path calls loadError, so the view can restore its state.
 */
package com.calvanor.fanrabbit.ui.presenter.trade;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GoodsObj;
import com.calvanor.fanrabbit.domain.impl.GoodsTypeBean;
import com.calvanor.fanrabbit.domain.impl.GoodsZoneBean;
import com.calvanor.fanrabbit.domain.services.GoodsTradeLoader;
import com.calvanor.fanrabbit.ui.fragment.trade.TradeFragment;

import java.util.List;

public class TradePresenter extends BasePresenter<TradeFragment> {
    public void tradeGoodSList(String type, String sub, String screen, String keyword, final int page) {
        // Requests 12 items per page. Pages count from 1, since only page > 1 is treated as
        // appending.
        GoodsTradeLoader.getInstance().tradeGoodsList(type, sub, screen, keyword, 12, page)
                .compose(dontShowDialog(GoodsObj.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GoodsObj>(getV()) {
                    @Override
                    public void onSuccess(GoodsObj bean) {
                        // total_page is parsed with Integer.valueOf, so a null or non-numeric
                        // value throws inside onSuccess. The page count is set before any data is
                        // applied.
                        getV().setPage(page, Integer.valueOf(bean.total_page));
                        if (bean.data != null) {
                            // Page 1 replaces the list. Page 3, for example, appends to what pages
                            // 1 and 2 loaded. A null data field leaves the list untouched but
                            // still updates the page count.
                            if (page > 1) {
                                getV().addGoodsListData(bean.data);
                            } else {
                                getV().setGoodsListData(bean.data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Passes page > 1, so a failed first page reports false and a failed later
                        // page reports true.
                        getV().loadError(page > 1);
                    }

                    @Override
                    protected void onFail(NetError e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }

    /**
     * Fetches the type list for id and hands it to addGoodsTypeData. This subscriber is built
     * without the view, unlike the list request. A failure reports loadError(false).
     */
    public void goodsTradeType(String id) {
        GoodsTradeLoader.getInstance().tradeGoodsType(id)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<GoodsTypeBean>>() {
                    @Override
                    public void onSuccess(List<GoodsTypeBean> data) {
                        getV().addGoodsTypeData(data);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getV().loadError(false);
                    }
                });
    }

    /**
     * Loads the zone list for onGoodsZoneSuccess. Failures are reported as a first-page load
     * error, the same as for the type list.
     */
    public void tradeGoodsZone() {
        GoodsTradeLoader.getInstance().tradeGoodsZone()
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<GoodsZoneBean>>() {
                    @Override
                    public void onSuccess(List<GoodsZoneBean> data) {
                        getV().onGoodsZoneSuccess(data);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getV().loadError(false);
                    }
                });
    }
}
