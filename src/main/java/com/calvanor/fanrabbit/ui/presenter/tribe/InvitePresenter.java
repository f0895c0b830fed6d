/*
 * Declares a presenter for InviteActivity that adds nothing to BasePresenter.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.activity.tribe.InviteActivity;

public class InvitePresenter extends BasePresenter<InviteActivity> {
}
