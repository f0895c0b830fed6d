/*
 * Binds DatePickerFragment to the presenter base; it adds no requests or state of its own.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.dataquery;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.fragment.tribe.dataquery.DatePickerFragment;

public class DatePickerPresenter extends BasePresenter<DatePickerFragment> {
}
