/*
 * Loads the buy-side auction orders page by page for the fragment and fetches unread order counts.
 * getAuctionOrderList switches the fragment between list, empty and error states from each
 * response. getUnReadInfo passes the unread list straight through. Both requests use
 * dontShowDialog and the fragment's lifecycle binding.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.MyAuctionOrderObj;
import com.calvanor.fanrabbit.domain.impl.UnreadObj;
import com.calvanor.fanrabbit.domain.services.MyAuctionLoader;
import com.calvanor.fanrabbit.domain.services.MyOrderLoader;
import com.calvanor.fanrabbit.ui.fragment.mine.MyAuctionBuyFragment;

import java.util.List;

public class MyAuctionBuyPresenter extends BasePresenter<MyAuctionBuyFragment> {

    public void getAuctionOrderList(final int role, int type, int order_status, final int page) {
        MyAuctionLoader.getInstance().myAuctionOrderList(role, type, 12, page)
                .compose(dontShowDialog(MyAuctionOrderObj.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyAuctionOrderObj>(getV()) {
                    @Override
                    public void onSuccess(MyAuctionOrderObj myAuctionOrderObj) {
                        // The total is recorded before the data is checked, so paging state
                        // follows every successful response, even an empty one.
                        getV().setPage(page, myAuctionOrderObj.total);
                        // Three cases: a non-empty page shows the list and then replaces (page 1)
                        // or appends (page above 1). An empty or null first page shows the empty
                        // view. An empty later page changes nothing, so earlier pages stay
                        // visible.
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
                        // After ApiSubscriber's own handling, the flag is false for page 1 and
                        // true for any later page, so the fragment can handle a failed first load
                        // differently from a failed later page.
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
        // Here the lifecycle binding is composed before dontShowDialog, the reverse of the list
        // call. The list, even if empty, goes to getUnReadNum unchanged.
        MyOrderLoader.getInstance().unReadInfo()
                .compose(getV().bindToLifecycle())
                .compose(dontShowDialog())
                .subscribe(new ApiSubscriber<List<UnreadObj>>(getV()) {
                    @Override
                    public void onSuccess(List<UnreadObj> unreadObjList) {
                        getV().getUnReadNum(unreadObjList);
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
