/*
 * Searches tribes for a given game by keyword, one page at a time, and hands each result with its
 * page number to TribeGameSearchActivity. No loading dialog is shown, and the subscription is
 * bound to the view lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GameTribeSearchBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.TribeGameSearchActivity;

public class TribeGameSearchPresenter extends BasePresenter<TribeGameSearchActivity> {

    public void getTribeGameSearch(String gameGuid, String keyWord, final int page) {
        TribeLoader.getInstance().getGameListBySearch(gameGuid, keyWord, page)
                .compose(dontShowDialog())
                .compose(getV().<GameTribeSearchBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<GameTribeSearchBean>() {
                    @Override
                    public void onSuccess(GameTribeSearchBean gameTribeSearchBean) {
                        // page is echoed so the view can decide whether to replace or extend its
                        // list. A failed search gets no callback here beyond ApiSubscriber's
                        // defaults, since the subscriber has no view.
                        getV().getTribeGameSuc(gameTribeSearchBean, page);
                    }
                });
    }

}
