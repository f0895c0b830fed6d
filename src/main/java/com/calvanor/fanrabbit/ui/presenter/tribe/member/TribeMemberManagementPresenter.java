/*
 * Loads tribe members page by page for TribeMemberManagementActivity through
 * TribeLoader.getTribeAllMember. It passes 2 where the plain member list passes 1. The first page
 * shows a loading dialog and later pages load quietly, and results and failures are reported to
 * the view with their page.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.member;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TribeAllMemberBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.member.TribeMemberManagementActivity;

public class TribeMemberManagementPresenter extends BasePresenter<TribeMemberManagementActivity> {
    public void getMemberListData(String tribeId,final int page) {
        // The fixed second argument is 2 here, while TribeMemberListPresenter passes 1. The page
        // is the third argument.
        TribeLoader.getInstance().getTribeAllMember(tribeId, 2,page)
                .compose(page == 1 ? showLoadingDialog(false,TribeAllMemberBean.class):dontShowDialog(TribeAllMemberBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeAllMemberBean>(getV()) {
                    @Override
                    public void onSuccess(TribeAllMemberBean tribeAllMemberBean) {
                        // The page lets the view tell a first load from an appended page.
                        getV().setMemberListData(page,tribeAllMemberBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The view is told which page failed, after the default error handling.
                        getV().loadError(page);
                    }
                });

    }
}
