/*
 * Fetches the category list with the fixed argument "1", without a dialog, and hands the list
 * unchanged to the fragment's onCategorySuccess.
 */
package com.calvanor.fanrabbit.ui.presenter.guide;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CategoryBean;
import com.calvanor.fanrabbit.domain.services.HomePageLoader;
import com.calvanor.fanrabbit.ui.fragment.guide.GuideFragment;

import java.util.List;

public class GuidePresenter extends BasePresenter<GuideFragment> {
    public void categories() {
        HomePageLoader.getInstance().categories("1")
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<CategoryBean>>(getV()) {
                    @Override
                    public void onSuccess(List<CategoryBean> list) {
                        // There is no onError override, so on failure the fragment gets no
                        // callback beyond ApiSubscriber's default handling.
                        getV().onCategorySuccess(list);
                    }
                });
    }
}
