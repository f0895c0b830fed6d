/*
 * Drives TribeGoodsFragment's goods screen. It loads paged lists of online, offline or overdue
 * goods, chosen by a tag string. It also sends write requests that change stock, list goods for
 * sale, give goods to another user and take goods off sale. The paged loads run silently and
 * replace the list on page 1 or append on later pages. Every write request shows the loading
 * dialog and calls one fragment callback on success. goodsOnlineGiven and goodsOfflineGiven share
 * that callback. All streams are bound to the fragment's lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.warehouse;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.domain.services.GoodsLoader;
import com.calvanor.fanrabbit.ui.fragment.tribe.TribeGoodsFragment;

public class TribeGoodsPresenter extends BasePresenter<TribeGoodsFragment> {


    /**
     * tag picks which of three loader endpoints is called; every branch runs the same success and
     * error handling, so the view reacts to each list the same way.
     */
    public void getGoodsList(String tag,String tribeId,int page){

        // Switching on a String throws NullPointerException for a null tag, and any tag other than
        // the three listed sends no request and calls no view method.
        switch (tag) {
            case "TAG_ONLINE":
                GoodsLoader.getInstance().tribeGoodsOnlineList(tribeId,page)
                        .compose(dontShowDialog())
                        .compose(getV().bindToLifecycle())
                        .subscribe(new ApiSubscriber<TribeGoods>(getV()) {
                            @Override
                            public void onSuccess(TribeGoods daRabbitBaseData) {
                                // Page 1, or a page below it, replaces the list and higher pages
                                // append; page 4, for example, adds rows after the first three
                                // pages.
                                if (page > 1){
                                    getV().addData(daRabbitBaseData.data);
                                }else {
                                    getV().setData(daRabbitBaseData.data);
                                }
                                // lastPage is a string from the server and is parsed here, so a
                                // non-numeric value makes parseInt throw.
                                getV().setPage(page,Integer.parseInt(daRabbitBaseData.lastPage));
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // true marks a failed later page and false a failed first load, so
                                // the view can handle a failed page 2 apart from a failed page 1.
                                getV().loadError(page > 1);
                            }
                        });
                // Each break stops fall-through; without it, an online request would also fire the
                // offline and overdue requests.
                break;
            case "TAG_OFFLINE":
                // Offline goods use the same paging rule as the online list, applied to their own
                // endpoint.
                GoodsLoader.getInstance().tribeGoodsOfflineList(tribeId,page)
                        .compose(dontShowDialog())
                        .compose(getV().bindToLifecycle())
                        .subscribe(new ApiSubscriber<TribeGoods>(getV()) {
                            @Override
                            public void onSuccess(TribeGoods daRabbitBaseData) {
                                if (page > 1){
                                    getV().addData(daRabbitBaseData.data);
                                }else {
                                    getV().setData(daRabbitBaseData.data);
                                }
                                getV().setPage(page,Integer.parseInt(daRabbitBaseData.lastPage));
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                getV().loadError(page > 1);
                            }
                        });
                break;
            case "TAG_OVERDUE":
                // Overdue goods also follow the same paging rule, through a third endpoint.
                GoodsLoader.getInstance().tribeGoodsOverdueList(tribeId,page)
                        .compose(dontShowDialog())
                        .compose(getV().bindToLifecycle())
                        .subscribe(new ApiSubscriber<TribeGoods>(getV()) {
                            @Override
                            public void onSuccess(TribeGoods daRabbitBaseData) {
                                if (page > 1){
                                    getV().addData(daRabbitBaseData.data);
                                }else {
                                    getV().setData(daRabbitBaseData.data);
                                }
                                getV().setPage(page,Integer.parseInt(daRabbitBaseData.lastPage));
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                getV().loadError(page > 1);
                            }
                        });
                break;
        }


    }

    /**
     * Sends changed count, contribution and days for one listed item, then calls
     * onGoodsUpdateSuccess.
     */
    public void goodsUpdate(String tribeId,String onlineId,String goodsCount,String onlineDeductContribution,String onlineDays){
        // These checks use the zero variant rather than the empty one, each with its own message,
        // and any one of them stops the request before it is sent.
        if (Kits.Empty.checkZeroShow(getV().getActivity(),goodsCount,"下架数量不能为0"))return;
        if (Kits.Empty.checkZeroShow(getV().getActivity(),onlineDeductContribution,"贡献值不能为0"))return;
        if (Kits.Empty.checkZeroShow(getV().getActivity(),onlineDays,"天数不能为0"))return;
        GoodsLoader.getInstance().tribeGoodsUpdate(tribeId,onlineId,goodsCount,onlineDeductContribution,onlineDays)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object daRabbitBaseData) {
                        getV().onGoodsUpdateSuccess();
                    }
                });
    }


    /**
     * Lists goods for sale with count, price and days, then calls onGoodsOnlineSuccess; onlineNum
     * is passed on unchecked.
     */
    public void goodsOnline(String onlineId,String goodsCount,String onlineNum,String onlinePrice,String onlineDays){
        // Each empty check returns early with its own message, so the request is sent only when
        // count, price and days are all filled in.
        if (Kits.Empty.checkShow(getV().getActivity(),goodsCount,"上架数量不能为空"))return;
        if (Kits.Empty.checkShow(getV().getActivity(),onlinePrice,"单价不能为空"))return;
        if (Kits.Empty.checkShow(getV().getActivity(),onlineDays,"天数不能为空"))return;
        GoodsLoader.getInstance().tribeGoodsOnline(onlineId,goodsCount,onlineNum,onlinePrice,onlineDays)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object daRabbitBaseData) {
                        getV().onGoodsOnlineSuccess();
                    }
                });
    }


    /**
     * Gives listed goods to the user beUserId; no field is checked here, so the server alone
     * judges the values.
     */
    public void goodsOnlineGiven(String onlineId,String beUserId,String onlineDeductContribution,String onlineDays){
        GoodsLoader.getInstance().goodsOnlineGiven(onlineId,beUserId,onlineDeductContribution,onlineDays)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object daRabbitBaseData) {
                        getV().onGoodsGivenSuccess();
                    }
                });
    }

    /**
     * Gives offline goods to beUserId, with no field checks. It ends in the same
     * onGoodsGivenSuccess callback as goodsOnlineGiven, so the fragment cannot tell the two apart
     * by callback.
     */
    public void goodsOfflineGiven(String offLineId,String beUserId,String offlineDeductContribution,String offlineDays){
        GoodsLoader.getInstance().goodsOfflineGiven(offLineId,beUserId,offlineDeductContribution,offlineDays)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object daRabbitBaseData) {
                        getV().onGoodsGivenSuccess();
                    }
                });
    }

    /**
     * Takes onlineNum units of a listed item off sale, with no field checks, and calls
     * onGoodsOfflineSuccess once the request succeeds.
     */
    public void goodsOffline(String onlineId,String onlineNum){
        GoodsLoader.getInstance().tribeGoodsOffline(onlineId,onlineNum)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object daRabbitBaseData) {
                        getV().onGoodsOfflineSuccess();
                    }
                });
    }


}
