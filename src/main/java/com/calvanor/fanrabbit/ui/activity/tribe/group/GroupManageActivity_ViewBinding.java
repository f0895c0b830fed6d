/*
 * Connects GroupManageActivity's annotated fields to views in its layout and sends clicks on five
 * rows to onViewClicked. The constructor looks up each required view, casts it to the field's type
 * and stores it. For clickable rows, it also keeps the view in a private field and attaches a
 * listener. unbind reverses all of this, setting each target field to null and removing each
 * listener.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.group;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GroupManageActivity_ViewBinding<T extends GroupManageActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The five private view fields hold the rows that received click listeners, so unbind can detach
   * those listeners later. They are not the activity's own fields.
   */
  private View view2131296938;

  private View view2131296924;

  private View view2131296948;

  private View view2131296926;

  private View view2131296911;

  @UiThread
  public GroupManageActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // A lookup fails with the quoted description if the id is missing from the layout or has the
    // wrong view type.
    target.mTvManagerCount = Utils.findRequiredViewAsType(source, R.id.tv_manager_count, "field 'mTvManagerCount'", TextView.class);
    target.mTvBanCount = Utils.findRequiredViewAsType(source, R.id.tv_ban_count, "field 'mTvBanCount'", TextView.class);
    target.mTvGroupLord = Utils.findRequiredViewAsType(source, R.id.tv_group_lord, "field 'mTvGroupLord'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_lord, "field 'mLlGroupLord' and method 'onViewClicked'");
    target.mLlGroupLord = Utils.castView(view, R.id.ll_group_lord, "field 'mLlGroupLord'", LinearLayout.class);
    view2131296938 = view;
    // The debouncing listener ignores a click that comes right after another one, so a double tap
    // cannot open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dismiss_group, "field 'mLlDismissGroup' and method 'onViewClicked'");
    target.mLlDismissGroup = Utils.castView(view, R.id.ll_dismiss_group, "field 'mLlDismissGroup'", LinearLayout.class);
    view2131296924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwNeedCheck = Utils.findRequiredViewAsType(source, R.id.sw_need_check, "field 'mSwNeedCheck'", Switch.class);
    target.mLlNeedCheck = Utils.findRequiredViewAsType(source, R.id.ll_need_check, "field 'mLlNeedCheck'", LinearLayout.class);
    target.mLlCanSpeak = Utils.findRequiredViewAsType(source, R.id.ll_can_speak, "field 'mLlCanSpeak'", LinearLayout.class);
    target.mSwCanSpeak = Utils.findRequiredViewAsType(source, R.id.sw_can_speak, "field 'mSwCanSpeak'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_manager, "field 'mLlManager' and method 'onViewClicked'");
    target.mLlManager = Utils.castView(view, R.id.ll_manager, "field 'mLlManager'", LinearLayout.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drop_out, "field 'mLlDropOut' and method 'onViewClicked'");
    target.mLlDropOut = Utils.castView(view, R.id.ll_drop_out, "field 'mLlDropOut'", LinearLayout.class);
    view2131296926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ban row has a click handler but no field on the activity, so it is looked up only to
    // attach the listener.
    view = Utils.findRequiredView(source, R.id.ll_ban, "method 'onViewClicked'");
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the base class unbinds, and that copy is used for all
    // the clearing below.
    GroupManageActivity target = this.target;
    super.unbind();

    target.mTvManagerCount = null;
    target.mTvBanCount = null;
    target.mTvGroupLord = null;
    target.mLlGroupLord = null;
    target.mLlDismissGroup = null;
    target.mSwNeedCheck = null;
    target.mLlNeedCheck = null;
    target.mLlCanSpeak = null;
    target.mSwCanSpeak = null;
    target.mLlManager = null;
    target.mLlDropOut = null;

    // Removing each listener drops its reference to the activity, so a view that outlives the
    // binding does not keep the activity alive.
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296924.setOnClickListener(null);
    view2131296924 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
  }
}
