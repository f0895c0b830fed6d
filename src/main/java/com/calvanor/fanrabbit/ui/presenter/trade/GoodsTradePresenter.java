/*
 * Declares a presenter for GoodsGoldTradeInfoFragment that adds nothing to BasePresenter.
 */
package com.calvanor.fanrabbit.ui.presenter.trade;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.fragment.trade.GoodsGoldTradeInfoFragment;

public class GoodsTradePresenter extends BasePresenter<GoodsGoldTradeInfoFragment> {
}
