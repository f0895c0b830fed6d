/*
 * Finds the xlv_added_records list layout and stores it in the activity's mXlvAddedRecords field.
 * unbind calls the base unbind first and then clears that field, so the activity no longer keeps
 * the view.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeAddedRecordsActivity_ViewBinding<T extends TribeAddedRecordsActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public TribeAddedRecordsActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails with an error naming the field if the id is missing or the view is not an
    // XRecyclerContentLayout.
    target.mXlvAddedRecords = Utils.findRequiredViewAsType(source, R.id.xlv_added_records, "field 'mXlvAddedRecords'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mXlvAddedRecords = null;
  }
}
