/*
 * Searches a tribe's members by keyword for TribeMemberManagementSearchActivity using
 * TribeLoader.managerSearchMember, one page per call. It passes "2" where the member-list search
 * passes "1". Page 1 shows a loading dialog and later pages do not, and every result or failure
 * returns to the view together with its page number.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.member;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.MemberManageSearchListBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.member.TribeMemberManagementSearchActivity;

public class TribeMemberManagementSearchPresenter extends BasePresenter<TribeMemberManagementSearchActivity> {
    public void searchMember(String tribeId,String keyword,final int page) {
        // The third argument is "2", in contrast to the "1" passed by
        // TribeMemberListSearchPresenter.
        TribeLoader.getInstance().managerSearchMember(tribeId,keyword,"2",page)
                .compose(page == 1 ? showLoadingDialog(false,MemberManageSearchListBean.class):dontShowDialog(MemberManageSearchListBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MemberManageSearchListBean>(getV()) {
                    @Override
                    public void onSuccess(MemberManageSearchListBean bean) {
                            // The page and bean go to the view so it can reset its results on page
                            // 1 or append on later pages.
                            getV().setSearchList(page,bean);
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Default error reporting runs first, then loadError tells the view which
                        // page failed.
                        getV().loadError(page);
                    }
                });
    }
}
