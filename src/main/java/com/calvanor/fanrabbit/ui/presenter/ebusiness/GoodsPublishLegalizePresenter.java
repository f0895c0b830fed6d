/*
 * Presenter for GoodsPublishLegalizeActivity that adds nothing to BasePresenter.
 */
package com.calvanor.fanrabbit.ui.presenter.ebusiness;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.activity.ebusiness.GoodsPublishLegalizeActivity;

public class GoodsPublishLegalizePresenter extends BasePresenter<GoodsPublishLegalizeActivity> {
}
