/*
 * Binds TransferTribeActivity's member list field and sends taps on the confirm button to the
 * activity's onClick through a debouncing listener. The constructor looks up both required views
 * from the source view. unbind reverses this: it clears the list field and detaches the listener,
 * so the button no longer holds the anonymous listener that captured the activity.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TransferTribeActivity_ViewBinding<T extends TransferTribeActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the confirm button so unbind can remove its listener.
   */
  private View view2131296378;

  @UiThread
  public TransferTribeActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mXlvTribeMember = Utils.findRequiredViewAsType(source, R.id.xlv_tribe_member, "field 'mXlvTribeMember'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mXlvTribeMember = null;

    view2131296378.setOnClickListener(null);
    view2131296378 = null;
  }
}
