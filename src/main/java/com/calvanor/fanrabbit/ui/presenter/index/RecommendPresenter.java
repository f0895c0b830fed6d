/*
 * Fills the recommended feed of the home tab. Banner, menu, hot tribes, news, topics and trade
 * goods each have their own request without a loading dialog, and each result goes to its own
 * RecommendFragment callback.
 */
package com.calvanor.fanrabbit.ui.presenter.index;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.BannerBean;
import com.calvanor.fanrabbit.domain.impl.GoodsBean;
import com.calvanor.fanrabbit.domain.impl.IndexMenuBean;
import com.calvanor.fanrabbit.domain.impl.NewsBean;
import com.calvanor.fanrabbit.domain.impl.TopicObj;
import com.calvanor.fanrabbit.domain.impl.TribeBean;
import com.calvanor.fanrabbit.domain.services.HomePageLoader;
import com.calvanor.fanrabbit.ui.fragment.index.RecommendFragment;

import java.util.List;

/**
 * Loads the parts of the home tab's recommended feed, each on its own, so one failing part leaves
 * the others shown.
 */
public class RecommendPresenter extends BasePresenter<RecommendFragment> {
    /**
     * Number of topics requested for the feed.
     */
    private static final int TOPIC_COUNT = 5;

    public void banner() {
        HomePageLoader.getInstance().banner()
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<BannerBean>>(getV()) {
                    @Override
                    public void onSuccess(List<BannerBean> data) {
                        getV().onBannerSuccess(data);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        // Only the banner request reports failure to the fragment. The other parts
                        // keep their current content when their request fails.
                        super.onFail(error);
                        getV().loadError();
                    }
                });
    }

    public void homemenu() {
        // The "1" argument is passed through to the loader unchanged.
        HomePageLoader.getInstance().homemenu("1")
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<IndexMenuBean>>(getV()) {
                    @Override
                    public void onSuccess(List<IndexMenuBean> data) {
                        getV().onMenuSuccess(data);
                    }
                });
    }

    public void hotTribe() {
        HomePageLoader.getInstance().hotTribe()
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<TribeBean>>(getV()) {
                    @Override
                    public void onSuccess(List<TribeBean> data) {
                        getV().onHotTribeSuccess(data);
                    }
                });
    }

    public void newsList() {
        HomePageLoader.getInstance().newsList()
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<NewsBean>>(getV()) {
                    @Override
                    public void onSuccess(List<NewsBean> data) {
                        getV().onNewsSuccess(data);
                    }
                });
    }

    /** The newest forum topics of every category. */
    public void topics() {
        // TOPIC_COUNT is passed to the loader as the last argument.
        HomePageLoader.getInstance().topics(null, null, "1", 1, TOPIC_COUNT)
                .compose(dontShowDialog(TopicObj.class))
                .compose(getV().<TopicObj>bindToLifecycle())
                .subscribe(new ApiSubscriber<TopicObj>(getV()) {
                    @Override
                    public void onSuccess(TopicObj data) {
                        // Only the inner data of the TopicObj reaches the fragment.
                        getV().onTopicSuccess(data.data);
                    }
                });
    }

    public void tradeGoods() {
        HomePageLoader.getInstance().tradeGoodsIndexList()
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<GoodsBean>>(getV()) {
                    @Override
                    public void onSuccess(List<GoodsBean> data) {
                        getV().onTradeSuccess(data);
                    }
                });
    }
}
