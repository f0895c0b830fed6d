/*
 * Loads one page of tribe search results for a keyword and hands it to the fragment. Page 1
 * replaces the shown list, and any later page is appended to it. The fragment then gets the
 * current and last page, so it can tell whether more remain. A failure reports whether it happened
 * while loading more.
 */
package com.calvanor.fanrabbit.ui.presenter.index;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.SearchResultBean;
import com.calvanor.fanrabbit.domain.services.SearchLoader;
import com.calvanor.fanrabbit.ui.fragment.index.search.SearchTribeResultFragment;

/**
 * Tribes found for a keyword (search type 2), page by page.
 */
public class SearchTribeResultPresenter extends BasePresenter<SearchTribeResultFragment> {
    private static final int TYPE_TRIBE = 2;

    public void getSearchTribeResult(String keyword, final int page) {
        SearchLoader.getInstance().doSearch(keyword, TYPE_TRIBE, page)
                .compose(dontShowDialog(SearchResultBean.class))
                .compose(getV().<SearchResultBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<SearchResultBean>(getV()) {
                    @Override
                    public void onSuccess(SearchResultBean bean) {
                        SearchResultBean.TribeListBean tribes = bean.getTribeList();
                        // Any page of 1 or less counts as a fresh search and replaces the list.
                        if (page > 1) {
                            getV().addResultData(tribes);
                        } else {
                            getV().setResultData(tribes);
                        }
                        // The last page arrives as a string. With page 2 and lastPage "3", the
                        // call is setPage(2, 3), which leaves one page to load.
                        getV().setPage(page, Integer.parseInt(tribes.getLastPage()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The base handling runs first. loadError gets true only for a failed
                        // load-more, so a failed first page is told apart from it.
                        getV().loadError(page > 1);
                    }
                });
    }
}
