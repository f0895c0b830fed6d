/*
 * Wires the three views of a member row into a holder's fields, and unbind clears them again. The
 * constructor looks up each view by id in the given root. Unbind nulls the fields and target, so a
 * second unbind call throws.
 */
package com.calvanor.fanrabbit.ui.adapter.tribe.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TribeMemberAdapter$TribeMemberHolder_ViewBinding<T extends TribeMemberAdapter.TribeMemberHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TribeMemberAdapter$TribeMemberHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from the layout or the view has another class.
    target.ivMemberPic = Utils.findRequiredViewAsType(source, R.id.iv_member_pic, "field 'ivMemberPic'", CircleImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberJob = Utils.findRequiredViewAsType(source, R.id.tv_member_job, "field 'tvMemberJob'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivMemberPic = null;
    target.tvMemberName = null;
    target.tvMemberJob = null;

    this.target = null;
  }
}
