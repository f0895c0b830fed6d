/*
 * Feeds the search screen with recommended tribes and games before any search, and with keyword
 * suggestions as the user types. Each request runs silently and is bound to the activity's
 * lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.index;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.RecommendGameListBean;
import com.calvanor.fanrabbit.domain.impl.RecommendTribeListBean;
import com.calvanor.fanrabbit.domain.services.HomePageLoader;
import com.calvanor.fanrabbit.domain.services.SearchLoader;
import com.calvanor.fanrabbit.ui.activity.index.SearchResultActivity;

import java.util.List;

/**
 * Presenter of the search screen: the recommended tribes and games shown before a search, and
 * keyword suggestions while the user types.
 */
public class SearchResultPresenter extends BasePresenter<SearchResultActivity> {

    public void searchSuggest(final String text) {
        SearchLoader.getInstance().v2SearchSuggest(text)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<String>>(getV()) {
                    @Override
                    public void onSuccess(List<String> words) {
                        // The typed text is returned with the words, so the activity can tell
                        // which input a set of suggestions answers.
                        getV().onSuggestSuccess(text, words);
                    }
                });
    }

    public void getRecommendTribeList() {
        // Always asks for page 1 of the recommended tribes. Only its data list is passed on.
        HomePageLoader.getInstance().doGetRecommendTribeList(1)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<RecommendTribeListBean>(getV()) {
                    @Override
                    public void onSuccess(RecommendTribeListBean bean) {
                        getV().onRecommendTribesSuccess(bean.getData());
                    }
                });
    }

    public void getRecommendGameList() {
        HomePageLoader.getInstance().doGetRecommendGameList()
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<RecommendGameListBean>(getV()) {
                    @Override
                    public void onSuccess(RecommendGameListBean bean) {
                        // Only the selected games of the response reach the activity.
                        getV().onRecommendGamesSuccess(bean.getSelectedGame());
                    }
                });
    }
}
