/*
 * Runs a paged search for TradeSearchFragment through SearchLoader.v2HomeSearch and feeds the
 * trade topic results into the view's list. No loading dialog is shown. Page 1 replaces the list
 * and later pages append. Errors call loadError with page > 1, so the view can tell a failed first
 * page from a failed later one.
 */
package com.calvanor.fanrabbit.ui.presenter.trade;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.SearchResultBean;
import com.calvanor.fanrabbit.domain.services.SearchLoader;
import com.calvanor.fanrabbit.ui.fragment.trade.TradeSearchFragment;

public class TradeSearchPresenter extends BasePresenter<TradeSearchFragment> {
    public void getTribeList(final int page, String text) {
        // The second argument is fixed at 1, and the search text is sent exactly as given.
        SearchLoader.getInstance().v2HomeSearch(text, 1, page)
                .compose(dontShowDialog(SearchResultBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SearchResultBean>(getV()) {
                    @Override
                    public void onSuccess(SearchResultBean bean) {
                        // last_page is parsed with Integer.valueOf before any data is applied.
                        // trade_topic_list must be non-null, and last_page must be numeric, or
                        // this line throws.
                        getV().setPage(page, Integer.valueOf(bean.trade_topic_list.getLast_page()));
                        // A null data list leaves the view's list as it was, while the page count
                        // above is still updated.
                        if (bean.trade_topic_list.getData() != null) {
                            if (page > 1) {
                                getV().addTribeListData(bean.trade_topic_list.getData());
                            } else {
                                getV().setTribeListData(bean.trade_topic_list.getData());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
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
}
