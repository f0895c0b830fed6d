/*
 * Looks up the required WebView with id wv_web_page after the base binding, and assigns it to
 * mWvWebPage. unbind runs the base unbind and then nulls that field.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class CoinAndRadishExplanationActivity_ViewBinding<T extends CoinAndRadishExplanationActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public CoinAndRadishExplanationActivity_ViewBinding(T target, View source) {
        super(target, source);

        // ButterKnife throws here if the layout has no wv_web_page, or if the view is not a
        // WebView.
        target.mWvWebPage = Utils.findRequiredViewAsType(source, R.id.wv_web_page, "field 'mWvWebPage'", WebView.class);
    }

    @Override
    public void unbind() {
        CoinAndRadishExplanationActivity target = (CoinAndRadishExplanationActivity) this.target;
        super.unbind();
        target.mWvWebPage = null;
    }
}
