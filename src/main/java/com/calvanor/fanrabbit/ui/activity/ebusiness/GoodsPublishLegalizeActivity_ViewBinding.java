/*
 * Binds the title, cover, left and right images, commit button and remark text of
 * GoodsPublishLegalizeActivity after the base binding. If any view is missing or of another type,
 * binding fails and names the quoted field. unbind clears all of them after the base unbind.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GoodsPublishLegalizeActivity_ViewBinding<T extends GoodsPublishLegalizeActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public GoodsPublishLegalizeActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
    // web_html is bound as a TextView, matching the field, so the remark is set as plain text.
    target.webHtml = Utils.findRequiredViewAsType(source, R.id.web_html, "field 'webHtml'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind runs so the fields can still be nulled afterwards.
    T target = this.target;
    super.unbind();

    target.tvTitleMsg = null;
    target.imgCover = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.btnCommit = null;
    target.webHtml = null;
  }
}
