/*
 * Loads one glory wall entry of a tribe for display and deletes it. Both requests go through the
 * TribeLoader singleton with a loading dialog and lifecycle binding. The view learns the outcome
 * only through getGloryDetailSuc or deleteGlorySuc.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.glory;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GloryWallDetailBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.glory.TribeGloryDetailActivity;

public class TribeGloryDetailPresenter extends BasePresenter<TribeGloryDetailActivity> {

    public void getGloryDetail(String tribeId, String gloryId) {
        // Arguments reach the loader in the order tribeId, gloryId.
        TribeLoader.getInstance().getGloryWallDetail(tribeId, gloryId)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GloryWallDetailBean>(getV(), true) {
                    @Override
                    public void onSuccess(GloryWallDetailBean o) {
                        getV().getGloryDetailSuc(o);
                    }
                });
    }

    public void postDeleteGlory(String tribeId, String gloryId) {
        TribeLoader.getInstance().postDeleteGlory(tribeId, gloryId)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV(), true) {
                    @Override
                    public void onSuccess(DataNullBean o) {
                        // The delete returns no data, so the view is only told that it succeeded.
                        getV().deleteGlorySuc();
                    }
                });
    }

}
