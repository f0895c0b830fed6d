/*
 * Asks NotificationLoader for the unread-message count and tells IndexFragment only whether any
 * are unread. The request runs without a loading dialog and is bound to the fragment's lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.index;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.google.gson.JsonObject;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.services.NotificationLoader;
import com.calvanor.fanrabbit.ui.fragment.index.IndexFragment;

/**
 * Presenter of the home tab: whether the user has unread messages ("unread", a count).
 */
public class IndexPresenter extends BasePresenter<IndexFragment> {

    public void messageUnread() {
        NotificationLoader.getInstance().messageUnread()
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<JsonObject>(getV()) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // Shows the unread mark only for a positive "unread" value. A null body, a
                        // missing key or {"unread":0} all give false.
                        getV().showUnread(data != null && data.has("unread") && data.get("unread").getAsInt() > 0);
                    }
                });
    }
}
