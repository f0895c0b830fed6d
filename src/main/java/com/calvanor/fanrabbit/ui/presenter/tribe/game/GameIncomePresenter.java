/*
 * Loads one page of a tribe's game list for the income screen and passes it back with its page
 * number. It uses dontShowDialog instead of a loading dialog, so paging does not put a dialog over
 * the screen.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.game;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TribeGameIndexBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.game.GameIncomeActivity;

public class GameIncomePresenter extends BasePresenter<GameIncomeActivity> {

    public void getTribeGameList(String tribeId, int page) {
        TribeLoader.getInstance().getTribeGameList(tribeId, page)
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeGameIndexBean>(getV(), true) {
                    @Override
                    public void onSuccess(TribeGameIndexBean obj) {
                        // page is captured from the call so the activity knows which page this
                        // bean belongs to, even if several loads are in flight.
                        getV().getTribeGameListSuc(obj, page);
                    }
                });
    }

}
