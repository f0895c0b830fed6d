/*
 * Binds UserBanActivity to the base presenter and adds no requests of its own.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.activity.mine.UserBanActivity;

public class UserBanPresenter extends BasePresenter<UserBanActivity> {
}
