/*
 * Looks up every view of the appeal-order details screen in the given source view and stores each,
 * cast to its expected type, in the matching field of the target activity; unbind later nulls the
 * same fields so the activity stops holding the views. Every lookup is required, so a missing id
 * or a view of the wrong type raises an error whose text names the field. The views cover the
 * basic appeal record, an uploaded-image list, the customer reply and rating section, and a run of
 * value and row pairs for extra details.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class MyAppealOrderDetailsActivity_ViewBinding<T extends MyAppealOrderDetailsActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public MyAppealOrderDetailsActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.workNo = Utils.findRequiredViewAsType(source, R.id.work_no, "field 'workNo'", TextView.class);
        target.workNoStatus = Utils.findRequiredViewAsType(source, R.id.work_no_status, "field 'workNoStatus'", TextView.class);
        target.typeName = Utils.findRequiredViewAsType(source, R.id.type_name, "field 'typeName'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.gameAccount = Utils.findRequiredViewAsType(source, R.id.game_account, "field 'gameAccount'", TextView.class);
        target.zone = Utils.findRequiredViewAsType(source, R.id.zone, "field 'zone'", TextView.class);
        target.gameUsername = Utils.findRequiredViewAsType(source, R.id.game_username, "field 'gameUsername'", TextView.class);
        target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", TextView.class);
        target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
        // The uploaded-image list is bound as a plain RecyclerView, unlike the score list below,
        // which is an XRecyclerContentLayout, so the field types in the activity must match these
        // classes or the type check fails.
        target.xlvMyUploadImg = Utils.findRequiredViewAsType(source, R.id.xlv_my_upload_img, "field 'xlvMyUploadImg'", RecyclerView.class);
        target.customerReply = Utils.findRequiredViewAsType(source, R.id.customer_reply, "field 'customerReply'", TextView.class);
        target.xlvScoreStart = Utils.findRequiredViewAsType(source, R.id.xlv_score_start, "field 'xlvScoreStart'", XRecyclerContentLayout.class);
        target.btnScore = Utils.findRequiredViewAsType(source, R.id.btn_score, "field 'btnScore'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        // These three LinearLayouts are the containers for the reply, rating and picture sections,
        // bound separately from their contents, which gives the activity a handle on each whole
        // section.
        target.customerReplyLayout = Utils.findRequiredViewAsType(source, R.id.customer_reply_layout, "field 'customerReplyLayout'", LinearLayout.class);
        target.scoreStartLayout = Utils.findRequiredViewAsType(source, R.id.score_start_layout, "field 'scoreStartLayout'", LinearLayout.class);
        target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", LinearLayout.class);

        // Each extra detail below comes as a pair: a TextView for the value and a LinearLayout
        // whose id shares its prefix, for example line_zone_tv with line_zone_layout.
        target.lineZoneTv = Utils.findRequiredViewAsType(source, R.id.line_zone_tv, "field 'lineZoneTv'", TextView.class);
        target.lineZoneLayout = Utils.findRequiredViewAsType(source, R.id.line_zone_layout, "field 'lineZoneLayout'", LinearLayout.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
        target.registerTimeTv = Utils.findRequiredViewAsType(source, R.id.register_time_tv, "field 'registerTimeTv'", TextView.class);
        target.registerTimeLayout = Utils.findRequiredViewAsType(source, R.id.register_time_layout, "field 'registerTimeLayout'", LinearLayout.class);
        target.registerLocationTv = Utils.findRequiredViewAsType(source, R.id.register_location_tv, "field 'registerLocationTv'", TextView.class);
        target.registerLocationLayout = Utils.findRequiredViewAsType(source, R.id.register_location_layout, "field 'registerLocationLayout'", LinearLayout.class);
        target.loginTimeTv = Utils.findRequiredViewAsType(source, R.id.login_time_tv, "field 'loginTimeTv'", TextView.class);
        target.loginTimeLayout = Utils.findRequiredViewAsType(source, R.id.login_time_layout, "field 'loginTimeLayout'", LinearLayout.class);
        target.loginLocationTv = Utils.findRequiredViewAsType(source, R.id.login_location_tv, "field 'loginLocationTv'", TextView.class);
        target.loginLocationLayout = Utils.findRequiredViewAsType(source, R.id.login_location_layout, "field 'loginLocationLayout'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        // Copied to a local before super.unbind() so the target reference is still available for
        // clearing the fields afterwards.
        T target = this.target;
        super.unbind();

        // Nulls each field set in the constructor, one for one; a field added there without a
        // matching line here would keep its view referenced after unbind.
        target.tvTitleMsg = null;
        target.workNo = null;
        target.workNoStatus = null;
        target.typeName = null;
        target.time = null;
        target.gameAccount = null;
        target.zone = null;
        target.gameUsername = null;
        target.qq = null;
        target.detail = null;
        target.xlvMyUploadImg = null;
        target.customerReply = null;
        target.xlvScoreStart = null;
        target.btnScore = null;
        target.tvScore = null;
        target.customerReplyLayout = null;
        target.scoreStartLayout = null;
        target.picLayout = null;
        target.lineZoneTv = null;
        target.lineZoneLayout = null;
        target.priceTv = null;
        target.priceLayout = null;
        target.registerTimeTv = null;
        target.registerTimeLayout = null;
        target.registerLocationTv = null;
        target.registerLocationLayout = null;
        target.loginTimeTv = null;
        target.loginTimeLayout = null;
        target.loginLocationTv = null;
        target.loginLocationLayout = null;
    }
}
