package com.calvanor.fanrabbit.ui.presenter.index;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.services.SearchLoader;
import com.calvanor.fanrabbit.ui.activity.index.SearchResultActivity;

import java.util.List;

/**
 * Presenter of the search screen: keyword suggestions while the user types.
 */
public class SearchResultPresenter extends BasePresenter<SearchResultActivity> {

    public void searchSuggest(final String text) {
        SearchLoader.getInstance().v2SearchSuggest(text)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<String>>(getV()) {
                    @Override
                    public void onSuccess(List<String> words) {
                        getV().onSuggestSuccess(text, words);
                    }
                });
    }
}
