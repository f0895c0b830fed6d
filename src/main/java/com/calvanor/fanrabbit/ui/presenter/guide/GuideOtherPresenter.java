/*
 * Loads guide topics for GuideOtherFragment, 12 per page, without a dialog. Page 1 replaces the
 * fragment's list, later pages append, and a null data list changes nothing. topicsToggle flips
 * one topic's state behind a loading dialog and updates that item through guideOtherAdapter.
 */
package com.calvanor.fanrabbit.ui.presenter.guide;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TopicBean;
import com.calvanor.fanrabbit.domain.impl.TopicGoodBean;
import com.calvanor.fanrabbit.domain.impl.TopicObj;
import com.calvanor.fanrabbit.domain.services.PostsLoader;
import com.calvanor.fanrabbit.ui.fragment.guide.GuideOtherFragment;

public class GuideOtherPresenter extends BasePresenter<GuideOtherFragment> {

    public void guides(final int page, String order, String tabtype) {
        // The order and tabtype arguments are passed to the loader in the same positions this
        // method received them.
        PostsLoader.getInstance().guides(order, tabtype, page, 12)
                .compose(dontShowDialog(TopicObj.class))
                .compose(getV().<TopicObj>bindToLifecycle())
                .subscribe(new ApiSubscriber<TopicObj>(getV()) {
                    @Override
                    public void onSuccess(TopicObj obj) {
                        // Runs even when data is null, so the fragment's paging still moves to the
                        // reported last_page.
                        getV().setPage(page, obj.last_page);
                        if (obj.data != null) {
                            if (page > 1) {
                                getV().addListData(obj.data);
                            } else {
                                getV().setListData(obj.data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable tr) {
                        super.onError(tr);
                        // The flag is true only for load-more pages, so a failure on page 1 is
                        // reported differently from one on page 2 or later.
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
                        // The server's returned status, not a local flip, decides the item's new
                        // state.
                        getV().guideOtherAdapter.dataNotify(bean, obj.status);
                    }
                });
    }
}
