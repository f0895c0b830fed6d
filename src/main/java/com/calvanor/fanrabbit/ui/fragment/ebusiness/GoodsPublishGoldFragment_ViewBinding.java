/*
 * Binds GoodsPublishGoldFragment's four ClearableEditor fields and its two clickable views from
 * the inflated layout, and undoes all of it in unbind. Both clicks go to the fragment's single
 * onClick, which switches on the view id. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.calvanor.fanrabbit.ui.fragment.ebusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.widget.ClearableEditor;

public class GoodsPublishGoldFragment_ViewBinding<T extends GoodsPublishGoldFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is the state the second-call check looks for.
     */
    protected T target;

    private View view2131297635;
    private View view2131297385;

    @UiThread
    public GoodsPublishGoldFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so the layout must contain all four editors.
        target.ceGoldCount = Utils.findRequiredViewAsType(source, R.id.ceGoldCount, "field 'ceGoldCount'", ClearableEditor.class);
        target.ceGoldPrice = Utils.findRequiredViewAsType(source, R.id.ceGoldPrice, "field 'ceGoldPrice'", ClearableEditor.class);
        target.ceGamePassword = Utils.findRequiredViewAsType(source, R.id.ceGamePassword, "field 'ceGamePassword'", ClearableEditor.class);
        target.ceGoldDesc = Utils.findRequiredViewAsType(source, R.id.ceGoldDesc, "field 'ceGoldDesc'", ClearableEditor.class);
        view2131297635 = Utils.findRequiredView(source, R.id.tv_goods_publish_next_step, "method 'onClick'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the
        // next-step button starts only one publish attempt.
        view2131297635.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view2131297385 = Utils.findRequiredView(source, R.id.tvGoldTradeInfo, "method 'onClick'");
        view2131297385.setOnClickListener(new DebouncingOnClickListener() {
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

        target.ceGoldCount = null;
        target.ceGoldPrice = null;
        target.ceGamePassword = null;
        target.ceGoldDesc = null;

        // Listeners are removed before the references are dropped, so the views no longer keep a
        // path back to the fragment.
        view2131297635.setOnClickListener(null);
        view2131297635 = null;
        view2131297385.setOnClickListener(null);
        view2131297385 = null;

        this.target = null;
    }
}
