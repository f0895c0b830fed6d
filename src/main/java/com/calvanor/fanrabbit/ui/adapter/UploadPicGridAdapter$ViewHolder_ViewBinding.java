/*
 * Looks up an UploadPicGridAdapter.ViewHolder's delete icon and picture views by id and stores
 * them in its fields, then clears them on unbind. unbind also drops the stored holder, so it may
 * run only once; a second call throws IllegalStateException.
 */
package com.calvanor.fanrabbit.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;

public class UploadPicGridAdapter$ViewHolder_ViewBinding<T extends UploadPicGridAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UploadPicGridAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or the view is not an ImageView.
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.mIvDelete = null;
    target.mIvPic = null;

    this.target = null;
  }
}
