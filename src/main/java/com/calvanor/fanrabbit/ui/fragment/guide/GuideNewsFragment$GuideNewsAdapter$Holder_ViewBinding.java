/*
 * Fills the five view fields of one news-row holder from its item view, and clears them on unbind.
 * No listeners are attached here; click handling belongs to the adapter.
 */
package com.calvanor.fanrabbit.ui.fragment.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class GuideNewsFragment$GuideNewsAdapter$Holder_ViewBinding<T extends GuideNewsFragment.GuideNewsAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public GuideNewsFragment$GuideNewsAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tvGood, "field 'tvGood'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivCover = null;
    target.tvContent = null;
    target.tvDate = null;
    target.tvGood = null;
    target.tvComment = null;

    this.target = null;
  }
}
