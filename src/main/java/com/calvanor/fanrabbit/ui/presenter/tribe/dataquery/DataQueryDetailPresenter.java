/*
 * Fetches two member statistics for one tribe over a date range and hands the resulting user lists
 * to the detail activity. Both methods follow the same chain. Each calls the TribeLoader
 * singleton, shows a loading dialog and binds to the activity's lifecycle. It then passes only the
 * bean's users field to its own view callback.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.dataquery;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.UserQueryBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.dataquery.DataQueryDetailActivity;

public class DataQueryDetailPresenter extends BasePresenter<DataQueryDetailActivity> {

    /**
     * startDate and endDate are forwarded as given, with no parsing or checking here.
     */
    public void tribeManagerMember(String tribeId, String startDate, String endDate) {
        TribeLoader.getInstance().tribeManagerMember(tribeId, startDate, endDate)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserQueryBean>(getV()) {
                    @Override
                    public void onSuccess(UserQueryBean obj) {
                        // Only obj.users reaches the view; the rest of the bean is dropped.
                        getV().onTribeManagerMemberSuccess(obj.users);
                    }
                });
    }

    /**
     * Same chain as tribeManagerMember, differing only in the loader call and the view callback,
     * so the activity can tell the two results apart.
     */
    public void tribeManagerActive(String tribeId, String startDate, String endDate) {
        TribeLoader.getInstance().tribeManagerActive(tribeId, startDate, endDate)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserQueryBean>(getV()) {
                    @Override
                    public void onSuccess(UserQueryBean obj) {
                        getV().onTribeManagerActiveSuccess(obj.users);
                    }
                });
    }
}
