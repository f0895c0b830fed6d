/*
 * Drives the tribe game list screen: paged loading of games, deleting a game, and an expansion
 * request for a game. Listing uses dontShowDialog, while the two writes show a loading dialog, and
 * every chain is bound to the activity lifecycle. Each success goes to its own view callback with
 * the values the activity needs to update its list.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.game;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GameExpansionBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameDeleteBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameIndexBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.game.TribeGameActivity;

public class TribeGamePresenter extends BasePresenter<TribeGameActivity> {

    /**
     * Same request as in GameIncomePresenter, with the result sent to this screen's activity
     * together with the requested page.
     */
    public void getTribeGameList(String tribeId, int page) {
        TribeLoader.getInstance().getTribeGameList(tribeId, page)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeGameIndexBean>(getV(), true) {
                    @Override
                    public void onSuccess(TribeGameIndexBean obj) {
                        getV().getTribeGameListSuc(obj, page);
                    }
                });
    }

    /**
     * 删除游戏
     *
     * @param tribeId
     * @param gameId
     * @param position
     */
    public void postDeleteGame(String tribeId, String gameId, int position) {
        // Arguments reach the loader as gameId, then tribeId.
        TribeLoader.getInstance().postDeleteTribeGame(gameId, tribeId)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeGameDeleteBean>(getV(), true) {
                    @Override
                    public void onSuccess(TribeGameDeleteBean obj) {
                        // Unlike the add screen, this callback also receives gameId, so the
                        // activity can match the removed game by id as well as by position.
                        getV().deleteTribeGameSuc(position, gameId, obj);
                    }
                });
    }

    /**
     * 扩招部落成员
     *
     * @param tribeId
     * @param gameId
     * @param data
     */
    public void postExpansionGame(String tribeId, String gameId, String data) {
        // data is passed through as a string without inspection, and the returned
        // GameExpansionBean goes straight to the view.
        TribeLoader.getInstance().postExpansionGame(tribeId, gameId, data)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GameExpansionBean>(getV(), true) {
                    @Override
                    public void onSuccess(GameExpansionBean obj) {
                        getV().postExpansionSuc(obj);
                    }
                });
    }

}
