/*
 * Assigns AuctionCreatePreviewActivity's view fields from the source hierarchy by id and clears
 * them on unbind. Unlike the create-screen binding it registers no click listeners, so there is
 * nothing to detach. Each lookup throws when its id is missing or the view is not of the requested
 * type, and the message names the field.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class AuctionCreatePreviewActivity_ViewBinding<T extends AuctionCreatePreviewActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public AuctionCreatePreviewActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.tvGameAccount = Utils.findRequiredViewAsType(source, R.id.tvGameAccount, "field 'tvGameAccount'", TextView.class);
        target.tvGameZone = Utils.findRequiredViewAsType(source, R.id.tvGameZone, "field 'tvGameZone'", TextView.class);
        target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.etGoodsName, "field 'etGoodsName'", EditText.class);
        target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tvGoodsType, "field 'tvGoodsType'", TextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.etDesc, "field 'etDesc'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etQQ = Utils.findRequiredViewAsType(source, R.id.etQQ, "field 'etQQ'", EditText.class);
        // The field xlvMyUploadImg is bound to the id xlv_my_upload_img and must be a
        // RecyclerView, or binding fails.
        target.xlvMyUploadImg = Utils.findRequiredViewAsType(source, R.id.xlv_my_upload_img, "field 'xlvMyUploadImg'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the field clearing below works on this local, whatever
        // the base call does with the shared target field.
        T target = this.target;
        super.unbind();

        target.tvGameAccount = null;
        target.tvGameZone = null;
        target.etGoodsName = null;
        target.tvGoodsType = null;
        target.etPrice = null;
        target.etDesc = null;
        target.etPhone = null;
        target.etQQ = null;
        target.xlvMyUploadImg = null;
    }
}
