/*
 * Loads the auction orders the user has released, page by page, for the fragment. It also runs an
 * operation on a single auction, then asks the fragment to refresh. List responses switch the
 * fragment between list, empty and error states. An operation reports success to the fragment
 * first and only then triggers the reload.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.MyAuctionOrderObj;
import com.calvanor.fanrabbit.domain.services.MyAuctionLoader;
import com.calvanor.fanrabbit.ui.fragment.mine.MyAuctionReleaseFragment;

public class MyAuctionReleasePresenter extends BasePresenter<MyAuctionReleaseFragment> {

    /**
     * 获取拍卖发布的所有订单
     *
     * @param role
     * @param type
     * @param order_status
     * @param page
     */
    public void getMyReleaseList(final int role, int type, int order_status, final int page) {
        MyAuctionLoader.getInstance().myAuctionOrderList(role, type, 12, page)
                .compose(dontShowDialog(MyAuctionOrderObj.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyAuctionOrderObj>(getV()) {
                    @Override
                    public void onSuccess(MyAuctionOrderObj myAuctionOrderObj) {
                        // setPage gets the response total before the data is inspected, so paging
                        // bounds update even when this page is empty.
                        getV().setPage(page, myAuctionOrderObj.total);
                        // A non-empty page shows the list, then replaces it on page 1 or appends
                        // from page 2 on. An empty or null first page shows the empty view. An
                        // empty later page leaves what is shown untouched.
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
                        // loadError receives false for page 1 and true for pages 2 and above,
                        // after ApiSubscriber's default handling has run.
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
     * 拍卖操作
     *
     * @param type
     * @param auctionId 拍卖ID
     */
    public void auctionOperation(final String type, String auctionId) {
        // type is passed to the loader and, on success, handed back to the fragment unchanged, so
        // the fragment knows which operation finished.
        MyAuctionLoader.getInstance().auctionOperation(type, auctionId)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object o) {
                        // The success callback comes before onRefresh, so whatever the fragment
                        // does for the operation happens before the list reload begins. On failure
                        // neither call is made and the list is not refreshed.
                        getV().auctionOperationSuccess(type);
                        getV().onRefresh();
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
