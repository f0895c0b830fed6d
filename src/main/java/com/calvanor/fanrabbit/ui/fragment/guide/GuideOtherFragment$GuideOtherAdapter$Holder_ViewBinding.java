/*
 * Binds the item views of a guide-list row holder by id and releases them again. The constructor
 * looks up each required view in the row's view tree and stores it in the holder's fields, while
 * unbind sets those fields back to null. The two calls must come in that order, and each binding
 * can be unbound only once.
 */
package com.calvanor.fanrabbit.ui.fragment.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class GuideOtherFragment$GuideOtherAdapter$Holder_ViewBinding<T extends GuideOtherFragment.GuideOtherAdapter.Holder> implements Unbinder {
  protected T target;

  @UiThread
  public GuideOtherFragment$GuideOtherAdapter$Holder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tvGood, "field 'tvGood'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tvSub, "field 'tvSub'", TextView.class);
    target.llImgContainer = Utils.findRequiredViewAsType(source, R.id.llImgContainer, "field 'llImgContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws, so callers must unbind a binding only once.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeader = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvGood = null;
    target.tvComment = null;
    target.tvTitle = null;
    target.tvSub = null;
    target.llImgContainer = null;

    this.target = null;
  }
}
