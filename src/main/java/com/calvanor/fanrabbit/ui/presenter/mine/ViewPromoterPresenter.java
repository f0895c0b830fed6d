/*
 * Fetches the promoter details of the cached user and hands the PromoterBean to
 * ViewPromoterActivity on success.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.PromoterBean;
import com.calvanor.fanrabbit.domain.services.PromotionLoader;
import com.calvanor.fanrabbit.ui.activity.mine.ViewPromoterActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

public class ViewPromoterPresenter extends BasePresenter<ViewPromoterActivity> {
    public void promoterInfo() {
        // The id comes from UserInfoManager, so a cached user must exist before promoterInfo is
        // called. The request shows a loading dialog and is bound to the view's lifecycle.
        String userId = UserInfoManager.getUser().getId();
        PromotionLoader.getInstance()
                .promoterInfo(userId)
                .compose(showLoadingDialog(PromoterBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<PromoterBean>(getV()) {
                    @Override
                    public void onSuccess(PromoterBean returnData) {
                        getV().onPromoterInfoSuccess(returnData);
                    }
                });
    }
}
