/*
 * Presenter for the large-image activity with no behaviour beyond BasePresenter.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.activity.comm.BigImageActivity;

public class BigImagePresenter extends BasePresenter<BigImageActivity> {
}
