/*
 * Looks up MyTaskActivity's views in the inflated layout and assigns them to its fields, then
 * nulls them on unbind. These views are the online-time text, level and contribution texts, the
 * online progress bar, and three XRecyclerView task lists. Each lookup uses
 * findRequiredViewAsType, which fails at bind time if the id is missing or the view has another
 * type. The quoted field name is used in that failure message.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;
import com.calvanor.fanrabbit.widget.MyTaskTimeProgressBar;

public class MyTaskActivity_ViewBinding<T extends MyTaskActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public MyTaskActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.mTvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'mTvOnlineTime'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvComtribution = Utils.findRequiredViewAsType(source, R.id.tvComtribution, "field 'tvComtribution'", TextView.class);
    target.mPbOnline = Utils.findRequiredViewAsType(source, R.id.pb_online, "field 'mPbOnline'", MyTaskTimeProgressBar.class);
    target.mXlvNoviceTask = Utils.findRequiredViewAsType(source, R.id.xlv_novice_task, "field 'mXlvNoviceTask'", XRecyclerView.class);
    target.mXlvTribalTask = Utils.findRequiredViewAsType(source, R.id.xlv_tribal_task, "field 'mXlvTribalTask'", XRecyclerView.class);
    // The message names the field rvDailyTask, not the id xlv_daily_task, because it reports which
    // field could not be bound.
    target.rvDailyTask = Utils.findRequiredViewAsType(source, R.id.xlv_daily_task, "field 'rvDailyTask'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), so the fields below can still be
    // cleared afterwards.
    T target = this.target;
    super.unbind();

    target.mTvOnlineTime = null;
    target.tvLevel = null;
    target.tvComtribution = null;
    target.mPbOnline = null;
    target.mXlvNoviceTask = null;
    target.mXlvTribalTask = null;
    target.rvDailyTask = null;
  }
}
