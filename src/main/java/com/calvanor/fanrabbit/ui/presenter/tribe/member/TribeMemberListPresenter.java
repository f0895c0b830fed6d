/*
 * Loads tribe members page by page for TribeMemberListActivity through
 * TribeLoader.getTribeAllMember, without a loading dialog for any page. Results and failures are
 * both reported to the view along with the page they belong to.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.member;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.TribeAllMemberBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.member.TribeMemberListActivity;

public class TribeMemberListPresenter extends BasePresenter<TribeMemberListActivity> {
    public void getMemberListData(String tribeId,final int page) {
        // The second argument is fixed at 1 here, while TribeMemberManagementPresenter passes 2 to
        // the same call. The page goes third.
        TribeLoader.getInstance().getTribeAllMember(tribeId, 1,page)
                .compose(dontShowDialog(TribeAllMemberBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeAllMemberBean>(getV()) {
                    @Override
                    public void onSuccess(TribeAllMemberBean tribeAllMemberBean) {
                        // Passing page lets the view replace its list on page 1 or append on later
                        // pages.
                        getV().setMemberListData(page,tribeAllMemberBean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The default error handling runs first, then the view hears which page
                        // failed.
                        getV().loadError(page);
                    }
                });
    }

}
