/*
 * Connects GameUserCheckActivity's fields to the views of its layout. It routes clicks on the
 * submit button, the password eye and the delete icon to onViewClicked. The constructor looks up
 * each view by id, casts it to the field's type and keeps the three clickable views. Keeping them
 * lets unbind detach their listeners and clear every field.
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

public class GameUserCheckActivity_ViewBinding<T extends GameUserCheckActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View view2131296720;
    private View view2131297452;
    private View view2131296763;

    @UiThread
    public GameUserCheckActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws an exception naming the description string when the id is
        // missing from the layout. A layout mismatch therefore shows up at bind time rather than
        // as a null field later.
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
        target.etUser = Utils.findRequiredViewAsType(source, R.id.etUser, "field 'etUser'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        view2131297452 = view;
        // Wrapped in a debouncing listener, which ignores a repeat click arriving in quick
        // succession. A fast double tap on submit therefore sends one check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llCheckSuccess = Utils.findRequiredView(source, R.id.llCheckSuccess, "field 'llCheckSuccess'");
        target.llCheckFail = Utils.findRequiredView(source, R.id.llCheckFail, "field 'llCheckFail'");
        target.tvGameDownload = Utils.findRequiredViewAsType(source, R.id.tvGameDownload, "field 'tvGameDownload'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivPasswordVisible, "field 'mIvLoginStatus' and method 'onViewClicked'");
        target.mIvLoginStatus = Utils.castView(view, R.id.ivPasswordVisible, "field 'mIvLoginStatus'", ImageView.class);
        view2131296720 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view2131296763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is copied into a local before super.unbind() so the fields below can still be
        // cleared.
        T target = this.target;
        super.unbind();
        target.etPassword = null;
        target.etUser = null;
        target.tvSubmit = null;
        target.llCheckSuccess = null;
        target.llCheckFail = null;
        target.tvGameDownload = null;
        target.mIvLoginStatus = null;
        target.ivDelete = null;

        // Removing the listeners means the views no longer hold references back to the activity.
        view2131297452.setOnClickListener(null);
        view2131297452 = null;
        view2131296720.setOnClickListener(null);
        view2131296720 = null;
        view2131296763.setOnClickListener(null);
        view2131296763 = null;
    }
}
