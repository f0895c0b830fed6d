package com.calvanor.fanrabbit.ui.presenter.group;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.ui.activity.tribe.group.GroupSetManagerActivity;

/**
 * Describe:设置群管理
 */
public class GroupSetManagerPresenter extends BasePresenter<GroupSetManagerActivity> {
}
