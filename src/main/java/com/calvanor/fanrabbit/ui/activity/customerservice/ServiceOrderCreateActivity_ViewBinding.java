/*
 * Looks up every view the order-creation screen uses inside the inflated source view and stores
 * each one in a field of the target activity. Five of those views (game zone, submit, order-image
 * toggle, registration date, login date) get debouncing click listeners that all forward to the
 * target's single onClick method, so that method must tell them apart by the clicked view. The
 * same five views are also kept in this object's own fields so unbind can detach their listeners.
 * unbind runs the base binding's unbind first, then nulls every target field, then removes the
 * five listeners.
 */
package com.calvanor.fanrabbit.ui.activity.customerservice;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class ServiceOrderCreateActivity_ViewBinding<T extends ServiceOrderCreateActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * References to the views that received click listeners, kept only so unbind can set their
   * listeners back to null; each is null after unbind.
   */
  private View gameZoneClickView;
  private View submitClickView;
  private View orderImageShowClickView;
  private View registDateClickView;
  private View loginDateClickView;

  @UiThread
  public ServiceOrderCreateActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // A required lookup throws if the id is absent from the layout, and the quoted description
    // names the field in that error.
    target.etGameAccount = Utils.findRequiredViewAsType(source, R.id.etGameAccount, "field 'etGameAccount'", EditText.class);
    // This view is both a field and a click source, so it is found once as a plain View, then cast
    // for the field and reused for the listener; the description names both uses.
    View tvGameZoneView = Utils.findRequiredView(source, R.id.tvGameZone, "field 'tvGameZone' and method 'onClick'");
    target.tvGameZone = Utils.castView(tvGameZoneView, R.id.tvGameZone, "field 'tvGameZone'", TextView.class);
    gameZoneClickView = tvGameZoneView;
    // The anonymous listener captures target, so the view holds a reference to the activity until
    // unbind clears the listener.
    tvGameZoneView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etGameNick = Utils.findRequiredViewAsType(source, R.id.etGameNick, "field 'etGameNick'", EditText.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'etQQ'", EditText.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
    target.mRcyPictures = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'mRcyPictures'", RecyclerView.class);
    // The layout id tvSubmit is bound to the field mTVFinalPublish; the names differ, so search by
    // id when tracing the submit button.
    View tvSubmitView = Utils.findRequiredView(source, R.id.tvSubmit, "field 'mTVFinalPublish' and method 'onClick'");
    target.mTVFinalPublish = Utils.castView(tvSubmitView, R.id.tvSubmit, "field 'mTVFinalPublish'", TextView.class);
    submitClickView = tvSubmitView;
    tvSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    View tvOrderImageShowView = Utils.findRequiredView(source, R.id.tvOrderImageShow, "field 'tvOrderImageShow' and method 'onClick'");
    target.tvOrderImageShow = Utils.castView(tvOrderImageShowView, R.id.tvOrderImageShow, "field 'tvOrderImageShow'", TextView.class);
    orderImageShowClickView = tvOrderImageShowView;
    tvOrderImageShowView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvImgIsShow = Utils.findRequiredViewAsType(source, R.id.tvImgIsShow, "field 'tvImgIsShow'", TextView.class);
    // These section views are kept as plain View with no cast, so any view type with this id
    // satisfies the binding.
    target.viewTypeCharge = Utils.findRequiredView(source, R.id.viewTypeCharge, "field 'viewTypeCharge'");
    target.etChargeMoney = Utils.findRequiredViewAsType(source, R.id.etChargeMoney, "field 'etChargeMoney'", EditText.class);
    target.viewTypeBindPhone = Utils.findRequiredView(source, R.id.viewTypeBindPhone, "field 'viewTypeBindPhone'");
    View tvRegistDateView = Utils.findRequiredView(source, R.id.tvRegistDate, "field 'tvRegistDate' and method 'onClick'");
    target.tvRegistDate = Utils.castView(tvRegistDateView, R.id.tvRegistDate, "field 'tvRegistDate'", TextView.class);
    registDateClickView = tvRegistDateView;
    tvRegistDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRegistCity = Utils.findRequiredViewAsType(source, R.id.etRegistCity, "field 'etRegistCity'", EditText.class);
    View tvLoginDateView = Utils.findRequiredView(source, R.id.tvLoginDate, "field 'tvLoginDate' and method 'onClick'");
    target.tvLoginDate = Utils.castView(tvLoginDateView, R.id.tvLoginDate, "field 'tvLoginDate'", TextView.class);
    loginDateClickView = tvLoginDateView;
    tvLoginDateView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginCity = Utils.findRequiredViewAsType(source, R.id.etLoginCity, "field 'etLoginCity'", EditText.class);
    target.viewTypeOutHanding = Utils.findRequiredView(source, R.id.viewTypeOutHanding, "field 'viewTypeOutHanding'");
    target.tvZoneNamePlacer = Utils.findRequiredViewAsType(source, R.id.tvZoneNamePlacer, "field 'tvZoneNamePlacer'", TextView.class);
    target.tvNickPlacer = Utils.findRequiredViewAsType(source, R.id.tvNickPlacer, "field 'tvNickPlacer'", TextView.class);
    target.etLine = Utils.findRequiredViewAsType(source, R.id.etLine, "field 'etLine'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before super.unbind, so the clearing below does not depend on
    // what the base class does with its own reference.
    T target = this.target;

    super.unbind();
    target.etGameAccount = null;
    target.tvGameZone = null;
    target.etGameNick = null;
    target.etQQ = null;
    target.etDesc = null;
    target.mRcyPictures = null;
    target.mTVFinalPublish = null;
    target.tvOrderImageShow = null;
    target.tvImgIsShow = null;
    target.viewTypeCharge = null;
    target.etChargeMoney = null;
    target.viewTypeBindPhone = null;
    target.tvRegistDate = null;
    target.etRegistCity = null;
    target.tvLoginDate = null;
    target.etLoginCity = null;
    target.viewTypeOutHanding = null;
    target.tvZoneNamePlacer = null;
    target.tvNickPlacer = null;
    target.etLine = null;

    // Removing each listener drops the captured target from the view, then the field is nulled;
    // this must follow the target clearing only for tidiness, as the two steps touch different
    // objects.
    gameZoneClickView.setOnClickListener(null);
    gameZoneClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
    orderImageShowClickView.setOnClickListener(null);
    orderImageShowClickView = null;
    registDateClickView.setOnClickListener(null);
    registDateClickView = null;
    loginDateClickView.setOnClickListener(null);
    loginDateClickView = null;
  }
}
