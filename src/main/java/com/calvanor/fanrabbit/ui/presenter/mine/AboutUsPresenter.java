/*
 * Presenter for the about-us activity, adding nothing to BasePresenter.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.activity.mine.AboutUsActivity;

public class AboutUsPresenter extends BasePresenter<AboutUsActivity> {
}
