/*
 * Loads one page of a tribe's join records for TribeAddedRecordsActivity and never shows a loading
 * dialog for any page. It passes null as the keyword, where the search presenter passes the user's
 * text.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.member;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.MemberListBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.member.TribeAddedRecordsActivity;

public class TribeAddedRecordsPresenter extends BasePresenter<TribeAddedRecordsActivity> {

    /**
     * page is final so the anonymous subscriber can hand the same number back to the view in both
     * callbacks, letting the view match a result or failure to the page it asked for.
     */
    public void getAddedRecord(String tribeId,final int page) {
        TribeLoader.getInstance().getJoinRecordList(tribeId,null,page)
                .compose(dontShowDialog(MemberListBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<MemberListBean>(getV()) {
                    @Override
                    public void onSuccess(MemberListBean memberListBean) {
                        getV().getRecordsSuccess(page,memberListBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError keeps ApiSubscriber's default error reporting, and
                        // loadError(page) then tells the view which page failed.
                        super.onError(e);
                        getV().loadError(page);
                    }
                });
    }
}
