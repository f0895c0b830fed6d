/*
 * Searches a tribe's games by keyword, page by page, and sends manage operations for a chosen
 * game. Search results load without a dialog, while the manage call shows one. Both are bound to
 * the activity lifecycle and report back through view callbacks.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.game;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GameTribeSearchBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.game.TribeGameSearchActivity;

public class TribeGameSearchPresenter extends BasePresenter<TribeGameSearchActivity> {

    /**
     * keyword is forwarded as given, including empty text, and page is echoed to the view with the
     * result.
     */
    public void getTribeGameSearch(String tribeId, String keyword, int page) {
        TribeLoader.getInstance().getGameListBySearch(tribeId, keyword, page)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GameTribeSearchBean>() {
                    @Override
                    public void onSuccess(GameTribeSearchBean obj) {
                        getV().getTribeGameSuc(obj, page);
                    }
                });
    }

    /**
     * Identical to the call in TribeGameAddPresenter, so both screens send operation strings to
     * the same loader method.
     */
    public void postTribeManagerGame(String tribeId, String gameId, String operation) {
        TribeLoader.getInstance().postManagerTribeGame(tribeId, gameId, operation)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV(), true) {
                    @Override
                    public void onSuccess(DataNullBean obj) {
                        getV().postTribeManagerGameSuc();
                    }
                });
    }

}
