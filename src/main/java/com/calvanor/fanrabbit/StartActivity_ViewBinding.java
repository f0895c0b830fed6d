/*
 * Butter Knife binding for StartActivity: after the base binding, the constructor looks up the
 * required ImageView with id imageView and stores it in mImageView, and unbind clears that field
 * after the base unbind.
 */
package com.calvanor.fanrabbit;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class StartActivity_ViewBinding<T extends StartActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public StartActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'mImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.mImageView = null;
    }
}
