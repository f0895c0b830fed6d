/*
 * Drives the gifts tab of a game page. It offers two list loads, one for a game's own gifts and
 * one for gifts under its tribe, plus three actions on a single tribe gift: claiming it, digging
 * it and reserving it by phone. The list loads compose dontShowDialog, while the actions compose
 * showLoadingDialog. Each stream is bound to the fragment's lifecycle and reports back through a
 * fragment callback. The presenter holds no fields, and no method here checks login before
 * sending.
 */
package com.calvanor.fanrabbit.ui.presenter.gamedetail;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GameGoods;
import com.calvanor.fanrabbit.domain.services.GoodsLoader;
import com.calvanor.fanrabbit.ui.fragment.index.gamedetail.GameGiftsFragment;

import java.util.List;

public class GameGiftsFragmentPresenter extends BasePresenter<GameGiftsFragment> {

    /**
     * 游戏主页礼包
     *
     * @param game_id
     */
    public void giftsGamePersonal(String game_id) {
        // The list goes to the fragment unchanged. On error only the base subscriber's handling
        // runs, since the override below just calls super, so the fragment receives no error
        // callback.
        GoodsLoader
                .getInstance()
                .giftsGamePersonal(game_id)
                .compose(this.<List<GameGoods>>dontShowDialog())
                .compose(getV().<List<GameGoods>>bindToLifecycle())
                .subscribe(new ApiSubscriber<List<GameGoods>>(getV()) {

                    @Override
                    public void onSuccess(List<GameGoods> data) {
                        getV().onGiftsGamePersonalSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 游戏部落下的礼包
     *
     * @param game_id
     */
    public void giftsGameTribe(String game_id) {
        // This mirrors giftsGamePersonal but uses the tribe endpoint and a separate fragment
        // callback, so the fragment can fill the two lists independently.
        GoodsLoader
                .getInstance()
                .giftsGameTribe(game_id)
                .compose(this.<List<GameGoods>>dontShowDialog())
                .compose(getV().<List<GameGoods>>bindToLifecycle())
                .subscribe(new ApiSubscriber<List<GameGoods>>(getV()) {

                    @Override
                    public void onSuccess(List<GameGoods> data) {
                        getV().onGiftsGameTribeSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 部落礼包领取
     *
     * @param tribeGoodsId
     */
    public void tribeGoodsGet(String tribeGoodsId) {
        // The claim result is turned into text with String.valueOf, so a null result would arrive
        // as "null".
        GoodsLoader
                .getInstance()
                .tribeGoodsGet(tribeGoodsId)
                .compose(this.showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {

                    @Override
                    public void onSuccess(Object data) {
                        getV().onGoodsGetSuccess(String.valueOf(data));
                    }
                });
    }

    /**
     * 挖矿
     *
     * @param tribeGoodsId
     */
    public void tribeGoodsDig(String tribeGoodsId) {
        // Digging reports through the same onGoodsGetSuccess callback as claiming, again passing
        // String.valueOf of the result.
        GoodsLoader
                .getInstance()
                .tribeGoodsDig(tribeGoodsId)
                .compose(this.showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {

                    @Override
                    public void onSuccess(Object data) {
                        getV().onGoodsGetSuccess(String.valueOf(data));
                    }
                });
    }

    /**
     * 部落礼包预约
     *
     * @param tribeGoodsId
     * @param phone
     */
    public void tribeGoodsBook(final String tribeGoodsId, String phone) {
        // tribeGoodsId is final so the success callback can pass it back. The response body itself
        // is ignored.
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


}
