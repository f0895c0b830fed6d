/*
 * Loads paged notice lists for a tribe or a group and deletes single notices, passing each server
 * result to NoticeDetailActivity. Every request is composed with a dialog transformer and
 * bindToLifecycle before subscribing, and all callbacks reach the view through getV(). The list
 * calls capture the page number and echo it back in both loadSuccess and loadError. The delete
 * calls hand the original notice bean back to deleteSuccess so the view can match it.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.notice;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.NoticeListBean;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.notice.NoticeDetailActivity;

public class NoticeDetailPresenter extends BasePresenter<NoticeDetailActivity> {

    /**
     * page is captured as final so both callbacks can report which page succeeded or failed.
     */
    public void getTribeNoticeList(String id, final int page) {
        TribeLoader.getInstance().getTribeNoticeList(id, page).compose(dontShowDialog(NoticeListBean.class)).compose(getV().<NoticeListBean>bindToLifecycle()).subscribe(new ApiSubscriber<NoticeListBean>(getV()) {
            @Override
            public void onSuccess(NoticeListBean noticeListBean) {
                getV().loadSuccess(page, noticeListBean);
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the view is told that this page failed.
                super.onError(e);
                getV().loadError(page);
            }
        });
    }

    public void getGroupNoticeList(final String armyId, String id, final int page) {
        GroupLoader.getInstance().getGroupNoticeList(armyId, id, page).compose(dontShowDialog(NoticeListBean.class)).compose(getV().<NoticeListBean>bindToLifecycle()).subscribe(new ApiSubscriber<NoticeListBean>() {
            @Override
            public void onSuccess(NoticeListBean noticeListBean) {
                getV().loadSuccess(page, noticeListBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getV().loadError(page);
            }
        });
    }

    /**
     * Uses the bean's armyId and id; onError is not overridden, so failures get only the
     * subscriber's default handling.
     */
    public void deleteGroupNotice(final NoticeListBean.BullentInListBean.DataBean noticeBean) {
        GroupLoader.getInstance().deleteGroupNotice(noticeBean.getArmyId(), noticeBean.getId()).compose(showLoadingDialog(false, DataNullBean.class)).compose(getV().<DataNullBean>bindToLifecycle()).subscribe(new ApiSubscriber<DataNullBean>() {
            @Override
            public void onSuccess(DataNullBean dataNullBean) {
                getV().deleteSuccess(noticeBean);
            }
        });
    }

    /**
     * Works like the group delete but is keyed by the bean's tribeId instead of its armyId.
     */
    public void deleteTribeNotice(final NoticeListBean.BullentInListBean.DataBean noticeBean) {
        TribeLoader.getInstance().deleteTribeNotice(noticeBean.getTribeId(), noticeBean.getId()).compose(showLoadingDialog(false, DataNullBean.class)).compose(getV().<DataNullBean>bindToLifecycle()).subscribe(new ApiSubscriber<DataNullBean>(getV()) {
            @Override
            public void onSuccess(DataNullBean dataNullBean) {
                getV().deleteSuccess(noticeBean);
            }
        });
    }
}
