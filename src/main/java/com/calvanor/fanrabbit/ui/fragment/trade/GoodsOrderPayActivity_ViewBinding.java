/*
 * Connects the ivBack view of GoodsOrderPayActivity's layout to the activity's onViewClicked
 * through a debouncing listener. unbind detaches it after the base binding's own unbind.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class GoodsOrderPayActivity_ViewBinding<T extends GoodsOrderPayActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public GoodsOrderPayActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // The lookup throws when the layout has no ivBack, naming onViewClicked in the message.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }

    /**
     * Stored so unbind can clear the listener. unbind must run only once, since this field is
     * nulled there.
     */
    private View ivBackView;
}
