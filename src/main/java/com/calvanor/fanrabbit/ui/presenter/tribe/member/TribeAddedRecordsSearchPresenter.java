/*
 * Searches a tribe's join records by keyword, one page at a time, for
 * TribeAddedRecordsSearchActivity. It uses the same getJoinRecordList call as the unfiltered
 * records screen, but fills in the keyword.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.member;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.MemberListBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.member.TribeAddedRecordsSearchActivity;

public class TribeAddedRecordsSearchPresenter extends BasePresenter<TribeAddedRecordsSearchActivity> {
    public void getAddedRecord(String tribeId,String keyword,final int page) {
        // The dialog depends on the page. Page 1, a fresh search, shows the loading dialog, and
        // page 2 and later load without it.
        TribeLoader.getInstance().getJoinRecordList(tribeId,keyword,page)
                .compose(page == 1 ? showLoadingDialog(false,MemberListBean.class):dontShowDialog(MemberListBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MemberListBean>(getV()) {
                    @Override
                    public void onSuccess(MemberListBean memberListBean) {
                        // The page number is passed back so the view can tell a fresh search
                        // result from an appended page.
                        getV().getRecordsSuccess(page,memberListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Default error handling runs first, then the view learns which page
                        // failed.
                        super.onError(e);
                        getV().loadError(page);
                    }
                });
    }
}
