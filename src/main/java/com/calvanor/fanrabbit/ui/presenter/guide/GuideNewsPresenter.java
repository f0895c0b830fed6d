/*
 * Loads guide topics for GuideNewsFragment, 12 per page, for a given tab type and order, without a
 * dialog. It can also toggle a topic's state, which shows a loading dialog and refreshes that one
 * item in the fragment's adapter. The fragment keeps the paging state; the presenter only passes
 * page and last_page to it.
 */
package com.calvanor.fanrabbit.ui.presenter.guide;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TopicBean;
import com.calvanor.fanrabbit.domain.impl.TopicGoodBean;
import com.calvanor.fanrabbit.domain.impl.TopicObj;
import com.calvanor.fanrabbit.domain.services.PostsLoader;
import com.calvanor.fanrabbit.ui.fragment.guide.GuideNewsFragment;

public class GuideNewsPresenter extends BasePresenter<GuideNewsFragment> {
    public void guides(final int page, String tabtype, String order) {
        PostsLoader.getInstance().guides(tabtype, order, page, 12)
                .compose(dontShowDialog(TopicObj.class))
                .compose(getV().<TopicObj>bindToLifecycle())
                .subscribe(new ApiSubscriber<TopicObj>(getV()) {
                    @Override
                    public void onSuccess(TopicObj obj) {
                        // The page bounds are set before the null check, so the fragment learns
                        // last_page even when data is null.
                        getV().setPage(page, obj.last_page);
                        // When data is null the list is left as it is. Page 1 replaces the list
                        // and any later page appends, for example page 3 adds 12 more items.
                        if (obj.data != null) {
                            if (page > 1) {
                                getV().addTribeListData(obj.data);
                            } else {
                                getV().setTribeListData(obj.data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable tr) {
                        super.onError(tr);
                        // Passing page>1 lets the view tell a failed load-more apart from a failed
                        // first load.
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
                        // bean is the list item that was tapped; the adapter updates it using the
                        // status the server returns.
                        getV().guideNewsAdapter.dataNotify(bean, obj.status);
                    }
                });
    }
}
