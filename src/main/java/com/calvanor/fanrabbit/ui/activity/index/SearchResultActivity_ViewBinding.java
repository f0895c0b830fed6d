/*
 * Connects the search-result screen's keyword input, result tabs, pager, keyword list and the
 * history and result panels to the activity, and routes back-button clicks to its onClick. Every
 * view is looked up by id in the given source, and a missing id throws at construction. Unbind
 * nulls each field and removes the back-button listener.
 */
package com.calvanor.fanrabbit.ui.activity.index;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> extends BaseActivity_ViewBinding<T> {
  private View ibBackView;

  @UiThread
  public SearchResultActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_search_result, "field 'tabLayout'", TabLayout.class);
    target.mVpSearchResult = Utils.findRequiredViewAsType(source, R.id.vp_search_result, "field 'mVpSearchResult'", ViewPager.class);
    target.rvKeyWord = Utils.findRequiredViewAsType(source, R.id.rvKeyWord, "field 'rvKeyWord'", RecyclerView.class);
    // llHistory and llResult are bound as plain View, so no type check is made for them.
    target.llHistory = Utils.findRequiredView(source, R.id.llHistory, "field 'llHistory'");
    target.llResult = Utils.findRequiredView(source, R.id.llResult, "field 'llResult'");
    View view;
    // The back button has no field on the activity; only its click handler is bound, so the view
    // is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    ibBackView = view;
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

    target.etKeyword = null;
    target.tabLayout = null;
    target.mVpSearchResult = null;
    target.rvKeyWord = null;
    target.llHistory = null;
    target.llResult = null;

    // Removing the listener drops the anonymous handler's hold on the activity.
    ibBackView.setOnClickListener(null);
    ibBackView = null;
  }
}
