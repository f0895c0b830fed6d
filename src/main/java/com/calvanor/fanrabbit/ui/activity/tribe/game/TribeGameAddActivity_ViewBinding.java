/*
 * Binds the activity's hot list and submit views from the given source view, and wires a
 * debouncing click listener on the submit view to onViewClicked. unbind() clears both fields and
 * detaches the listener.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.game;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeGameAddActivity_ViewBinding<T extends TribeGameAddActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Keeps the submit view so that unbind() can remove its click listener.
   */
  private View view2131296933;

  @UiThread
  public TribeGameAddActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    target.mRlvGameHotList = Utils.findRequiredViewAsType(source, R.id.rlv_game_hot_list, "field 'mRlvGameHotList'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_game_submit, "field 'mLlGameSubmit' and method 'onViewClicked'");
    target.mLlGameSubmit = Utils.castView(view, R.id.ll_game_submit, "field 'mLlGameSubmit'", LinearLayout.class);
    view2131296933 = view;
    // The debouncing listener ignores rapid repeated taps, so only one submit runs at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is held in a local before super.unbind() runs, so its fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();
    target.mRlvGameHotList = null;
    target.mLlGameSubmit = null;

    view2131296933.setOnClickListener(null);
    view2131296933 = null;
  }
}
