/*
 * Backs the screen for adding games to a tribe: it loads pages of selectable games, sends a manage
 * operation for one game, and deletes a game. Each call goes through the TribeLoader singleton
 * with a loading dialog and lifecycle binding. The ApiSubscriber gets the view plus a true flag.
 * Results return through view callbacks, and the delete carries the list position back to the
 * activity.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.game;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameDeleteBean;
import com.calvanor.fanrabbit.domain.impl.TribeGameSelectBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.game.TribeGameAddActivity;

public class TribeGameAddPresenter extends BasePresenter<TribeGameAddActivity> {

    /**
     * page is echoed back with the result so the activity can place the bean at the right page.
     */
    public void getTribeGameSelected(String tribeId, int page) {
        TribeLoader.getInstance().getTribeGameSelected(tribeId, page)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeGameSelectBean>(getV(), true) {
                    @Override
                    public void onSuccess(TribeGameSelectBean obj) {
                        getV().getTribeGameSuc(obj, page);
                    }
                });
    }

    /**
     * operation is forwarded as an opaque string; the view callback gets no response data, only
     * the signal that the request succeeded.
     */
    public void postTribeManagerGame(String tribeId, String gameId, String operation) {
        TribeLoader.getInstance().postManagerTribeGame(tribeId, gameId,operation)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV(), true) {
                    @Override
                    public void onSuccess(DataNullBean obj) {
                        getV().postTribeManagerGameSuc();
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
        // The loader takes gameId first and tribeId second, the reverse of this method's parameter
        // order.
        TribeLoader.getInstance().postDeleteTribeGame(gameId, tribeId)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeGameDeleteBean>(getV(), true) {
                    @Override
                    public void onSuccess(TribeGameDeleteBean obj) {
                        // position is never sent to the server; it is captured only to tell the
                        // activity which row the deleted game occupied.
                        getV().deleteTribeGameSuc(position, obj);
                    }
                });
    }

}
