/*
 * Binds DataQueryActivity to the presenter base without adding requests or state.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.dataquery;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.activity.tribe.dataquery.DataQueryActivity;

public class DataQueryPresenter extends BasePresenter<DataQueryActivity> {
}
