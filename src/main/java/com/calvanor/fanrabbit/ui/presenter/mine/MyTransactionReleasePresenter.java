/*
 * Loads paged order lists for MyTransactionReleaseFragment and deletes goods. The list request
 * calls myOrderBuy with the order type, the buy flag, a fixed 12 and the page, then sorts the
 * result into set, append or empty-view calls. deleteGoods reports the deleted type to the view
 * and then calls onRefresh.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.MyOrderObj;
import com.calvanor.fanrabbit.domain.services.MyOrderLoader;
import com.calvanor.fanrabbit.ui.fragment.mine.MyTransactionReleaseFragment;

public class MyTransactionReleasePresenter extends BasePresenter<MyTransactionReleaseFragment> {
    public void getMyReleaseList(int orderType, int isBuy, int transaction, final int page) {
        MyOrderLoader.getInstance().myOrderBuy(orderType, isBuy, 12, page).compose(dontShowDialog(MyOrderObj.class))
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<MyOrderObj>(getV()) {
            @Override
            public void onSuccess(MyOrderObj myOrderObj) {
                // total_page is applied before the data check, even when data is null.
                getV().setPage(page, myOrderObj.total_page);
                // Null data on page 1 shows the empty view. Null data on a later page leaves the
                // current list untouched.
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
                // loadError(true) for a failed later page, loadError(false) for a failed first
                // load.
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
     * type is final so the callback can pass it back to the view. No loading dialog is shown for
     * the delete.
     */
    public void deleteGoods(String id, final String type) {
        MyOrderLoader.getInstance().deleteGoods(id, type).compose(dontShowDialog())
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<Object>(getV()) {
            @Override
            public void onSuccess(Object o) {
                // deleteGoodSuccess runs before onRefresh, so the view has the deleted type before
                // its refresh is triggered.
                getV().deleteGoodSuccess(type);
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
