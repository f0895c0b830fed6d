/*
 * Connects GoodsDetailActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's field. It also gives the buy, back and type-info views click
 * listeners that all forward to onViewClicked. Those three views are kept here as well, so unbind
 * can detach their listeners after clearing the activity's fields.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the listener set in the constructor; the same holds for the two
   * fields below.
   */
  private View tvBuyView;

  private View ivBackView;

  private View ivTypeInfoView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(T target, View source) {
    super(target, source);

    View view;
    // Each lookup throws an exception naming the field when the layout lacks the id or the view
    // has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.convenienBanner, "field 'banner'", ConvenientBanner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tvGoodsCount, "field 'tvGoodsCount'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
    target.tvTradeType = Utils.findRequiredViewAsType(source, R.id.tvTradeType, "field 'tvTradeType'", TextView.class);
    // A clickable view is found once, cast for the activity's field, and kept here as a plain View
    // so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    tvBuyView = view;
    // The debouncing listener drops a click that quickly follows another, so a fast double tap on
    // buy does not open two previews.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTypeInfo, "field 'ivTypeInfo' and method 'onViewClicked'");
    target.ivTypeInfo = Utils.castView(view, R.id.ivTypeInfo, "field 'ivTypeInfo'", ImageView.class);
    ivTypeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() runs, so the clearing below does not depend on the
    // base binding's reference afterward.
    GoodsDetailActivity target = (GoodsDetailActivity) this.target;

    super.unbind();

    target.banner = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsCount = null;
    target.tvGoodsType = null;
    target.tvTradeType = null;
    target.tvBuy = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.ivBack = null;
    target.ivTypeInfo = null;

    // The anonymous listeners hold the activity through target, so they are detached here along
    // with the stored views.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivTypeInfoView.setOnClickListener(null);
    ivTypeInfoView = null;
  }
}
