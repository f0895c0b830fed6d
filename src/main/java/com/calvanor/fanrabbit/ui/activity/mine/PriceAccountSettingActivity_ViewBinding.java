/*
 * Connects PriceAccountSettingActivity's annotated fields to views in its layout, and routes
 * clicks on the two payment options and the finish button to onViewClicked. Each required lookup
 * throws if the id is absent or the view has the wrong type. The three clickable views are kept in
 * fields so that unbind can detach their listeners; unbind also nulls every bound field on the
 * activity.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class PriceAccountSettingActivity_ViewBinding<T extends PriceAccountSettingActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Hold the clickable views for the Alipay option, the WeChat option and the finish button, in
     * that order, so unbind can remove their listeners.
     */
    private View view2131296328;
    private View view2131297961;
    private View view2131296605;

    @UiThread
    public PriceAccountSettingActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.alipay_select, "field 'alipaySelect' and method 'onViewClicked'");
        target.alipaySelect = Utils.castView(view, R.id.alipay_select, "field 'alipaySelect'", ImageView.class);
        view2131296328 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, then passes the
        // view to the activity's switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);

            }
        });
        view = Utils.findRequiredView(source, R.id.wxpay_select, "field 'wxpaySelect' and method 'onViewClicked'");
        target.wxpaySelect = Utils.castView(view, R.id.wxpay_select, "field 'wxpaySelect'", ImageView.class);
        view2131297961 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views take no clicks, so they are only found and cast.
        target.payTypeTv = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payTypeTv'", TextView.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etNumberAgain = Utils.findRequiredViewAsType(source, R.id.et_number_again, "field 'etNumberAgain'", EditText.class);
        view = Utils.findRequiredView(source, R.id.finish_btn, "field 'finishBtn' and method 'onViewClicked'");
        target.finishBtn = Utils.castView(view, R.id.finish_btn, "field 'finishBtn'", TextView.class);
        view2131296605 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the base unbind runs, and the nulling below uses
        // that copy.
        T target = this.target;

        super.unbind();

        target.alipaySelect = null;
        target.wxpaySelect = null;
        target.payTypeTv = null;
        target.etNumber = null;
        target.etNumberAgain = null;
        target.finishBtn = null;


        // Detaching the listeners releases the anonymous classes that hold the activity as their
        // target.
        view2131296328.setOnClickListener(null);
        view2131296328 = null;
        view2131297961.setOnClickListener(null);
        view2131297961 = null;
        view2131296605.setOnClickListener(null);
        view2131296605 = null;
    }
}
