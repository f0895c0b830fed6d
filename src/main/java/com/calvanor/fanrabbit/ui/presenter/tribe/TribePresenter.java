/*
 * Loads the tribe home screen for TribeFragmentV2: the home data with the first rank page, later
 * rank pages, and a check that picks which create-tribe screen or dialog to show. Each request
 * goes through the TribeLoader singleton, is composed with a dialog transformer and the view's
 * bindToLifecycle, and reports back through methods on the view from getV(). Home data and rank
 * pages share the view's paging through setPage. fetchTribeData resets it to page 1, and
 * fetchRankTribeData moves it to the requested page.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CreateTribeCheckBean;
import com.calvanor.fanrabbit.domain.impl.TribeHomeDataBean;
import com.calvanor.fanrabbit.domain.impl.TribeRankListBean;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.fragment.tribe.TribeFragmentV2;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

public class TribePresenter extends BasePresenter<TribeFragmentV2> {


    // 获取部落初始数据
    public void fetchTribeData() {
        TribeLoader.getInstance().fetchTribeHomeData(1)
                .compose(dontShowDialog(TribeHomeDataBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeHomeDataBean>(getV()) {
                    @Override
                    public void onSuccess(TribeHomeDataBean data) {
                        // The view is refreshed before paging is set, and lastPage falls back to 1
                        // when the response has no rank list, so null rank tribes give setPage(1,
                        // 1).
                        getV().refreshData(data);
                        int lastPage = 1;
                        if (data.getRankTribes() != null) {
                            lastPage = data.getRankTribes().getLastPage();
                        }
                        getV().setPage(1, lastPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The flag is false for the home load and true in fetchRankTribeData, so
                        // loadError receives which of the two requests failed.
                        getV().loadError(false);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    // 获取部落排行榜
    public void fetchRankTribeData(final int page) {
        // The returned tribes are handed to addTribeRankList and are not replaced, and the
        // server's lastPage is paired with the page asked for, so page 3 with lastPage 5 calls
        // setPage(3, 5).
        TribeLoader.getInstance().fetchTribeRankData(page)
                .compose(dontShowDialog(TribeRankListBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeRankListBean>() {
                    @Override
                    public void onSuccess(TribeRankListBean data) {
                        getV().addTribeRankList(data.getTribeInfoBeanList());
                        getV().setPage(page, data.getLastPage());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getV().loadError(true);
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }




    // 请求创建部落的状态
    public void checkCreateTribe() {
        // No request is sent unless judeIsLogin passes for the fragment's activity, and the stored
        // user's token goes with the request.
        if (judeIsLogin(getV().getActivity())) {
            TribeLoader.getInstance().doCheckCreateTribe(UserInfoManager.getUser().getToken())
                    .compose(showLoadingDialog(CreateTribeCheckBean.class))
                    .compose(getV().bindToLifecycle())
                    .subscribeWith(new ApiSubscriber<CreateTribeCheckBean>(getV()) {
                        @Override
                        public void onSuccess(CreateTribeCheckBean mCreateTribeCheckBean) {
                            // With isAudit "1", a status of "1" on either the identify info or the
                            // tribe info shows the review dialog first, so identify status "1"
                            // wins even if tribe status is "3".
                            if (mCreateTribeCheckBean.getIsAudit().equals("1")) {
                                if (mCreateTribeCheckBean.getIdentifyInfo().getStatus().equals("1") || mCreateTribeCheckBean.getTribeInfo().getStatus().equals("1")) {
                                    // 审核处理中的弹窗
                                    getV().showReviewProgress(mCreateTribeCheckBean);
                                }else if (mCreateTribeCheckBean.getIdentifyInfo().getStatus().equals("3")){
                                    // Here the bean is passed on, while the non-audit verification
                                    // path below passes null.
                                    getV().toIndentifyVerify(mCreateTribeCheckBean);
                                } else {
                                    getV().toCreateTribePage(mCreateTribeCheckBean);
                                }
                            } else {
                                // Without a pending audit, canCreate decides: identity-verified
                                // users go straight to the create page and the rest go to
                                // verification.
                                if (mCreateTribeCheckBean.isCanCreate()) {
                                    if (mCreateTribeCheckBean.getIsIdentifyVerify().equals("1")) {
                                        //这里去创建部落
                                        getV().toCreateTribePage(mCreateTribeCheckBean);
                                    } else {
                                        //需要实名验证
                                        getV().toIndentifyVerify(null);
                                    }
                                } else {
                                    // When creation is not allowed the checks run in order:
                                    // roleType "2", then isBindPhone "0", then roleType "1". Any
                                    // other combination shows nothing.
                                    if (mCreateTribeCheckBean.getRoleType().equals("2")) {
                                        getV().showJoinedTribeDialog();
                                    } else if(mCreateTribeCheckBean.getIsBindPhone().equals("0")){
                                            // The dialog gets 5 when isIdentifyVerify is "1" and 6
                                            // otherwise.
                                            getV().showBindPhoneDialog(mCreateTribeCheckBean.getIsIdentifyVerify().equals("1") ? 5 : 6);
                                        } else if (mCreateTribeCheckBean.getRoleType().equals("1")) {
                                        // 推广大使弹出的弹窗
                                        getV().showPromoterDialog();
                                    }
                                }
                            }
                        }
                    })
                    ;
        }
    }


    public void getTribeList(int page) {
    }
}
