/*
 * Connects the manager upload screen to its layout. The constructor finds each required view in
 * the source and stores it on the activity's fields, and it sends clicks from six views to the
 * activity's single onViewClicked handler. The binding also keeps the clickable views in its own
 * private fields, because unbind() needs them to detach those listeners. unbind() is meant to run
 * once after construction: it clears the activity's view fields and the binding's own references
 * so the screen's views are not held after teardown.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.warehouse;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

/**
 * 管理上传goods
 */
public class ManagerUploadActivity_ViewBinding<T extends ManagerUploadActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public ManagerUploadActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup names its field in the description string, so a layout missing the id or
        // using another widget type fails here with that name rather than later with a null field.
        target.mTvPlatform = Utils.findRequiredViewAsType(source, R.id.tv_platform, "field 'mTvPlatform'", TextView.class);
        target.mTvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'mTvGoodsType'", TextView.class);
        target.mTvOwnedGame = Utils.findRequiredViewAsType(source, R.id.tv_owned_game, "field 'mTvOwnedGame'", TextView.class);
        target.mTvEffectiveTime = Utils.findRequiredViewAsType(source, R.id.tv_effective_time, "field 'mTvEffectiveTime'", TextView.class);
        target.mTvFailureTime = Utils.findRequiredViewAsType(source, R.id.tv_failure_time, "field 'mTvFailureTime'", TextView.class);
        target.mEtGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'mEtGoodsName'", EditText.class);
        target.mEtGoodsContent = Utils.findRequiredViewAsType(source, R.id.et_goods_content, "field 'mEtGoodsContent'", EditText.class);
        target.mEtUseMethod = Utils.findRequiredViewAsType(source, R.id.et_use_method, "field 'mEtUseMethod'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);

        // The upload button is both a field and a click source, so it is found as a plain View
        // first, cast for the field, and the same View is kept for listener removal.
        View view = Utils.findRequiredView(source, R.id.btn_upload, "field 'mBtnUpload' and method 'onViewClicked'");
        target.mBtnUpload = Utils.castView(view, R.id.btn_upload, "field 'mBtnUpload'", Button.class);
        btnUploadView = view;
        // Debouncing filters rapid repeated taps, so a double tap on upload reaches onViewClicked
        // once rather than twice; the clicked view is passed through unchanged.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_owned_game, "field 'mLlOwnedGame' and method 'onViewClicked'");
        target.mLlOwnedGame = Utils.castView(view, R.id.ll_owned_game, "field 'mLlOwnedGame'", LinearLayout.class);
        llOwnedGameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // The goods count input and its row are bound for display only; neither gets a listener.
        target.mEtGoodsCount = Utils.findRequiredViewAsType(source, R.id.et_goods_count, "field 'mEtGoodsCount'", EditText.class);
        target.mLlGoodsCount = Utils.findRequiredViewAsType(source, R.id.ll_goods_count, "field 'mLlGoodsCount'", LinearLayout.class);


        // These four rows only route clicks: the activity has no field for them, so the binding's
        // own fields are the only reference kept for unbind().
        view = Utils.findRequiredView(source, R.id.ll_platform, "method 'onViewClicked'");
        llPlatformView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_goods_type, "method 'onViewClicked'");
        llGoodsTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_effective_time, "method 'onViewClicked'");
        llEffectiveTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_failure_time, "method 'onViewClicked'");
        llFailureTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading the target into a local before super.unbind() keeps it usable for clearing
        // fields, whatever the superclass does with its own reference.
        ManagerUploadActivity target = (ManagerUploadActivity) this.target;

        super.unbind();
        target.mTvPlatform = null;
        target.mTvGoodsType = null;
        target.mTvOwnedGame = null;
        target.mTvEffectiveTime = null;
        target.mTvFailureTime = null;
        target.mEtGoodsName = null;
        target.mEtGoodsContent = null;
        target.mEtUseMethod = null;
        target.mEtCode = null;
        target.mBtnUpload = null;
        target.mLlOwnedGame = null;
        target.mEtGoodsCount = null;
        target.mLlGoodsCount = null;

        // Listeners are removed before the references are dropped; a second unbind() call would
        // throw here, since these fields are already null by then.
        btnUploadView.setOnClickListener(null);
        btnUploadView = null;
        llOwnedGameView.setOnClickListener(null);
        llOwnedGameView = null;
        llPlatformView.setOnClickListener(null);
        llPlatformView = null;
        llGoodsTypeView.setOnClickListener(null);
        llGoodsTypeView = null;
        llEffectiveTimeView.setOnClickListener(null);
        llEffectiveTimeView = null;
        llFailureTimeView.setOnClickListener(null);
        llFailureTimeView = null;
    }

    /**
     * Held only between construction and unbind(), for listener removal.
     */
    private View btnUploadView;
    private View llOwnedGameView;

    private View llPlatformView;
    private View llGoodsTypeView;
    private View llEffectiveTimeView;
    private View llFailureTimeView;
}
