/*
 * Binds the views of a form with phone, verification-code and QQ inputs, two card images and
 * several buttons onto an existing activity, and wires their clicks. The constructor looks up each
 * view by id in the given root and stores it in the activity's field. For six clickable views it
 * also keeps the raw view in a private field and attaches a debouncing listener that forwards to
 * the activity's single onViewClicked method. unbind clears every activity field, then detaches
 * those six listeners and drops the held views, so it can only succeed once.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class CommitLegalizeInfoActivity_ViewBinding<T extends CommitLegalizeInfoActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public CommitLegalizeInfoActivity_ViewBinding(final T target, View source) {
        // Base-class bindings are set up before the fields specific to this form.
        super(target, source);

        // Each lookup throws if the id is missing from the layout or the view is not of the stated
        // class, and the quoted text names the field in that error, so a layout change that drops
        // or retypes a view fails here, at bind time, rather than later with a null.
        target.tvTitleMsg = Utils.findRequiredViewAsType(source, R.id.tv_title_msg, "field 'tvTitleMsg'", TextView.class);
        target.tvMaoWan = Utils.findRequiredViewAsType(source, R.id.tv_mao_wan, "field 'tvMaoWan'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
        // One reusable local holds each clickable view between lookup, cast and listener set-up.
        View view;
        // Clickable views are found untyped first, so the same object can be cast into the
        // activity field and also kept in btnVerifyView for removing its listener later.
        view = Utils.findRequiredView(source, R.id.btn_verify, "field 'tvVerificationGet' and method 'onViewClicked'");
        target.tvVerificationGet = Utils.castView(view, R.id.btn_verify, "field 'tvVerificationGet'", TextView.class);
        btnVerifyView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself,
        // so a fast double tap on the verification button results in one onViewClicked call, not
        // two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All six listeners call the same onViewClicked with the clicked view, so the
                // activity must tell them apart by view id; adding a clickable view means handling
                // its id there.
                target.onViewClicked(clicked);
            }
        });

        target.etQq = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQq'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_card_front, "field 'imgCardFront' and method 'onViewClicked'");
        target.imgCardFront = Utils.castView(view, R.id.img_card_front, "field 'imgCardFront'", ImageView.class);
        imgCardFrontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.img_card_back, "field 'imgCardBack' and method 'onViewClicked'");
        target.imgCardBack = Utils.castView(view, R.id.img_card_back, "field 'imgCardBack'", ImageView.class);
        imgCardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.commit_btn, "field 'commitBtn' and method 'onViewClicked'");
        target.commitBtn = Utils.castView(view, R.id.commit_btn, "field 'commitBtn'", TextView.class);
        commitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", TextView.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.commit_again, "field 'commitAgain' and method 'onViewClicked'");
        target.commitAgain = Utils.castView(view, R.id.commit_again, "field 'commitAgain'", TextView.class);
        commitAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.verifyLayout = Utils.findRequiredViewAsType(source, R.id.verify_layout, "field 'verifyLayout'", LinearLayout.class);
        target.commitLayout = Utils.findRequiredViewAsType(source, R.id.commit_layout, "field 'commitLayout'", LinearLayout.class);
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'backLayout'", LinearLayout.class);
        target.imgComplete = Utils.findRequiredViewAsType(source, R.id.img_complete, "field 'imgComplete'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind(), so the fields below can still be
        // cleared whatever the base class does to its own reference.
        T target = this.target;
        super.unbind();

        target.tvTitleMsg = null;
        target.tvMaoWan = null;
        target.etPhone = null;
        target.etVerify = null;
        target.tvVerificationGet = null;
        target.etQq = null;
        target.imgCardFront = null;
        target.imgCardBack = null;
        target.commitBtn = null;
        target.message = null;
        target.btnBack = null;
        target.commitAgain = null;
        target.verifyLayout = null;
        target.commitLayout = null;
        target.backLayout = null;
        target.imgComplete = null;

        // Listeners are removed after the fields are cleared, and each held view is nulled too, so
        // this block would throw if unbind ran a second time.
        btnVerifyView.setOnClickListener(null);
        btnVerifyView = null;
        imgCardFrontView.setOnClickListener(null);
        imgCardFrontView = null;
        imgCardBackView.setOnClickListener(null);
        imgCardBackView = null;
        commitBtnView.setOnClickListener(null);
        commitBtnView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        commitAgainView.setOnClickListener(null);
        commitAgainView = null;
    }

    /**
     * Raw references to the six clickable views, kept only so unbind can detach their listeners.
     */
    private View btnVerifyView;
    private View imgCardFrontView;
    private View imgCardBackView;
    private View commitBtnView;
    private View btnBackView;
    private View commitAgainView;
}
