/*
 * Searches tribes by keyword, page by page, for SearchTribeActivity via SearchLoader.doSearch with
 * a fixed second argument of 2. Errors call loadError with page > 1, so a failed later page is
 * reported apart from a failed first page.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.SearchResultBean;
import com.calvanor.fanrabbit.domain.services.SearchLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.SearchTribeActivity;

public class SearchTribePresenter extends BasePresenter<SearchTribeActivity> {
    public void searchTribe(String keyword, final int page) {
        // Only page 1 shows a loading dialog, and later pages load silently.
        SearchLoader.getInstance().doSearch(keyword, 2, page)
                .compose(page == 1 ? showLoadingDialog(false, SearchResultBean.class) : dontShowDialog(SearchResultBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<SearchResultBean>(getV()) {
                    @Override
                    public void onSuccess(SearchResultBean bean) {
                        // Page 1 replaces the list and other pages append. The data is applied
                        // before setPage and is not null-checked here, and getTribeList must be
                        // non-null.
                        if (page == 1) {
                            getV().setData(bean.getTribeList().getData());
                        } else {
                            getV().addData(bean.getTribeList().getData());
                        }
                        getV().setPage(page, bean.getTribeList().getLastPage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getV().loadError(page > 1);
                    }

                });
    }

}
