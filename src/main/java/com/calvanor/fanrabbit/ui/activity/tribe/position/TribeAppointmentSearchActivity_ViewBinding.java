/*
 * Binds the search screen's back button, keyword input, hint text, result list and submit button
 * from the layout. Both buttons get a debouncing click listener that calls the same
 * onViewClicked(View) with the clicked view, which tells them apart by id. unbind nulls every
 * bound field and removes both listeners, so the views keep no reference to the activity.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.position;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeAppointmentSearchActivity_ViewBinding<T extends TribeAppointmentSearchActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can detach the back button's listener; the next field does the same for
   * the submit button.
   */
  private View view2131296653;

  private View view2131297797;

  @UiThread
  public TribeAppointmentSearchActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // findRequiredView fails with an error naming this field and method if the layout lacks the
    // view, and castView does the same for a wrong type.
    view = Utils.findRequiredView(source, R.id.ib_search_back, "field 'mIbSearchBack' and method 'onViewClicked'");
    target.mIbSearchBack = Utils.castView(view, R.id.ib_search_back, "field 'mIbSearchBack'", ImageButton.class);
    view2131296653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'mEtSearchKeyword'", EditText.class);
    target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mTvSearchHint'", TextView.class);
    target.mXlvSearchList = Utils.findRequiredViewAsType(source, R.id.xlv_search_list, "field 'mXlvSearchList'", XRecyclerContentLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search_submit, "field 'mTvSearchSubmit' and method 'onViewClicked'");
    target.mTvSearchSubmit = Utils.castView(view, R.id.tv_search_submit, "field 'mTvSearchSubmit'", TextView.class);
    view2131297797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind() so the fields can still be cleared after it.
    T target = this.target;
    super.unbind();
    target.mIbSearchBack = null;
    target.mEtSearchKeyword = null;
    target.mTvSearchHint = null;
    target.mXlvSearchList = null;
    target.mTvSearchSubmit = null;

    view2131296653.setOnClickListener(null);
    view2131296653 = null;
    view2131297797.setOnClickListener(null);
    view2131297797 = null;
  }
}
