/*
 * Looks up the search screen's views by id, stores them in the activity's fields, and sends
 * back-button clicks to onViewClicked. unbind clears those fields and removes the click listener.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.member;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeMemberListSearchActivity_ViewBinding<T extends TribeMemberListSearchActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View ibBackView;

  @UiThread
  public TribeMemberListSearchActivity_ViewBinding(final T target, View source) {
    // Calls the base binding first, then binds this screen's own views.
    super(target, source);

    // The required lookups fail at once if a view is missing from the layout or has a different
    // type.
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
    target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mTvSearchHint'", TextView.class);
    target.mXlvSearchLayout = Utils.findRequiredViewAsType(source, R.id.xlv_search, "field 'mXlvSearchLayout'", XRecyclerContentLayout.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ibBackView = view;
    // The debouncing listener ignores a click that comes straight after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Takes the target before super.unbind(), so the fields below are cleared on this activity
    // whatever the base does with its own reference.
    T target = this.target;
    super.unbind();

    target.mEtKeyword = null;
    target.mTvSearchHint = null;
    target.mXlvSearchLayout = null;
    target.mBtnConfirm = null;

    // Removing the listener drops the view's reference to the activity before the view field is
    // cleared.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
