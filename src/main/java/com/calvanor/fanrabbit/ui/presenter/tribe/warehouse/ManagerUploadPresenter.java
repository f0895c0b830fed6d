/*
 * Sends a tribe manager's goods upload to the warehouse and tells the activity once the server
 * accepts it. All arguments pass through to GoodsLoader unchanged. The request shows a loading
 * dialog and is bound to the activity's lifecycle.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.warehouse;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.services.GoodsLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.warehouse.ManagerUploadActivity;

public class ManagerUploadPresenter extends BasePresenter<ManagerUploadActivity> {

    /**
     * Uploads the tribe's own goods into its warehouse; the fields go out in the loader's order.
     */
    public void uploadGifts(String tribeId, String os, String categoryId, String gameId, String effectiveTime, String expiredTime,
                            String name, String content, String instruction, String[] codes, String number) {
        // codes goes out as the array given and number as a string; nothing is checked here.
        GoodsLoader.getInstance().giftsManagerCreate(tribeId, os, categoryId, gameId, effectiveTime, expiredTime, name, content, instruction, codes, number)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV(), true) {
                    @Override
                    public void onSuccess(Object data) {
                        // Only success reaches the activity. Failures are left to ApiSubscriber,
                        // since onFail is not overridden.
                        getV().onUploadGiftsSuccess();
                    }
                });
    }
}
