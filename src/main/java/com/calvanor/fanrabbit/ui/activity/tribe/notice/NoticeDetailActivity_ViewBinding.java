/*
 * Connects the xrl_content view to NoticeDetailActivity's field after the base binding runs, and
 * clears that field again on unbind.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.notice;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class NoticeDetailActivity_ViewBinding<T extends NoticeDetailActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public NoticeDetailActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing from the layout or is not an
        // XRecyclerContentLayout.
        target.mXrlContent = Utils.findRequiredViewAsType(source, R.id.xrl_content, "field 'mXrlContent'", XRecyclerContentLayout.class);
    }

    @Override
    public void unbind() {
        // target is kept in a local because the field is needed after super.unbind() has run.
        T target = this.target;

        super.unbind();

        target.mXrlContent = null;
    }
}
