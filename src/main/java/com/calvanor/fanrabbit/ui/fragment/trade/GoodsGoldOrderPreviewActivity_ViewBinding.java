/*
 * Binds the views of GoodsGoldOrderPreviewActivity's layout into the target's fields and sends
 * clicks on four of them to target.onViewClicked. unbind undoes both. The constructor looks up
 * every view under the given source view and casts each one to its field's type. The clickable
 * views are also kept in private fields so unbind can detach their listeners. The base binding's
 * constructor runs before any lookup here, and its unbind runs before these fields are cleared.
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

public class GoodsGoldOrderPreviewActivity_ViewBinding<T extends GoodsGoldOrderPreviewActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public GoodsGoldOrderPreviewActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // Each required lookup throws, naming the quoted field, when the id is missing from the
        // layout or the view has a different type. A layout change and a field type change
        // therefore have to be made together.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tvGoodsPrice, "field 'tvGoodsPrice'", TextView.class);
        target.tvZone = Utils.findRequiredViewAsType(source, R.id.tvZone, "field 'tvZone'", TextView.class);
        target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
        target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tvRealPrice, "field 'tvRealPrice'", TextView.class);
        target.etUserQQ = Utils.findRequiredViewAsType(source, R.id.etUserQQ, "field 'etUserQQ'", EditText.class);
        target.etLine = Utils.findRequiredViewAsType(source, R.id.etLine, "field 'etLine'", EditText.class);
        // tvVillage is both a field and a click source, so the view is found once, cast into the
        // field, and then reused for the listener.
        view = Utils.findRequiredView(source, R.id.tvVillage, "field 'tvVillage' and method 'onViewClicked'");
        target.tvVillage = Utils.castView(view, R.id.tvVillage, "field 'tvVillage'", TextView.class);
        tvVillageView = view;
        // All four listeners call the same target method with the clicked view, so onViewClicked
        // must tell them apart by that view. After a click, DebouncingOnClickListener drops
        // further clicks until the main thread has re-enabled them, which absorbs quick double
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", EditText.class);
        target.etStandName = Utils.findRequiredViewAsType(source, R.id.etStandName, "field 'etStandName'", EditText.class);
        target.etFeedback = Utils.findRequiredViewAsType(source, R.id.etFeedback, "field 'etFeedback'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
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
        view = Utils.findRequiredView(source, R.id.tvServerContact, "method 'onViewClicked'");
        tvServerContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local before super.unbind(), so the fields below are cleared
        // through it whatever the base unbind does to this.target.
        T target = this.target;
        super.unbind();
        target.ivCover = null;
        target.tvGoodsName = null;
        target.tvGoodsPrice = null;
        target.tvZone = null;
        target.tvOrderPrice = null;
        target.tvRealPrice = null;
        target.etUserQQ = null;
        target.etLine = null;
        target.tvVillage = null;
        target.etAddress = null;
        target.etUserName = null;
        target.etStandName = null;
        target.etFeedback = null;
        // Each listener is removed before its stored view is dropped, so the view can no longer
        // call into the target. unbind must run only once, because a second call would reach
        // setOnClickListener on these nulled fields.
        tvVillageView.setOnClickListener(null);
        tvVillageView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvOrderComfirmView.setOnClickListener(null);
        tvOrderComfirmView = null;
        tvServerContactView.setOnClickListener(null);
        tvServerContactView = null;
    }

    /**
     * Kept only so unbind can find the view whose listener it must remove.
     */
    private View tvVillageView;

    private View ivBackView;

    private View tvOrderComfirmView;

    private View tvServerContactView;
}
