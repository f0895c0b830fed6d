/*
 * Loads pages of the user's appeal orders, filtered by status, appeal type, keyword and sort, for
 * the activity. Depending on the page number it either replaces the shown list or appends to it.
 * Paging state is updated from each response's total.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.MyAppealOrderBean;
import com.calvanor.fanrabbit.domain.services.MyAppealOrderLoader;
import com.calvanor.fanrabbit.ui.activity.mine.MyAppealOrderActivity;

public class MyAppealOrderPresenter extends BasePresenter<MyAppealOrderActivity> {

    public void getMoreAppealOrder(String order_status,String appeal_type,String keyword,String sort,final int page) {
        // page is sent as its decimal string, for example 2 becomes "2".
        MyAppealOrderLoader.getInstance().appealOrderLis(order_status,appeal_type,keyword,
                sort,page+"")
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MyAppealOrderBean>(getV()) {
                    @Override
                    public void onSuccess(MyAppealOrderBean data) {
                        // setPage runs before the null check, so the total is recorded even when
                        // the page has no data.
                        getV().setPage(page,data.total);
                        if(data.data != null){
                            // A page of 1 or less replaces the list, and 2 or more appends. With
                            // null data the shown list is left as it was. Unlike the auction
                            // lists, no empty view or loadError call is made here.
                            if(page > 1){
                                getV().addData(data.data);
                            }else{
                                getV().setData(data.data);
                            }
                        }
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
