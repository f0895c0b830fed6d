/*
 * Binds the five views of one development row into a TribeDevelopmentHolder and clears them again.
 * ButterKnife.bind in the holder's constructor finds this class by its exact name and runs this
 * constructor once per holder; unbind may follow once.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class TribeDevelopmentAdapter$TribeDevelopmentHolder_ViewBinding<T extends TribeDevelopmentAdapter.TribeDevelopmentHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribeDevelopmentAdapter$TribeDevelopmentHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout. The typed lookups also throw if
    // the view is of another class. The quoted field name only feeds that error message.
    target.viewDevelopmentTop = Utils.findRequiredView(source, R.id.view_development_top, "field 'viewDevelopmentTop'");
    target.tvDevelopmentDate = Utils.findRequiredViewAsType(source, R.id.tv_development_date, "field 'tvDevelopmentDate'", TextView.class);
    target.viewDevelopmentBottom = Utils.findRequiredView(source, R.id.view_development_bottom, "field 'viewDevelopmentBottom'");
    target.tvDevelopmentDesc = Utils.findRequiredViewAsType(source, R.id.tv_development_desc, "field 'tvDevelopmentDesc'", TextView.class);
    target.ibEdit = Utils.findRequiredViewAsType(source, R.id.ib_edit, "field 'ibEdit'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewDevelopmentTop = null;
    target.tvDevelopmentDate = null;
    target.viewDevelopmentBottom = null;
    target.tvDevelopmentDesc = null;
    target.ibEdit = null;

    this.target = null;
  }
}
