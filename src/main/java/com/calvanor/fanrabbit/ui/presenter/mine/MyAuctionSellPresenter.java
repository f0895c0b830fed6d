/*
 * Loads the auction orders for the sell fragment one page at a time and fetches unread order
 * counts. Each list response sets paging state and then shows the list, the empty view or nothing
 * new, depending on the data and page number. Unread counts go to the fragment as returned.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.MyAuctionOrderObj;
import com.calvanor.fanrabbit.domain.impl.UnreadObj;
import com.calvanor.fanrabbit.domain.services.MyAuctionLoader;
import com.calvanor.fanrabbit.domain.services.MyOrderLoader;
import com.calvanor.fanrabbit.ui.fragment.mine.MyAuctionSellFragment;

import java.util.List;

public class MyAuctionSellPresenter extends BasePresenter<MyAuctionSellFragment> {

    /**
     * 获取拍卖订单数据
     * @param role
     * @param type
     * @param order_status
     * @param page
     */
    public void getMySellList(final int role, int type, int order_status, final int page) {
        MyAuctionLoader.getInstance().myAuctionOrderList(role, type, 12, page)
                .compose(dontShowDialog(MyAuctionOrderObj.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyAuctionOrderObj>(getV()) {
                    @Override
                    public void onSuccess(MyAuctionOrderObj myAuctionOrderObj) {
                        // The total goes to setPage first, even for an empty response, so the
                        // fragment's paging limits always follow the latest successful reply.
                        getV().setPage(page, myAuctionOrderObj.total);
                        // For example, page 1 with items shows the list and replaces it. Page 3
                        // with items appends. Page 1 with no items shows the empty view. Page 3
                        // with no items changes nothing shown.
                        if (myAuctionOrderObj.data != null && myAuctionOrderObj.data.size() > 0) {
                            getV().showRecycleView();
                            if (page > 1) {
                                getV().addData(myAuctionOrderObj.data);
                            } else {
                                getV().setData(myAuctionOrderObj.data);
                            }
                        } else if (page == 1) {
                            getV().setEmptyView();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the fragment learns whether a first page (false) or a later
                        // page (true) failed, after ApiSubscriber's handling.
                        getV().loadError(page > 1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    /**
     * 获悉未读拍卖订单数量
     */
    public void getUnReadInfo() {
        // The lifecycle binding is applied before dontShowDialog here. The returned list reaches
        // getUnReadNum without filtering or null checks.
        MyOrderLoader.getInstance().unReadInfo()
                .compose(getV().bindToLifecycle())
                .compose(dontShowDialog())
                .subscribe(new ApiSubscriber<List<UnreadObj>>(getV()) {


                    @Override
                    public void onSuccess(List<UnreadObj> list) {
                        getV().getUnReadNum(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

}
