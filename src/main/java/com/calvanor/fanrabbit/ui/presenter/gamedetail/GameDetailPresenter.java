/*
 * Backs the game detail activity: booking a game by phone, loading its details, toggling the
 * favourite, posting a comment, fetching share and promotion settings, and reporting a share.
 * Every method follows one shape: an optional local check, a request from GameLoader or
 * PromotionLoader, a loading-dialog transformer and the activity's bindToLifecycle, then an
 * ApiSubscriber whose onSuccess calls back into the activity. Apart from booking and loading
 * details, each method first passes judeIsLogin with the activity and sends nothing otherwise. The
 * presenter keeps no state; callbacks use only their final parameters and the response.
 */
package com.calvanor.fanrabbit.ui.presenter.gamedetail;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CommentListBean;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GameBookBean;
import com.calvanor.fanrabbit.domain.impl.GameDetailInfoBean;
import com.calvanor.fanrabbit.domain.impl.PromotionConf;
import com.calvanor.fanrabbit.domain.impl.ShareConfBean;
import com.calvanor.fanrabbit.domain.services.GameLoader;
import com.calvanor.fanrabbit.domain.services.PromotionLoader;
import com.calvanor.fanrabbit.ui.activity.index.GameDetailActivity;

public class GameDetailPresenter extends BasePresenter<GameDetailActivity> {

    /**
     * 预约游戏(新)
     *
     * @param phone
     */
    public void doBookNewGame(String game_id, String phone) {
        // An empty or null phone, or one failing Kits.Regular.isPhoneNumber, stops here with a
        // prompt toast, so no request is made. Because isEmpty is tested first, a null phone never
        // reaches isPhoneNumber.
        if (TextUtils.isEmpty(phone) || !Kits.Regular.isPhoneNumber(phone)) {
            getV().showTs(getV().getString(R.string.text_input_phone_number));
            return;
        }
        // The phone goes first and the game id second in this loader call, the reverse of this
        // method's own parameter order.
        GameLoader.getInstance()
                .doBookGameNew(phone, game_id)
                .compose(GameDetailPresenter.this.<GameBookBean>showLoadingDialog())
                .compose(GameDetailPresenter.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GameBookBean>(getV(), true) {
                    @Override
                    public void onSuccess(GameBookBean gameBookBean) {
                        GameDetailPresenter.this.getV().bookGameNewSuc(gameBookBean);
                    }
                });
    }

    /**
     * 获取游戏详情
     */
    public void getGameDetail(String game_id) {
        GameLoader.getInstance()
                .doGetGameDetail(game_id)
                .compose(GameDetailPresenter.this.<GameDetailInfoBean>showLoadingDialog())
                .compose(GameDetailPresenter.this.getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GameDetailInfoBean>(getV(), true) {
                    @Override
                    public void onSuccess(GameDetailInfoBean gameDetailInfoBean) {
                        // Only the nested detail part of the response is passed on, not the whole
                        // bean.
                        GameDetailPresenter.this.getV().getGameDetailSuc(gameDetailInfoBean.getDetail());

                    }

                });

    }

    /**
     * 收藏游戏
     */
    public void collectionClick(String game_id, final boolean isCollection) {
        // The same request serves both adding and removing the favourite. The new state is derived
        // locally from isCollection, not from the response.
        if (judeIsLogin(getV())) {
            GameLoader.getInstance()
                    .doPostLikeOrCancel(game_id)
                    .compose(GameDetailPresenter.this.<DataNullBean>showLoadingDialog())
                    .compose(GameDetailPresenter.this.getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<DataNullBean>(getV(), true) {
                        @Override
                        public void onSuccess(DataNullBean gameInfoBean) {
                            // On success the state becomes !isCollection; for example, false
                            // before the call becomes true after. The activity then refreshes its
                            // like count.
                            XLog.e("是否已经收藏了" + !isCollection);
                            GameDetailPresenter.this.getV().updateCollectionState(!isCollection);
                            GameDetailPresenter.this.getV().updateLikeNum();
                        }


                    });

        }

    }

    /**
     * 评论游戏
     */
    public void addGameComment(String game_id, String commentContent) {
        if (judeIsLogin(getV())) {
            // The login check comes first, so a logged-out user never sees the content prompt.
            // Spaces are stripped only for this test, so a comment of nothing but spaces is
            // rejected with a toast. The text actually posted is the original, spaces included,
            // and tabs or newlines are not stripped.
            if (TextUtils.isEmpty(commentContent.replace(" ", ""))) {
                getV().showTs(getV().getString(R.string.text_input_comment_content));
                return;
            }
            GameLoader.getInstance()
                    .doPostGameComment(game_id, commentContent)
                    .compose(GameDetailPresenter.this.<CommentListBean>showLoadingDialog())
                    .compose(GameDetailPresenter.this.getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<CommentListBean>(getV(), true) {
                        @Override
                        public void onSuccess(CommentListBean commentListBean) {
                            // The activity gets the server's comment total from the response,
                            // followed by a success toast.
                            GameDetailPresenter.this.getV().updateCommentNum(commentListBean.getCommnetTimes());
                            GameDetailPresenter.this.getV().showTs("评论成功");
                        }


                    });
        }

    }

    /**
     * 获取分享内容
     *
     * @param game_id
     */
    public void getShareConf(String game_id) {
        if (judeIsLogin(getV())) {
            GameLoader.getInstance()
                    .sharesGame(game_id)
                    .compose(GameDetailPresenter.this.<ShareConfBean>showLoadingDialog(ShareConfBean.class))
                    .compose(GameDetailPresenter.this.getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<ShareConfBean>(getV(), true) {
                        @Override
                        public void onSuccess(ShareConfBean shareConfBean) {
                            GameDetailPresenter.this.getV().getShareConfSuc(shareConfBean);
                        }

                    });
        }

    }

    /**
     * 上报分享次数
     *
     * @param game_id
     */
    public void getShareCount(String game_id, String shareType) {
        if (judeIsLogin(getV())) {
            GameLoader.getInstance()
                    .sharesGameCount(game_id, shareType)
                    .compose(GameDetailPresenter.this.<Object>showLoadingDialog(Object.class))
                    .compose(GameDetailPresenter.this.getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<Object>(getV(), true) {
                        // The result is ignored; the call only reports the share, and any error is
                        // left to the base ApiSubscriber.
                        @Override
                        public void onSuccess(Object shareConfBean) {
                        }

                    });
        }

    }

    /**
     * 获取推广配置
     *
     * @param game_id
     */
    public void getPromotionConf(String game_id) {
        if (judeIsLogin(getV())) {
            // Promotion settings come from PromotionLoader rather than GameLoader and are passed
            // to the activity unchanged.
            PromotionLoader.getInstance()
                    .doGetPromotionConf(game_id)
                    .compose(GameDetailPresenter.this.<PromotionConf>showLoadingDialog(PromotionConf.class))
                    .compose(GameDetailPresenter.this.getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<PromotionConf>(getV(), true) {
                        @Override
                        public void onSuccess(PromotionConf promotionConf) {
                            GameDetailPresenter.this.getV().getPromotionConfSuc(promotionConf);
                        }

                    });
        }

    }
}
