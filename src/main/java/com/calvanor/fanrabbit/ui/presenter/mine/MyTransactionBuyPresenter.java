/*
 * Loads paged order lists and unread counts for MyTransactionBuyFragment. getMyBuyList passes the
 * order type, the buy flag, a fixed 12 and the page to myOrderBuy, then routes the result into
 * set, append or empty-view calls on the view. getUnReadInfo forwards the unread list to
 * getUnReadNum. A failed list page is reported through loadError.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.MyOrderObj;
import com.calvanor.fanrabbit.domain.impl.UnreadObj;
import com.calvanor.fanrabbit.domain.services.MyOrderLoader;
import com.calvanor.fanrabbit.ui.fragment.mine.MyTransactionBuyFragment;

import java.util.List;

public class MyTransactionBuyPresenter extends BasePresenter<MyTransactionBuyFragment> {
    public void getMyBuyList(int orderType, int isBuy, int transaction, final int page) {
        // dontShowDialog is given MyOrderObj.class here, unlike the no-argument form used for the
        // unread request.
        MyOrderLoader.getInstance().myOrderBuy(orderType, isBuy, 12, page).compose(dontShowDialog(MyOrderObj.class))
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<MyOrderObj>(getV()) {
            @Override
            public void onSuccess(MyOrderObj myOrderObj) {
                // The page bounds are updated before the data check, so total_page is applied even
                // when data is null.
                getV().setPage(page, myOrderObj.total_page);
                // Page 1 with data replaces the list and page 3 with data appends to it. Page 1
                // with null data shows the empty view, while a later page with null data changes
                // only the page bounds.
                if (myOrderObj.data != null) {
                    getV().showRecycleView();
                    if (page > 1) {
                        getV().addData(myOrderObj.data);
                    } else {
                        getV().setData(myOrderObj.data);
                    }
                } else if (page == 1) {
                    getV().setEmptyView();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // true marks a failed later page and false a failed first load.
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
     * 获取未读数量
     */
    public void getUnReadInfo() {
        // Lifecycle binding is composed before dontShowDialog here, the reverse of the order used
        // for the list request.
        MyOrderLoader.getInstance().unReadInfo().compose(getV().bindToLifecycle()).compose(dontShowDialog()).
                subscribe(new ApiSubscriber<List<UnreadObj>>(getV()) {
                    @Override
                    public void onSuccess(List<UnreadObj> unreadObjs) {
                        getV().getUnReadNum(unreadObjs);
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
