/*
 * Empty presenter for GroupManageActivity; it adds nothing to what BasePresenter provides.
 */
package com.calvanor.fanrabbit.ui.presenter.group;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupManageActivity;

public class GroupManagePresenter extends BasePresenter<GroupManageActivity>{
}
