/*
 * Binds DataQueryDetailActivity's count label, member list and two date TextViews to their fields,
 * and routes clicks on both date views and on the query button to onViewClicked. The query button
 * has no field of its own and is held only in view2131297440, so its listener can still be
 * removed. unbind clears every field and detaches all three listeners.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.dataquery;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class DataQueryDetailActivity_ViewBinding<T extends DataQueryDetailActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131297376;
  private View view2131297375;
  private View view2131297440;

  @UiThread
  public DataQueryDetailActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // These two views are bound as fields only and get no click listener.
    target.mTvQueryNum = Utils.findRequiredViewAsType(source, R.id.tv_query_num, "field 'mTvQueryNum'", TextView.class);
    target.mXlvQueryList = Utils.findRequiredViewAsType(source, R.id.xlv_query_list, "field 'mXlvQueryList'", XRecyclerView.class);
    target.tvDateStart = Utils.castView(view = Utils.findRequiredView(source, R.id.tvDateStart, "field 'tvDateStart' and method 'onViewClicked'"), R.id.tvDateStart, "field 'tvDateStart'", TextView.class);
    view2131297376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDateEnd = Utils.castView(view = Utils.findRequiredView(source, R.id.tvDateEnd, "field 'tvDateEnd' and method 'onViewClicked'"), R.id.tvDateEnd, "field 'tvDateEnd'", TextView.class);
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // There is no cast here because no field receives this view; it is needed only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.tvQuery, "method 'onViewClicked'");
    view2131297440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so its fields can still be cleared afterwards.
    DataQueryDetailActivity target = (DataQueryDetailActivity) this.target;
    super.unbind();

    target.mTvQueryNum = null;
    target.mXlvQueryList = null;
    target.tvDateStart = null;
    target.tvDateEnd = null;

    // Each stored view loses its listener before its reference is dropped, so no listener keeps
    // the activity reachable.
    view2131297376.setOnClickListener(null);
    view2131297376 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131297440.setOnClickListener(null);
    view2131297440 = null;
  }
}
