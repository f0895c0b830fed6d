/*
 * Loads the goods categories of a chosen game for the first publish step and passes them, or null
 * on error, to GoodsPublishStep1Fragment.
 */
package com.calvanor.fanrabbit.ui.presenter.ebusiness;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GoodsCateBean;
import com.calvanor.fanrabbit.domain.services.EBusinessLoader;
import com.calvanor.fanrabbit.ui.fragment.ebusiness.GoodsPublishStep1Fragment;

import java.util.List;

public class GoodsPublishStep1Presenter extends BasePresenter<GoodsPublishStep1Fragment> {

    /**
     * 根据游戏ID获取商品分类
     */
    public void queryGameGoodsCates(int id) {
        EBusinessLoader.getInstance().tradeGoodsType(id)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<List<GoodsCateBean>>() {
                    @Override
                    public void onSuccess(List<GoodsCateBean> goodsCateBeen) {
                        getV().onGameGoodsCategoriesResult(goodsCateBeen);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Passing null on error lets the fragment handle both outcomes in
                        // onGameGoodsCategoriesResult.
                        getV().onGameGoodsCategoriesResult(null);
                    }

                });
    }
}
