/*
 * Presenter for the coin and radish explanation activity, adding nothing to BasePresenter.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.activity.mine.CoinAndRadishExplanationActivity;

public class CoinAndRadishExplanationPresenter extends BasePresenter<CoinAndRadishExplanationActivity> {
}
