/*
 * Runs game searches page by page and books unreleased games. A search is a SearchLoader request
 * of type TYPE_GAME whose game list either replaces or extends the fragment's results. Booking
 * checks the phone number first and then calls GameLoader.
 */
package com.calvanor.fanrabbit.ui.presenter.index;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GameBookBean;
import com.calvanor.fanrabbit.domain.impl.SearchResultBean;
import com.calvanor.fanrabbit.domain.services.GameLoader;
import com.calvanor.fanrabbit.domain.services.SearchLoader;
import com.calvanor.fanrabbit.ui.fragment.index.search.SearchGameResultFragment;

/**
 * Games found for a keyword (search type 1), page by page, and booking a game not yet released.
 */
public class SearchGameResultPresenter extends BasePresenter<SearchGameResultFragment> {
    /**
     * Search type sent to SearchLoader to ask for games.
     */
    private static final int TYPE_GAME = 1;

    public void getSearchGameResult(String keyword, final int page, boolean isFirst) {
        // isFirst picks a visible loading dialog for the first search and a silent request for
        // paging or refreshing.
        SearchLoader.getInstance().doSearch(keyword, TYPE_GAME, page)
                .compose(isFirst ? showLoadingDialog(SearchResultBean.class) : dontShowDialog(SearchResultBean.class))
                .compose(getV().<SearchResultBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<SearchResultBean>(getV()) {
                    @Override
                    public void onSuccess(SearchResultBean bean) {
                        SearchResultBean.GameListBean games = bean.getGameList();
                        // Page 1 replaces the results, and higher pages append to them.
                        if (page > 1) {
                            getV().addResultData(games);
                        } else {
                            getV().setResultData(games);
                        }
                        // The last page arrives as a string and is parsed here before going to
                        // setPage.
                        getV().setPage(page, Integer.parseInt(games.getLastPage()));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // true means a load-more failed, and false means the first page failed.
                        getV().loadError(page > 1);
                    }
                });
    }

    public void doBookNewGame(String gameId, String phone) {
        // Rejects an empty or invalid phone with a prompt before any request is made.
        if (TextUtils.isEmpty(phone) || !Kits.Regular.isPhoneNumber(phone)) {
            getV().showTs(getV().getString(R.string.text_input_phone_number));
            return;
        }
        GameLoader.getInstance().doBookGameNew(phone, gameId)
                .compose(showLoadingDialog(GameBookBean.class))
                .compose(getV().<GameBookBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<GameBookBean>(getV(), true) {
                    @Override
                    public void onSuccess(GameBookBean bean) {
                        getV().bookGameNewSuc(bean);
                    }
                });
    }
}
