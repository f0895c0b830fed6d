/*
 * Binds the widgets of the second goods-publish step into fields of the target activity and
 * connects the final publish button to its handler. The constructor lets the base binding run
 * first, then looks up each view by id in source; a missing id or a view of the wrong type throws,
 * and the message names the field. The publish view is also kept in a field of this binding so
 * that unbind can detach its listener after clearing every widget field on the target.
 */
package com.calvanor.fanrabbit.ui.fragment.ebusiness;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GoodsPublishStep2Activity_ViewBinding<T extends GoodsPublishStep2Activity> extends BaseActivity_ViewBinding<T> {
  /**
   * Holds the publish view after the constructor runs, so unbind can remove the listener set on
   * it; it is null again after unbind.
   */
  private View view2131297631;

  @UiThread
  public GoodsPublishStep2Activity_ViewBinding(final T target, View source) {
    // The base binding runs before any field below is set, so this class only handles this
    // screen's own widgets.
    super(target, source);

    View view;
    target.mTVGoodsCate = Utils.findRequiredViewAsType(source,
        R.id.tv_goods_publish_step2_category, "field 'mTVGoodsCate'", TextView.class);

    target.mETProductName = Utils.findRequiredViewAsType(source,
        R.id.et_goods_publish_step2_product_name, "field 'mETProductName'", EditText.class);

    target.mETProductPrice = Utils.findRequiredViewAsType(source,
        R.id.et_goods_publish_step2_product_price, "field 'mETProductPrice'", EditText.class);

    target.mETBlessCount = Utils.findRequiredViewAsType(source,
        R.id.et_goods_publish_step2_bless_count, "field 'mETBlessCount'", EditText.class);

    target.mETRebuild = Utils.findRequiredViewAsType(source,
        R.id.et_goods_publish_step2_rebuild, "field 'mETRebuild'", EditText.class);

    target.mETEquimentName = Utils.findRequiredViewAsType(source,
        R.id.et_goods_publish_step2_equipment_name, "field 'mETEquimentName'", EditText.class);

    target.mETExpLevel = Utils.findRequiredViewAsType(source,
        R.id.et_goods_publish_step2_exp_level, "field 'mETExpLevel'", EditText.class);

    target.mETProductCount = Utils.findRequiredViewAsType(source,
        R.id.et_goods_publish_step2_product_count, "field 'mETProductCount'", EditText.class);

    target.mETProductDec = Utils.findRequiredViewAsType(source,
        R.id.et_goods_publish_step2_product_dec, "field 'mETProductDec'", EditText.class);

    target.mClBlessCount = Utils.findRequiredViewAsType(source,
        R.id.cl_goods_publish_step2_bless_count, "field 'mClBlessCount'", ConstraintLayout.class);

    target.mClRebuild = Utils.findRequiredViewAsType(source,
        R.id.cl_goods_publish_step2_rebuild, "field 'mClRebuild'", ConstraintLayout.class);

    target.mClEquimentName = Utils.findRequiredViewAsType(source,
        R.id.cl_goods_publish_step2_equipment_name, "field 'mClEquimentName'", ConstraintLayout.class);

    target.mClExpLevel = Utils.findRequiredViewAsType(source,
        R.id.cl_goods_publish_step2_exp_level, "field 'mClExpLevel'", ConstraintLayout.class);

    target.mRcyPictures = Utils.findRequiredViewAsType(source,
        R.id.rcy_goods_publish_step2_pictures, "field 'mRcyPictures'", RecyclerView.class);

    target.mTVPicTips = Utils.findRequiredViewAsType(source,
        R.id.tv_goods_publish_step2_pic_upload_tips, "field 'mTVPicTips'", TextView.class);

    // The view is fetched untyped first because it serves both a field and a click method; the
    // description names both so a lookup failure points at each use.
    view = Utils.findRequiredView(source, R.id.tv_goods_publish_final,
        "field 'mTVFinalPublish' and method 'onPublishClick'");
    target.mTVFinalPublish = Utils.castView(view,
        R.id.tv_goods_publish_final, "field 'mTVFinalPublish'", TextView.class);
    view2131297631 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a quick double tap does not call onPublishClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind() runs, so nulling the fields below does not
    // depend on this.target after the base has finished.
    T target = this.target;
    super.unbind();

    target.mTVGoodsCate = null;
    target.mETProductName = null;
    target.mETProductPrice = null;
    target.mETBlessCount = null;
    target.mETRebuild = null;
    target.mETEquimentName = null;
    target.mETExpLevel = null;
    target.mETProductCount = null;
    target.mETProductDec = null;
    target.mClBlessCount = null;
    target.mClRebuild = null;
    target.mClEquimentName = null;
    target.mClExpLevel = null;
    target.mRcyPictures = null;
    target.mTVPicTips = null;
    target.mTVFinalPublish = null;

    // Removing the listener drops the reference from the view back to the target; clearing the
    // field then leaves this binding holding no views.
    view2131297631.setOnClickListener(null);
    view2131297631 = null;
  }
}
