/*
 * A generic activity base that runs a fixed setup order and shares helpers with every screen.
 * onCreate inflates the layout, binds views and the title bar's back button, then calls the
 * subclass hooks, so hooks can rely on bound views. The presenter, toast delegate and permission
 * helper are created on first use, and the presenter gets this activity as its view. Back from the
 * title bar or the device goes through onBack, which can veto closing. onDestroy dismisses the
 * loading dialog, detaches the presenter and unbinds the views.
 */
package com.calvanor.fanrabbit.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.droidlover.xdroidmvp.mvp.IView;
import cn.droidlover.xdroidmvp.mvp.VDelegate;
import cn.droidlover.xdroidmvp.mvp.VDelegateBase;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/**
 * Base of every screen: sets the layout, binds the views, creates the presenter on first use and
 * offers the shared title bar (layout_title_bar: back, title, right text or image), toasts and the
 * loading dialog. Order in onCreate: preInjectView, setContentView, bindUI, setUpStatusBar,
 * bindEvent, initData.
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements IView {
    /**
     * Same object as this; kept as a field so subclasses and lambdas can pass it as a plain
     * Activity.
     */
    protected Activity context;
    private P presenter;
    private VDelegate vDelegate;
    private RxPermissions rxPermissions;
    private Unbinder unbinder;
    /**
     * One dialog per activity, made on first show and reused afterwards.
     */
    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract P newPresenter();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        preInjectView();
        // A layout id of 0 or less skips inflating and binding, so unbinder stays null and
        // onDestroy has nothing to unbind.
        if (getLayoutId() > 0) {
            View rootView = getLayoutInflater().inflate(getLayoutId(), null);
            setContentView(rootView);
            bindUI(rootView);
        }
        setUpStatusBar();
        bindEvent();
        initData(savedInstanceState);
    }

    protected void preInjectView() {
    }

    public void bindUI(View rootView) {
        unbinder = ButterKnife.bind(this);
        View back = findViewById(R.id.ll_title_left);
        // Only layouts that include the shared title bar have this view; the back button goes
        // through onBackPressed, so onBack can veto it here too.
        if (back != null) back.setOnClickListener(v -> onBackPressed());
    }

    public void bindEvent() {
    }

    public void setUpStatusBar() {
    }

    /** Called by back (title bar or device); true lets the screen close. */
    public boolean onBack() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (onBack()) super.onBackPressed();
    }

    @SuppressWarnings("unchecked")
    public P getPresenter() {
        // newPresenter may return null, in which case nothing is attached and the next call tries
        // again.
        if (presenter == null) {
            presenter = newPresenter();
            if (presenter != null) presenter.attachV(this);
        }
        return presenter;
    }

    public VDelegate getvDelegate() {
        if (vDelegate == null) vDelegate = VDelegateBase.create(this);
        return vDelegate;
    }

    public RxPermissions getRxPermissions() {
        if (rxPermissions == null) rxPermissions = new RxPermissions(this);
        return rxPermissions;
    }

    @Override
    public void showTs(String msg) {
        getvDelegate().toastShort(msg);
    }

    @Override
    public void showLoadingDialog(boolean cancelable) {
        // Showing a dialog from a finishing activity is skipped, since its window is going away.
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage(getString(R.string.text_loading));
        }
        loadingDialog.setCancelable(cancelable);
        // Calling again while the dialog is showing only updates cancelable, so nested loads don't
        // stack dialogs.
        if (!loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /** Explains a denied permission and offers the app's system settings page. */
    public void showAlert2AppInfo(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setNegativeButton(R.string.text_cancel, null)
                .setPositiveButton(R.string.text_to_settings, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                })
                .show();
    }

    public void closeSelf() {
        finish();
    }

    public void setTitleBar(String title) {
        TextView titleView = findViewById(R.id.tv_title_msg);
        if (titleView != null) titleView.setText(title);
    }

    public void setTitleBar(int titleRes) {
        setTitleBar(getString(titleRes));
    }

    public void setTitleBarLeftEvent(View.OnClickListener listener) {
        View back = findViewById(R.id.ll_title_left);
        if (back != null) back.setOnClickListener(listener);
    }

    public void setTitleBarRightMsg(String title, String text, View.OnClickListener listener) {
        setTitleBar(title);
        updateTitleBarRightMsgAndEvent(text, listener);
    }

    /** The title with a sub-title after it (e.g. a count), and the right text action. */
    public void setTitleBarRightMsg(String title, String sub, String text, View.OnClickListener listener) {
        // The title and sub-title are joined with one space, e.g. "Cart" and "3" become "Cart 3".
        setTitleBarRightMsg(title + " " + sub, text, listener);
    }

    public void updateTitleBarRightMsgAndEvent(String text, View.OnClickListener listener) {
        TextView right = findViewById(R.id.tv_title_right);
        // Screens without the right text view skip the call silently, leaving any earlier listener
        // alone.
        if (right == null) return;
        right.setText(text);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
    }

    public void setTitleBarRightImg(String title, int drawableRes, View.OnClickListener listener) {
        setTitleBar(title);
        ImageButton right = findViewById(R.id.ib_title_right);
        if (right == null) return;
        right.setImageResource(drawableRes);
        right.setVisibility(View.VISIBLE);
        right.setOnClickListener(listener);
    }

    public void hideRightBtn() {
        View text = findViewById(R.id.tv_title_right);
        if (text != null) text.setVisibility(View.GONE);
        View image = findViewById(R.id.ib_title_right);
        if (image != null) image.setVisibility(View.GONE);
    }

    public void setDefConfRecyclerView(XRecyclerContentLayout contentLayout) {
        contentLayout.getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        contentLayout.getRecyclerView().useDefLoadMoreView();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog isn't left on a window that is being torn
        // down.
        dismissLoadingDialog();
        super.onDestroy();
        // Detaching makes getV return null, so presenter callbacks that arrive late skip this
        // view.
        if (presenter != null) presenter.detachV();
        presenter = null;
        // ButterKnife's EMPTY unbinder is returned when nothing was bound and is never unbound.
        if (unbinder != null && unbinder != Unbinder.EMPTY) unbinder.unbind();
    }
}
