/*
 * Hosts the goods trade info layout as a fragment backed by GoodsTradePresenter; newInstance sets
 * no arguments and initData does nothing, so the screen shows only what its layout defines.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.os.Bundle;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.ui.presenter.trade.GoodsTradePresenter;

public class GoodsTradeInfoFragment extends BaseFragment<GoodsTradePresenter> {


    public static GoodsTradeInfoFragment newInstance() {
        GoodsTradeInfoFragment pagerFragment = new GoodsTradeInfoFragment();
        return pagerFragment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
    }


    @Override
    public GoodsTradePresenter newPresenter() {
        return new GoodsTradePresenter();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_trade_info;
    }


}
