/*
 * Injects the appeal screen's title, more row, both recycler containers and the empty view into
 * the activity after the base binding has run, and nulls them again on unbind. Each lookup throws
 * at bind time if the layout lacks the id or has a view of another class.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class CustomerAppealActivity_ViewBinding<T extends CustomerAppealActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public CustomerAppealActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.moreLayout = Utils.findRequiredViewAsType(source, R.id.more_layout, "field 'moreLayout'", LinearLayout.class);
    target.xlvMyAppealMenu = Utils.findRequiredViewAsType(source, R.id.xlv_my_appeal_menu, "field 'xlvMyAppealMenu'", XRecyclerContentLayout.class);
    target.xlvMyAppealOrder = Utils.findRequiredViewAsType(source, R.id.xlv_my_appeal_order, "field 'xlvMyAppealOrder'", XRecyclerContentLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before super.unbind(), so these fields can still be cleared
    // after the base class has done its part.
    T target = this.target;
    super.unbind();

    target.tvTitleMsg = null;
    target.moreLayout = null;
    target.xlvMyAppealMenu = null;
    target.xlvMyAppealOrder = null;
    target.emptyView = null;
  }
}
