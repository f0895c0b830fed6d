/*
 * Connects AuctionActivity's annotated fields to views found under the given root view, and sends
 * clicks on four views to onViewClicked; unbind undoes both. Each lookup is required and fails if
 * the id is missing or the view has the wrong type. The four clickable views are kept in fields so
 * unbind can detach their listeners.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class AuctionActivity_ViewBinding<T extends AuctionActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View goodsDetailView;

  private View noticeView;

  private View backView;

  private View shareView;

  @UiThread
  public AuctionActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.mTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'mTitleMsg'", TextView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tvPriceFirst, "field 'tvPriceFirst'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener. If the view is absent, the error
    // message names both.
    view = Utils.findRequiredView(source, R.id.tvGoodsDetail, "field 'tvGoodsDetail' and method 'onViewClicked'");
    target.tvGoodsDetail = Utils.castView(view, R.id.tvGoodsDetail, "field 'tvGoodsDetail'", TextView.class);
    goodsDetailView = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just passed
    // on, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPriceCurrent = Utils.findRequiredViewAsType(source, R.id.tvPriceCurrent, "field 'tvPriceCurrent'", TextView.class);
    target.tvUserNick = Utils.findRequiredViewAsType(source, R.id.tvUserNick, "field 'tvUserNick'", TextView.class);
    target.timeClock = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'timeClock'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivNotice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.ivNotice, "field 'ivNotice'", ImageView.class);
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.givStart = Utils.findRequiredViewAsType(source, R.id.givStart, "field 'givStart'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.convenienBanner, "field 'banner'", ConvenientBanner.class);
    // ivBack and ivShare have no matching field in the activity; only their clicks are connected.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onViewClicked'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    // After this, the activity's view fields are null, so any later reply handler that touches
    // them would find no views.
    target.mTitleMsg = null;
    target.tvGoodsName = null;
    target.tvPriceFirst = null;
    target.tvGoodsDetail = null;
    target.tvPriceCurrent = null;
    target.tvUserNick = null;
    target.timeClock = null;
    target.ivBg = null;
    target.ivNotice = null;
    target.givStart = null;
    target.banner = null;

    // Listeners are removed before the references are dropped. unbind is meant to run once,
    // because a second call finds these fields already null.
    goodsDetailView.setOnClickListener(null);
    goodsDetailView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
