/*
 * Runs keyword searches for GuideSearchFragment using search type 2 and reads only
 * strategy_topic_list from the combined search result. Results are paged like the guide lists:
 * page 1 replaces, later pages append, and errors report whether a load-more failed. topicsToggle
 * updates one topic through the fragment's guideOtherAdapter after a loading dialog.
 */
package com.calvanor.fanrabbit.ui.presenter.guide;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.SearchResultBean;
import com.calvanor.fanrabbit.domain.impl.TopicBean;
import com.calvanor.fanrabbit.domain.impl.TopicGoodBean;
import com.calvanor.fanrabbit.domain.services.PostsLoader;
import com.calvanor.fanrabbit.domain.services.SearchLoader;
import com.calvanor.fanrabbit.ui.fragment.guide.GuideSearchFragment;

public class GuideSearchPresenter extends BasePresenter<GuideSearchFragment> {
    public void getTribeList(final int page, String keyword) {
        SearchLoader.getInstance()
                .v2HomeSearch(keyword, 2, page)
                .compose(dontShowDialog(SearchResultBean.class))
                .compose(getV().<SearchResultBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<SearchResultBean>(getV()) {
                    @Override
                    public void onSuccess(SearchResultBean obj) {
                        // Expects strategy_topic_list to be present in every response; only its
                        // data list is null-checked before it is used.
                        getV().setPage(page, obj.strategy_topic_list.getLast_page());
                        if (obj.strategy_topic_list.getData() != null) {
                            // For example, with keyword results on page 2 the new items are
                            // appended; on page 1 they replace what was shown.
                            if (page > 1) {
                                getV().addListData(obj.strategy_topic_list.getData());
                            } else {
                                getV().setListData(obj.strategy_topic_list.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable tr) {
                        super.onError(tr);
                        // super.onError runs first so the default error handling still applies
                        // before the view reacts.
                        getV().loadError(page>1);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

    }
    public void topicsToggle(final TopicBean bean , String topic_id) {
        PostsLoader.getInstance().topicsToggle(topic_id)
                .compose(showLoadingDialog())
                .compose(getV().<TopicGoodBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<TopicGoodBean>(getV()) {
                    @Override
                    public void onSuccess(TopicGoodBean obj) {
                        // This fragment also exposes its adapter as guideOtherAdapter, and the
                        // item is updated with the server's status.
                        getV().guideOtherAdapter.dataNotify(bean, obj.status);
                    }
                });
    }

}
