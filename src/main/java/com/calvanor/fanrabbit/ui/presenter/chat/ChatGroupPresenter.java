/*
 * Fetches the state of a chat group by its group id through GroupLoader and hands it to
 * ChatGroupActivity, closing the activity if the request errors.
 */
package com.calvanor.fanrabbit.ui.presenter.chat;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GroupState;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.ui.activity.chat.ChatGroupActivity;

public class ChatGroupPresenter extends BasePresenter<ChatGroupActivity> {

    public void getGroupState(String easeGroupId) {
        // showLoadingDialog gets false and the result type. Lifecycle binding drops the callback
        // once the activity is destroyed.
        GroupLoader.getInstance().getGroupState(easeGroupId)
                .compose(showLoadingDialog(false, GroupState.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GroupState>(getV()) {
                    @Override
                    public void onSuccess(GroupState groupState) {
                        getV().getGroupStateSuccess(groupState);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the activity finishes on any error,
                        // so the group screen never stays open without a state.
                        super.onError(e);
                        getV().finish();
                    }
                });
    }
}
