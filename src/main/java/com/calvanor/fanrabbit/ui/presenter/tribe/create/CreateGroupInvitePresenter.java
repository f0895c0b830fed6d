/*
 * Loads pages of a group's invite list for CreateGroupInviteActivity through the GroupLoader
 * singleton, with no search key. The call uses dontShowDialog and is bound to the activity's
 * lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.create;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.InviteListBean;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.create.CreateGroupInviteActivity;

public class CreateGroupInvitePresenter extends BasePresenter<CreateGroupInviteActivity> {


    public void getMemberListData(final String inviteId, final int page) {
        // A null key asks for the unfiltered list, and the search presenter calls the same method
        // with a key.
        GroupLoader.getInstance().getInviteList(inviteId, null, page)
                .compose(dontShowDialog(InviteListBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<InviteListBean>(getV()) {
                    @Override
                    public void onSuccess(InviteListBean data) {
                        // The requested page goes back with both the data and any error, so the
                        // activity knows which page each result belongs to.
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
