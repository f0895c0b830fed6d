/*
 * Binds GoodsPublishStep1Fragment's category container, its three contact editors and the
 * consign-mode tips TextView, and sends taps on the help icon and the next-step button to the
 * fragment's onClick. unbind sets each bound field back to null and removes both listeners;
 * calling it a second time throws IllegalStateException.
 */
package com.calvanor.fanrabbit.ui.fragment.ebusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.widget.ClearableEditor;

public class GoodsPublishStep1Fragment_ViewBinding<T extends GoodsPublishStep1Fragment> implements Unbinder {
    /**
     * Holds the fragment until unbind runs; a null value afterward marks the bindings as cleared.
     */
    protected T target;

    private View view2131296792;
    private View view2131297635;

    @UiThread
    public GoodsPublishStep1Fragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has the wrong type,
        // so binding fails at once rather than leaving a field null.
        target.mFlCategories = Utils.findRequiredViewAsType(source, R.id.fl_goods_publish_step1_category, "field 'mFlCategories'", FrameLayout.class);
        target.mCEPhone = Utils.findRequiredViewAsType(source, R.id.ce_goods_publish_phone, "field 'mCEPhone'", ClearableEditor.class);
        target.mCEQq = Utils.findRequiredViewAsType(source, R.id.ce_goods_publish_QQ, "field 'mCEQq'", ClearableEditor.class);
        target.mCEWeChat = Utils.findRequiredViewAsType(source, R.id.ce_goods_publish_wechat, "field 'mCEWeChat'", ClearableEditor.class);
        target.mTVConsignModeTips = Utils.findRequiredViewAsType(source, R.id.tv_goods_publish_consign_mode_tips, "field 'mTVConsignModeTips'", TextView.class);
        view2131296792 = Utils.findRequiredView(source, R.id.iv_goods_publish_trade_mode_help, "method 'onClick'");
        // The debouncing listener suppresses rapid repeat taps, so a quick double tap on next step
        // runs checkInfoAndGoNext once.
        view2131296792.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131297635 = Utils.findRequiredView(source, R.id.tv_goods_publish_next_step, "method 'onClick'");
        view2131297635.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the bound views are set to null; fragment fields filled elsewhere, such as
        // mGridLayout, are left as they are.
        target.mFlCategories = null;
        target.mCEPhone = null;
        target.mCEQq = null;
        target.mCEWeChat = null;
        target.mTVConsignModeTips = null;

        view2131296792.setOnClickListener(null);
        view2131296792 = null;
        view2131297635.setOnClickListener(null);
        view2131297635 = null;

        this.target = null;
    }
}
