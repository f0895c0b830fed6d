/*
 * A generic fragment base that keeps one root view across view re-creations and shares helpers
 * with every fragment. onCreateView inflates and binds the layout the first time, and later
 * detaches the kept view from its old parent and hands it back. onActivityCreated then runs
 * bindEvent and initData, once for each view creation. The presenter is attached only when it is a
 * BasePresenter, because P has no bound here. onDestroy detaches the presenter and clears the
 * binder, so an instance that is reused later binds again.
 */
package com.calvanor.fanrabbit.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.calvanor.fanrabbit.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.Unbinder;
import cn.droidlover.xdroidmvp.kit.KnifeKit;
import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.VDelegate;
import cn.droidlover.xdroidmvp.mvp.VDelegateBase;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/**
 * Base of every fragment: inflates the layout into mRootView and binds it, creates the presenter on
 * first use, then runs bindEvent and initData once the view exists.
 */
public abstract class BaseFragment<P> extends RxFragment implements IView {
    protected Activity context;
    protected View mRootView;
    private P presenter;
    private VDelegate vDelegate;
    private RxPermissions rxPermissions;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract P newPresenter();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; any other kind leaves context null.
        if (context instanceof Activity) this.context = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once per instance; later calls reuse mRootView, so state in its
        // widgets survives.
        if (mRootView == null && getLayoutId() > 0) {
            mRootView = inflater.inflate(getLayoutId(), container, false);
            bindUI(mRootView);
        } else if (mRootView != null) {
            // A view can have only one parent, so the kept view is removed from its previous
            // container before the framework adds it again.
            if (mRootView.getParent() instanceof ViewGroup) ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            // a fragment kept for reuse (GoodsPublishStep1Fragment) binds its kept view again
            if (unbinder == null) bindUI(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs every time the view is created, including when a kept view is reused, so these
        // hooks must be safe to repeat.
        bindEvent();
        initData(savedInstanceState);
    }

    public void bindUI(View rootView) {
        unbinder = KnifeKit.bind(this, rootView);
    }

    public void bindEvent() {
    }

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        if (presenter == null) {
            presenter = newPresenter();
            // A presenter that isn't a BasePresenter is still returned but never attached to this
            // fragment.
            if (presenter instanceof BasePresenter) ((BasePresenter) presenter).attachV(this);
        }
        return presenter;
    }

    public VDelegate getvDelegate() {
        // Needs the fragment to be attached at first use; the delegate made then is kept for later
        // calls.
        if (vDelegate == null) vDelegate = VDelegateBase.create(getActivity());
        return vDelegate;
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) rxPermissions = new RxPermissions(getActivity());
        return rxPermissions;
    }

    @Override
    public void showTs(String msg) {
        // A toast after the fragment is detached is dropped rather than shown.
        if (getActivity() != null) getvDelegate().toastShort(msg);
    }

    @Override
    public void showLoadingDialog(boolean cancelable) {
        if (getActivity() == null) return;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.text_loading));
        }
        loadingDialog.setCancelable(cancelable);
        // As in the activity base, a second call only updates cancelable on the dialog already
        // showing.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /** Explains a denied permission and offers the app's system settings page. */
    public void showAlert2AppInfo(String msg) {
        if (getActivity() == null) return;
        new AlertDialog.Builder(getActivity())
                .setMessage(msg)
                .setNegativeButton(R.string.text_cancel, null)
                .setPositiveButton(R.string.text_to_settings, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // getActivity is read again when the button is pressed and the fragment may be
                    // detached by then.
                    intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                    startActivity(intent);
                })
                .show();
    }

    public void setDefConfRecyclerView(XRecyclerContentLayout contentLayout) {
        contentLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(getActivity()));
        contentLayout.getRecyclerView().useDefLoadMoreView();
    }

    /** Hides the soft keyboard when the watched view loses focus. */
    public View.OnFocusChangeListener getOnFocusChangeListener() {
        return (v, hasFocus) -> {
            if (!hasFocus) hideKeyboard(v);
        };
    }

    /** Hides the soft keyboard when the touched view is pressed; the touch goes on as usual. */
    public View.OnTouchListener getOnGlobalTouchHideKeyBoardListener() {
        return (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) hideKeyboard(v);
            // Returning false leaves the touch unconsumed, so the touched view still handles it
            // normally.
            return false;
        };
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the touched view's window token, so this needs the view to be attached to a window.
        if (imm != null) imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onDestroyView() {
        // Dismissed with the view, while the dialog object is kept for the next view.
        dismissLoadingDialog();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter instanceof BasePresenter) ((BasePresenter) presenter).detachV();
        presenter = null;
        if (unbinder != null && unbinder != Unbinder.EMPTY) unbinder.unbind();
        // Cleared so that onCreateView binds again if this instance is shown once more.
        unbinder = null;
    }
}
