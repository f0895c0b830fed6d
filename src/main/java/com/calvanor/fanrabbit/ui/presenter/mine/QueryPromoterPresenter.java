/*
 * Deletes the promoter record of the cached user and tells QueryPromoterActivity when the server
 * accepts the request.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.services.PromotionLoader;
import com.calvanor.fanrabbit.ui.activity.mine.QueryPromoterActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

public class QueryPromoterPresenter extends BasePresenter<QueryPromoterActivity> {

    public void promoterQuery() {
    }

    public void promoterDelete() {
        // The id is read from the cached user, so a user must be logged in and cached before this
        // is called.
        String userId = UserInfoManager.getUser().getId();
        PromotionLoader.getInstance()
                .promoterDelete(userId)
                .compose(showLoadingDialog(Object.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object returnData) {
                        getV().onPromoterDeleteSuccess();
                    }
                });
    }
}
