/*
 * Loads pages of the invite list filtered by a search key for CreateGroupInviteSearchActivity. It
 * uses the same GroupLoader call as the unfiltered invite screen, with dontShowDialog and the
 * activity's lifecycle binding.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.create;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.InviteListBean;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.create.CreateGroupInviteSearchActivity;

public class CreateGroupInviteSearchPresenter extends BasePresenter<CreateGroupInviteSearchActivity> {

    /**
     * Only page is final because it is the only parameter the callbacks read, while inviteId and
     * key go only to the request.
     */
    public void getMemberListData(String inviteId, String key, final int page) {
        GroupLoader.getInstance().getInviteList(inviteId, key, page)
                .compose(dontShowDialog(InviteListBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<InviteListBean>(getV()) {
                    @Override
                    public void onSuccess(InviteListBean data) {
                        // page goes back with both the data and any error, so the activity can
                        // match each result to the page it asked for.
                        getV().setMemberListData(page, data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getV().loadError(page);
                    }
                });


    }


}
