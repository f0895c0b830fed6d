/*
 * Connects the game search screen's layout views to fields on its activity and routes taps on the
 * back button to the activity's onViewClicked(). unbind() undoes this: it nulls those fields and
 * removes the click listener.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class TribeGameSearchActivity_ViewBinding<T extends TribeGameSearchActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Holds on to the back button so unbind() can detach its listener. The button is not exposed
     * as a field on the activity.
     */
    private View ibBackView;

    @UiThread
    public TribeGameSearchActivity_ViewBinding(final T target, View source) {
        super(target, source);


        // findRequiredViewAsType looks the view up by id and casts it to the given class. It
        // throws if the id is absent from the layout or the view has another type, and the quoted
        // text names the field in that error.
        target.etKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'etKeyword'", EditText.class);
        target.tvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'tvSearchHint'", TextView.class);
        target.xlvSearchLayout = Utils.findRequiredViewAsType(source, R.id.xlv_search, "field 'xlvSearchLayout'", XRecyclerContentLayout.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        ibBackView = view;
        // The debouncing listener ignores a tap that comes too soon after the previous one, so a
        // double tap does not fire onViewClicked() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind() runs, so the field clearing below
        // still has it whatever the base class does with its own reference.
        T target = this.target;

        super.unbind();
        target.etKeyword = null;
        target.tvSearchHint = null;
        target.xlvSearchLayout = null;
        target.btnConfirm = null;

        // The anonymous listener captures the activity, so detaching it lets the button stop
        // keeping the activity reachable.
        ibBackView.setOnClickListener(null);
        ibBackView = null;

    }
}
