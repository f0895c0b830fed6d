/*
 * Connects TribeCateListActivity to its layout: the constructor finds the list and the empty
 * placeholder, stores both in the activity's fields and routes clicks on the placeholder to
 * onEmptyClick. unbind releases the base binding, nulls both fields and detaches the click
 * listener from the placeholder view kept here.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeCateListActivity_ViewBinding<T extends TribeCateListActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View lyEmptyView;

  @UiThread
  public TribeCateListActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mXRecyclerContentLayout = Utils.findRequiredViewAsType(source, R.id.xrcy_tribe_cate_list, "field 'mXRecyclerContentLayout'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ly_empty_tribe_cate_list, "field 'mLyEmpty' and method 'onEmptyClick'");
    // The view found once is cast for the field and also used for the click binding; the cast
    // throws if it is not a LinearLayout.
    target.mLyEmpty = Utils.castView(view, R.id.ly_empty_tribe_cate_list, "field 'mLyEmpty'", LinearLayout.class);
    lyEmptyView = view;
    // The debouncing listener drops a second tap that arrives before the first click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mXRecyclerContentLayout = null;
    target.mLyEmpty = null;

    lyEmptyView.setOnClickListener(null);
    lyEmptyView = null;
  }
}
