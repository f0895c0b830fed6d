/*
 * Pages through the game ranking, books a game by phone number, and loads a game's promotion
 * settings. Each method sends one loader request bound to the fragment's lifecycle. Results go
 * back to RankingFragment through its callback methods.
 */
package com.calvanor.fanrabbit.ui.presenter.index;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GameBookBean;
import com.calvanor.fanrabbit.domain.impl.IndexRankingBean;
import com.calvanor.fanrabbit.domain.impl.PromotionConf;
import com.calvanor.fanrabbit.domain.services.GameLoader;
import com.calvanor.fanrabbit.domain.services.HomePageLoader;
import com.calvanor.fanrabbit.domain.services.PromotionLoader;
import com.calvanor.fanrabbit.ui.fragment.index.RankingFragment;

/**
 * Presenter of the game ranking: its pages, booking a new game, and the promotion share settings
 * of a game (the same requests as GameDetailPresenter's).
 */
public class RankingPresenter extends BasePresenter<RankingFragment> {

    public void getRankingData(final int page) {
        HomePageLoader.getInstance().doGetIndexRanking(page)
                .compose(dontShowDialog(IndexRankingBean.class))
                .compose(getV().<IndexRankingBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<IndexRankingBean>(getV()) {
                    @Override
                    public void onSuccess(IndexRankingBean bean) {
                        // Page 1 replaces the list and later pages are appended, so a refresh must
                        // request page 1.
                        if (page > 1) {
                            getV().addData(bean.getData());
                        } else {
                            getV().setData(bean.getData());
                        }
                        // Passes the server's last page so the list knows when loading more has to
                        // stop.
                        getV().setPage(page, bean.getLastPage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Tells the fragment whether the failure was a first load or a load-more,
                        // so it can reset the right indicator.
                        getV().loadError(page > 1);
                    }
                });
    }

    public void doBookNewGame(String gameId, String phone) {
        // An empty or invalid phone shows a prompt and sends no request.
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

    public void getPromotionConf(String gameId) {
        // When judeIsLogin reports no login, the method returns without requesting anything.
        if (!judeIsLogin(getV().getActivity())) {
            return;
        }
        PromotionLoader.getInstance().doGetPromotionConf(gameId)
                .compose(showLoadingDialog(PromotionConf.class))
                .compose(getV().<PromotionConf>bindToLifecycle())
                .subscribe(new ApiSubscriber<PromotionConf>(getV(), true) {
                    @Override
                    public void onSuccess(PromotionConf conf) {
                        getV().getPromotionConfSuc(conf);
                    }
                });
    }
}
