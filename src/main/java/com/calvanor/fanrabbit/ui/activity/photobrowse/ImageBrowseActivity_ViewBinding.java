/*
 * Binds ImageBrowseActivity's RecyclerView and counter TextView to their fields, and sets them
 * back to null on unbind.
 */
package com.calvanor.fanrabbit.ui.activity.photobrowse;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class ImageBrowseActivity_ViewBinding<T extends ImageBrowseActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ImageBrowseActivity_ViewBinding(T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or
        // the view has a different type.
        target.mImageBrowser = Utils.findRequiredViewAsType(source, R.id.vp_image_browse, "field 'mImageBrowser'", RecyclerView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        // Kept in a local so the fields below can still be cleared after super.unbind() runs.
        T target = this.target;

        super.unbind();
        target.mImageBrowser = null;
        target.mTvNumber = null;
    }
}
