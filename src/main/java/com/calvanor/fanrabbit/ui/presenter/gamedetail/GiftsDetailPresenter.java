/*
 * Backs the gift detail activity. It loads one tribe gift, then chains a request for recommended
 * games tied to that gift's game, and offers reserve, claim and dig actions on a gift. Claim and
 * dig take the gift's data object rather than a bare id, so the success dialog can show its game
 * beside the returned code. Every request is bound to the activity's lifecycle. The detail load
 * and the actions show a loading dialog, while the recommendation load does not.
 */
package com.calvanor.fanrabbit.ui.presenter.gamedetail;

import android.widget.TextView;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GlobalGameBean;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.domain.services.GoodsLoader;
import com.calvanor.fanrabbit.ui.activity.index.GiftsDetailActivity;

import java.util.List;

public class GiftsDetailPresenter extends BasePresenter<GiftsDetailActivity> {

    public void getGiftsDetail(String gift_id, String gameid) {
        // A null game id becomes an empty string, so the loader always receives a non-null value.
        gameid = gameid == null ? "" : gameid;
        GoodsLoader
                .getInstance()
                .tribeGoodsDetail(gift_id, gameid)
                .compose(GiftsDetailPresenter.this.<TribeGoods>showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<TribeGoods>(getV()) {
                    @Override
                    public void onSuccess(TribeGoods GiftsDetailBeanList) {
                        // The activity is given only the packageX part of the response.
                        GiftsDetailPresenter.this.getV().onGetGiftsDetailSuccess(GiftsDetailBeanList.packageX);
                        // Recommendations are requested only after the detail arrives, using the
                        // game_id from its packageX, so their callback always follows the detail
                        // callback.
                        getGameRecommend(GiftsDetailBeanList.packageX.game_id);
                    }
                });

    }

    public void getGameRecommend(final String gameId) {
        // Ids "0" and null skip the request. "0".equals(null) is false, so a null id falls through
        // to the second test and is rejected there without an exception.
        if (!"0".equals(gameId) && gameId != null) {
            GoodsLoader.getInstance()
                    .giftDetailGameRecommend(gameId,"5")
                    .compose(GiftsDetailPresenter.this.<List<GlobalGameBean>>dontShowDialog())
                    .compose(getV().<List<GlobalGameBean>>bindToLifecycle())
                    .subscribe(new ApiSubscriber<List<GlobalGameBean>>(getV()) {
                        @Override
                        public void onSuccess(List<GlobalGameBean> data) {
                            // gameId is echoed back with the list, so the activity can pair the
                            // results with the game they were requested for.
                            getV().onGetGameRecommendSuccess(data, gameId);
                        }


                    });
        }
    }
    /**
     * 部落礼包预约
     *
     * @param tribeGoodsId
     * @param phone
     */
    public void tribeGoodsBook(final String tribeGoodsId, String phone) {
        // Only the id and phone are sent. The id is kept final so the success callback can report
        // which gift was reserved, and the response body is ignored.
        GoodsLoader
                .getInstance()
                .tribeGoodsPreOrder(tribeGoodsId, phone)
                .compose(this.showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {

                    @Override
                    public void onSuccess(Object data) {
                        getV().onTribeGoodsBookSuccess(tribeGoodsId);
                    }
                });
    }

    /**
     * 部落礼包领取
     *
     * @param tribeGoodsId
     */
    public void tribeGoodsGet(final TribeGoods.DataBean tribeGoodsId, final TextView tv_get) {
        // Only the item's id is sent. Its game and the code handed out go to the success dialog.
        GoodsLoader
                .getInstance()
                .tribeGoodsGet(tribeGoodsId.id)
                .compose(this.showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {

                    @Override
                    public void onSuccess(Object data) {
                        // String.valueOf turns the result into the code text shown in the dialog;
                        // a null result would show as "null".
                        getV().onGoodsGetSuccessDialog(tribeGoodsId.game, String.valueOf(data));

                    }
                });
    }

    /**
     * 挖矿
     *
     * @param tribeGoodsId
     */
    public void tribeGoodsDig(final TribeGoods.DataBean tribeGoodsId) {
        // Only the item's id is sent. Its game and the code dug go to the dig success dialog.
        GoodsLoader
                .getInstance()
                .tribeGoodsDig(tribeGoodsId.id)
                .compose(this.showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {

                    @Override
                    public void onSuccess(Object data) {
                        // Digging has its own dialog callback, separate from the claim dialog,
                        // though both take the gift's game and the returned text.
                        getV().onGoodsDigSuccessDialog(tribeGoodsId.game, String.valueOf(data));
                    }
                });
    }
}
