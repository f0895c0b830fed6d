/*
 * Presenter bound to MyGiftPackageActivity that adds nothing beyond BasePresenter.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.activity.mine.MyGiftPackageActivity;

public class MyGiftPackagePresenter extends BasePresenter<MyGiftPackageActivity> {
}
