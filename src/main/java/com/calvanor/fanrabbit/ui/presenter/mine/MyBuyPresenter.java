/*
 * Loads guide topics by tag and keyword, page by page, for the fragment and toggles a single
 * topic. For a toggle, the status the server returns is pushed into the fragment's adapter. Both
 * requests go straight through HttpRequest's API service, not through a loader singleton.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TopicBean;
import com.calvanor.fanrabbit.domain.impl.TopicGoodBean;
import com.calvanor.fanrabbit.domain.impl.TopicObj;
import com.calvanor.fanrabbit.ui.fragment.mine.MyBuyFragment;
import com.calvanor.fanrabbit.utils.net.HttpRequest;

public class MyBuyPresenter extends BasePresenter<MyBuyFragment> {

    public void guides(final int page, String tag, String keyword){
        HttpRequest.getApiService().guides(tag, keyword, page, 12)
                .compose(dontShowDialog(TopicObj.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TopicObj>(getV()) {
                    @Override
                    public void onSuccess(TopicObj topicObj) {
                        // Unlike the auction lists, the paging bound passed to setPage comes from
                        // last_page, converted with Integer.valueOf, not from a total.
                        getV().setPage(page, Integer.valueOf(topicObj.last_page));
                        // Null data leaves the list as it was. Otherwise page 1 replaces it and
                        // any later page appends to it.
                        if(topicObj.data != null) {
                            if(page > 1){
                                getV().addTribeListData(topicObj.data);
                            }else{
                                getV().setTribeListData(topicObj.data);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // loadError gets false for page 1 and true for later pages, after
                        // ApiSubscriber has handled the error.
                        getV().loadError(page > 1);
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


    /**
     * bean is the list item to update and id is what the server receives. The fragment's
     * myBuyAdapter must exist by the time the reply arrives, since the success path uses it
     * directly.
     */
    public void topicsToggle(final TopicBean bean,String id){
        HttpRequest.getApiService().topicsToggle(id)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TopicGoodBean>(getV()) {
                    @Override
                    public void onSuccess(TopicGoodBean topicGoodBean) {
                        // The returned status is applied to that one bean through the adapter, so
                        // the row changes without reloading the page.
                        getV().myBuyAdapter.dataNotify(bean,topicGoodBean.status);
                    }
                });
    }

}
