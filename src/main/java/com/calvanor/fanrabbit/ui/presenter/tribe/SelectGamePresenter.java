/*
 * Loads one page of selectable games for a filter through TribeLoader, showing a loading dialog on
 * every page and bound to the activity's lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TribeGameSelectBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.SelectGameActivity;

public class SelectGamePresenter extends BasePresenter<SelectGameActivity> {

    public void getTribeGameSelected(String filter, final int page){
        TribeLoader.getInstance().getTribeGameSelected(filter,page)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeGameSelectBean>(getV(),true) {
                    @Override
                    public void onSuccess(TribeGameSelectBean bean) {
                        // The requested page is passed back with the result, so the view decides
                        // whether to replace or append. Errors get only the base ApiSubscriber
                        // handling.
                        getV().getTribeGameSuc(bean,page);
                    }
                });
    }

}
