/*
 * Puts WalletRecordActivity's ViewPager and TabLayout into its fields and sends clicks on ivBack
 * and tvFilter to its onClick, which tells them apart by view id. The two clickable views are only
 * kept in private fields of this binding, not on the activity. unbind uses those fields to clear
 * the listeners and drop the references after nulling the target's view fields.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class WalletRecordActivity_ViewBinding<T extends WalletRecordActivity> extends BaseActivity_ViewBinding<T> {
  private View ivBackView;

  private View tvFilterView;

  @UiThread
  public WalletRecordActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb_index_menu, "field 'tabLayout'", TabLayout.class);
    View view;
    // ivBack only needs a click listener, so the view is kept in this binding's own field rather
    // than on the target.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not finish the
    // activity or open the filter screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilter, "method 'onClick'");
    tvFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.viewPager = null;
    target.tabLayout = null;

    // Removing the listeners releases the anonymous classes that hold a reference to the target
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvFilterView.setOnClickListener(null);
    tvFilterView = null;
  }
}
