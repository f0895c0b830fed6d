/*
 * Binds the promoter application form to its activity. The constructor pulls name and ID inputs,
 * ID photo views, bank details, an agreement checkbox and several tappable views out of the source
 * view and stores them on the target. Five views send their clicks to the target's single
 * onViewClicked method: the two ID photo pickers, submit, the agreement text and the bank card
 * holder. unbind clears every stored field and removes those five listeners, using the views kept
 * in this class's fields.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity_ViewBinding;

public class ApplyPromoterActivity_ViewBinding<T extends ApplyPromoterActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * These five fields hold the views that get click listeners, in the order they are bound, so
     * unbind can remove each listener.
     */
    private View view2131296738;
    private View view2131296736;
    private View view2131297501;
    private View view2131297351;
    private View view2131296710;

    @UiThread
    public ApplyPromoterActivity_ViewBinding(final T target, View source) {
        super(target, source);

        target.mEtApplyRealName = Utils.findRequiredViewAsType(source, R.id.et_apply_real_name, "field 'mEtApplyRealName'", EditText.class);
        target.mEtApplyCardNum = Utils.findRequiredViewAsType(source, R.id.et_apply_card_num, "field 'mEtApplyCardNum'", EditText.class);
        target.mIvApplyPositive = Utils.findRequiredViewAsType(source, R.id.iv_apply_positive, "field 'mIvApplyPositive'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_apply_positive_pic, "field 'mIvApplyPositivePic' and method 'onViewClicked'");
        // castView checks the view found above against ImageView; finding and casting in separate
        // steps lets the same view also receive the listener below.
        target.mIvApplyPositivePic = Utils.castView(view, R.id.iv_apply_positive_pic, "field 'mIvApplyPositivePic'", ImageView.class);
        view2131296738 = view;
        // All five listeners call the same onViewClicked with the tapped view, so that method has
        // to tell the cases apart from the view it is passed; the debouncing listener drops a tap
        // that follows the previous one too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_apply_negative_pic, "field 'mIvApplyNegativePic' and method 'onViewClicked'");
        target.mIvApplyNegativePic = Utils.castView(view, R.id.iv_apply_negative_pic, "field 'mIvApplyNegativePic'", ImageView.class);
        view2131296736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvApplyNegative = Utils.findRequiredViewAsType(source, R.id.iv_apply_negative, "field 'mIvApplyNegative'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_apply_submit, "field 'mTvApplySubmit' and method 'onViewClicked'");
        target.mTvApplySubmit = Utils.castView(view, R.id.tv_apply_submit, "field 'mTvApplySubmit'", TextView.class);
        view2131297501 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etBankName = Utils.findRequiredViewAsType(source, R.id.etBankName, "field 'etBankName'", EditText.class);
        target.etBankBranch = Utils.findRequiredViewAsType(source, R.id.etBankBranch, "field 'etBankBranch'", EditText.class);
        target.etBankCard = Utils.findRequiredViewAsType(source, R.id.etBankCard, "field 'etBankCard'", EditText.class);
        target.ivBankCard = Utils.findRequiredViewAsType(source, R.id.ivBankCard, "field 'ivBankCard'", ImageView.class);
        target.rbAgrement = Utils.findRequiredViewAsType(source, R.id.rbAgrement, "field 'rbAgrement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tvAgreement, "field 'tvAgreement' and method 'onViewClicked'");
        target.tvAgreement = Utils.castView(view, R.id.tvAgreement, "field 'tvAgreement'", TextView.class);
        view2131297351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a click handler is attached here: the target gets no field for this view, so
        // view2131296710 is the only reference unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.ivBankCardHolder, "method 'onViewClicked'");
        view2131296710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is held in a local before super.unbind() so the clearing below still has it
        // to work on.
        ApplyPromoterActivity target = (ApplyPromoterActivity) this.target;
        super.unbind();

        target.mEtApplyRealName = null;
        target.mEtApplyCardNum = null;
        target.mIvApplyPositive = null;
        target.mIvApplyPositivePic = null;
        target.mIvApplyNegativePic = null;
        target.mIvApplyNegative = null;
        target.mTvApplySubmit = null;
        target.etBankName = null;
        target.etBankBranch = null;
        target.etBankCard = null;
        target.ivBankCard = null;
        target.rbAgrement = null;
        target.tvAgreement = null;

        // Each anonymous listener captures target, so removing them stops these views from keeping
        // the activity reachable.
        view2131296738.setOnClickListener(null);
        view2131296738 = null;
        view2131296736.setOnClickListener(null);
        view2131296736 = null;
        view2131297501.setOnClickListener(null);
        view2131297501 = null;
        view2131297351.setOnClickListener(null);
        view2131297351 = null;
        view2131296710.setOnClickListener(null);
        view2131296710 = null;
    }
}
