/*
 * Attaches the login screen's views to fields of a LoginActivity and sends clicks from nine of
 * them to that activity's single onViewClicked method, then reverses all of it in unbind. The
 * constructor first runs the base binding. It then looks up each view by resource id inside the
 * source view and stores a typed reference on the target. For each clickable view it also keeps
 * its own reference, so unbind can later detach the listener. unbind expects the references set by
 * the constructor to still be in place.
 */
package com.calvanor.fanrabbit.ui.activity.login;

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

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Holds the nine clickable views so unbind can clear their listeners. For the two views bound
     * only for clicks, these fields are the only references kept.
     */
    private View ivLoginStatusView;
    private View tvLoginQuickRegisterView;
    private View tvLoginForgetPasswordView;
    private View tvLoginDoLoginView;
    private View ivLoginWechatView;
    private View ivLoginQqView;
    private View ivLoginSinaView;
    private View tvLoginUserAgreementView;
    private View tvLoginUserScretView;

    /**
     * The source must contain every id below with the expected widget type. Otherwise the lookup
     * fails and the quoted description names the missing field or method.
     */
    @UiThread
    public LoginActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Does the lookup and the cast in one step, for views that only need a field and no
        // listener.
        target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
        target.mEtLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mEtLoginPassword'", EditText.class);
        View view;
        // One local is reused for each clickable view. Its description names both the field and
        // the method, so a failure shows which binding broke.
        view = Utils.findRequiredView(source, R.id.iv_login_status, "field 'mIvLoginStatus' and method 'onViewClicked'");
        target.mIvLoginStatus = Utils.castView(view, R.id.iv_login_status, "field 'mIvLoginStatus'", ImageView.class);
        ivLoginStatusView = view;
        // Every listener in this constructor calls the same onViewClicked with the clicked view,
        // so the activity has to tell the views apart by their ids. The debouncing base class
        // drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_quick_register, "field 'mTvLoginQuickRegister' and method 'onViewClicked'");
        target.mTvLoginQuickRegister = Utils.castView(view, R.id.tv_login_quick_register, "field 'mTvLoginQuickRegister'", TextView.class);
        tvLoginQuickRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_forget_password, "field 'mTvLoginForgetPassword' and method 'onViewClicked'");
        target.mTvLoginForgetPassword = Utils.castView(view, R.id.tv_login_forget_password, "field 'mTvLoginForgetPassword'", TextView.class);
        tvLoginForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_do_login, "field 'mTvLoginDoLogin' and method 'onViewClicked'");
        target.mTvLoginDoLogin = Utils.castView(view, R.id.tv_login_do_login, "field 'mTvLoginDoLogin'", TextView.class);
        tvLoginDoLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The checkbox gets only a field here. Clicks on it are not routed to onViewClicked.
        target.mCbLoginUserAgreement = Utils.findRequiredViewAsType(source, R.id.cb_login_user_agreement, "field 'mCbLoginUserAgreement'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.iv_login_wechat, "field 'mIvLoginWechat' and method 'onViewClicked'");
        target.mIvLoginWechat = Utils.castView(view, R.id.iv_login_wechat, "field 'mIvLoginWechat'", ImageView.class);
        ivLoginWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'mIvLoginQq' and method 'onViewClicked'");
        target.mIvLoginQq = Utils.castView(view, R.id.iv_login_qq, "field 'mIvLoginQq'", ImageView.class);
        ivLoginQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_sina, "field 'mIvLoginSina' and method 'onViewClicked'");
        target.mIvLoginSina = Utils.castView(view, R.id.iv_login_sina, "field 'mIvLoginSina'", ImageView.class);
        ivLoginSinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This view and the next are bound for clicks only. No field on the target receives them.
        view = Utils.findRequiredView(source, R.id.tv_login_user_agreement, "method 'onViewClicked'");
        tvLoginUserAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login_user_screct, "method 'onViewClicked'");
        tvLoginUserScretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind(), so the reference is still at hand if the base
        // class clears its own copy.
        T target = this.target;

        super.unbind();

        // Nulling these fields stops the activity from holding views past unbind. This only
        // applies to views that were assigned to the activity in the constructor.
        target.mEtLoginPhone = null;
        target.mEtLoginPassword = null;
        target.mIvLoginStatus = null;
        target.mTvLoginQuickRegister = null;
        target.mTvLoginForgetPassword = null;
        target.mTvLoginDoLogin = null;
        target.mCbLoginUserAgreement = null;
        target.mIvLoginWechat = null;
        target.mIvLoginQq = null;
        target.mIvLoginSina = null;

        // Each anonymous listener captures the target. Removing it stops a view that outlives the
        // binding from keeping the activity reachable.
        ivLoginStatusView.setOnClickListener(null);
        ivLoginStatusView = null;
        tvLoginQuickRegisterView.setOnClickListener(null);
        tvLoginQuickRegisterView = null;
        tvLoginForgetPasswordView.setOnClickListener(null);
        tvLoginForgetPasswordView = null;
        tvLoginDoLoginView.setOnClickListener(null);
        tvLoginDoLoginView = null;
        ivLoginWechatView.setOnClickListener(null);
        ivLoginWechatView = null;
        ivLoginQqView.setOnClickListener(null);
        ivLoginQqView = null;
        ivLoginSinaView.setOnClickListener(null);
        ivLoginSinaView = null;
        tvLoginUserAgreementView.setOnClickListener(null);
        tvLoginUserAgreementView = null;
        tvLoginUserScretView.setOnClickListener(null);
        tvLoginUserScretView = null;
    }
}
