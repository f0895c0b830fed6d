/*
 * Serves the tribe tab of a game page: paged loading of a game's tribes, and a check that decides
 * where a user goes when trying to create a tribe. The check sends the stored user's token to
 * TribeLoader. It then branches on status strings in the response to call one of several fragment
 * methods that open a page or dialog. Both calls are bound to the fragment's lifecycle, and only
 * the check requires login first.
 */
package com.calvanor.fanrabbit.ui.presenter.gamedetail;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CreateTribeCheckBean;
import com.calvanor.fanrabbit.domain.impl.TribeIndexBean;
import com.calvanor.fanrabbit.domain.services.GameLoader;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.fragment.index.gamedetail.GameTribeFragment;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

public class GameTribeFragmentPresenter extends BasePresenter<GameTribeFragment> {

    /**
     * 获取游戏部落
     *
     * @param gameid
     * @param page
     */
    public void getGameTribe(String gameid, final int page) {
        // The page is passed back in both the success and the failure callback, so the fragment
        // knows which page the result or error belongs to.
        GameLoader.getInstance()
                .getGameTribe(gameid, page)
                .compose(GameTribeFragmentPresenter.this.<TribeIndexBean>dontShowDialog(TribeIndexBean.class))
                .compose(GameTribeFragmentPresenter.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeIndexBean>(getV()) {
                    @Override
                    public void onSuccess(TribeIndexBean tribeIndexBean) {
                        getV().setData(page, tribeIndexBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike the comment list, the raw page number is passed here rather than
                        // a first-page flag.
                        getV().loadError(page);
                    }
                });
    }

    /**
     * 判断是否可以创建部落
     */
    public void checkCreateTribe() {
        // The user's token is read only after the login check passes.
        if (judeIsLogin(getV().getActivity())) {
            TribeLoader.getInstance()
                    .doCheckCreateTribe(UserInfoManager.getUser().getToken())
                    .compose(GameTribeFragmentPresenter.this.<CreateTribeCheckBean>showLoadingDialog(CreateTribeCheckBean.class))
                    .compose(GameTribeFragmentPresenter.this.getV().bindToLifecycle())
                    .subscribeWith(new ApiSubscriber<CreateTribeCheckBean>(getV()) {
                        @Override
                        public void onSuccess(CreateTribeCheckBean tribeCheckBean) {
                            // Branches are tried in order and the first match wins: an audit flag
                            // of "1" decides first, then the can-create flag, then role "2", then
                            // an unbound phone, then role "1". If none match, nothing is shown.
                            if (tribeCheckBean.getIsAudit().equals("1")) {
                                // Within an audit, identity and tribe status both "1" show review
                                // progress. Identity status "3" reopens identity verification with
                                // the check data. Any other pair goes to the create page.
                                if (tribeCheckBean.getIdentifyInfo().getStatus().equals("1") && tribeCheckBean.getTribeInfo().getStatus().equals("1")) {
                                    getV().showReviewProgress(tribeCheckBean);
                                } else if("3".equals(tribeCheckBean.getIdentifyInfo().getStatus())){
                                    getV().toIndentifyVerify(tribeCheckBean);
                                }else {
                                    getV().toCreateTribePage(tribeCheckBean);
                                }
                            } else if (tribeCheckBean.isCanCreate()) {
                                // Identity verified "1" goes straight to tribe creation; otherwise
                                // verification opens with null instead of check data.
                                if (tribeCheckBean.getIsIdentifyVerify().equals("1")) {
                                    getV().toCreateTribePage(tribeCheckBean);
                                } else {
                                    getV().toIndentifyVerify(null);
                                }

                            } else if (tribeCheckBean.getRoleType().equals("2")) {
                                getV().showJoinedTribeDialog();
                            } else if (tribeCheckBean.getIsBindPhone().equals("0")) {//是否绑定手机号
                                // The bind-phone dialog gets type 5 when identity is already
                                // verified and 6 otherwise.
                                int type = tribeCheckBean.getIsIdentifyVerify().equals("1") ? 5 : 6;
                                getV().showBindPhoneDialog(type);
                            } else if (tribeCheckBean.getRoleType().equals("1")) {
                                getV().showPromoterDialog();
                            }
                        }
                    });
        }
    }
}
