/*
 * Binds the ten views of GoodsOrderPreviewActivity's layout into the activity's fields and wires
 * the back and confirm views to its onViewClicked; unbind reverses this. Every lookup runs against
 * the source view after the base binding's constructor. The two clickable views are also kept here
 * so their listeners can be detached later. These fields must be bound before the activity writes
 * goods data into them or reads the entered contact details.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GoodsOrderPreviewActivity_ViewBinding<T extends GoodsOrderPreviewActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public GoodsOrderPreviewActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // A missing id or a view of another type makes the lookup throw with the quoted field
        // name. Every id named here must therefore exist in the layout with the matching widget
        // type.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tvGoodsCount, "field 'tvGoodsCount'", TextView.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
        target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.etUserPhone, "field 'etUserPhone'", EditText.class);
        target.etUserQQ = Utils.findRequiredViewAsType(source, R.id.etUserQQ, "field 'etUserQQ'", EditText.class);
        target.etUserWechat = Utils.findRequiredViewAsType(source, R.id.etUserWechat, "field 'etUserWechat'", EditText.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
        target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tvRealPrice, "field 'tvRealPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        // Both listeners pass the clicked view to the same method, which tells back from confirm
        // by id. The debouncing listener drops a click that follows another before the main thread
        // re-enables clicks. This adds to the activity's own saving guard against double submits.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOrderComfirm, "method 'onViewClicked'");
        tvOrderComfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the clearing below does not depend on this.target
        // afterwards.
        T target = this.target;
        super.unbind();
        target.ivCover = null;
        target.tvGoodsName = null;
        target.tvGoodsPrice = null;
        target.tvGoodsCount = null;
        target.etUserName = null;
        target.etUserPhone = null;
        target.etUserQQ = null;
        target.etUserWechat = null;
        target.tvOrderPrice = null;
        target.tvRealPrice = null;
        // Removing the listeners stops later clicks from reaching a target whose fields are
        // already null. A second unbind would reach setOnClickListener on these nulled fields.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvOrderComfirmView.setOnClickListener(null);
        tvOrderComfirmView = null;
    }

    /**
     * Held only so unbind can detach this view's listener.
     */
    private View ivBackView;

    private View tvOrderComfirmView;
}
