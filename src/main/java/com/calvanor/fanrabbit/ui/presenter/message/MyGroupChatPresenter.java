/*
 * Presenter for the group-chat list activity, adding nothing to BasePresenter.
 */
package com.calvanor.fanrabbit.ui.presenter.message;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.activity.index.MyGroupChatActivity;

public class MyGroupChatPresenter extends BasePresenter<MyGroupChatActivity> {
}
