/*
 * Presenter bound to GiftCenterSearchActivity; it adds nothing beyond what BasePresenter already
 * supplies.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.warehouse;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.activity.tribe.warehouse.GiftCenterSearchActivity;

public class GiftCenterSearchPresenter extends BasePresenter<GiftCenterSearchActivity> {


}
