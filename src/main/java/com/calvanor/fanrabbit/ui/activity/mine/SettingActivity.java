/*
 * Offers four actions from one list: share the app, change the password, check for a newer
 * version, and log out. Share and version checks go to SettingPresenter, which calls back into
 * getShareConfSuc, onVersionCodeSuccess and onVersionInfoSuccess. The version check takes two
 * steps: a fetch of the newest version string, then, only when that is newer, a fetch of its
 * details. appVersion() supplies the local version both for the comparison and for the share
 * report. onResume shows the logout and password rows only while a user is logged in.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.ShareConfBean;
import com.calvanor.fanrabbit.domain.impl.VersionBean;
import com.calvanor.fanrabbit.ui.dialog.ShareDialog;
import com.calvanor.fanrabbit.ui.presenter.mine.SettingPresenter;
import com.calvanor.fanrabbit.utils.ShareUtils;
import com.calvanor.fanrabbit.utils.VersionUtil;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Settings: share the app (a finished share reports the "share:app" task), change the password,
 * check for a newer version, and log out.
 */
public class SettingActivity extends BaseActivity<SettingPresenter> implements View.OnClickListener {

    /** Task key of the "share the app" task (TribeTaskActivity opens this screen for it). */
    private static final String SHARE_APP_TASK = "share:app";

    /**
     * Logout row; its visibility follows the login state in onResume.
     */
    TextView mTvVersion;
    View mTvLogout;

    public static void toSettingActivity(Activity activity) {
        Router.newIntent(activity).to(SettingActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_setting));
        mTvVersion = findViewById(R.id.tv_setting_version);
        mTvLogout = findViewById(R.id.tv_setting_logout);
        // Shows the installed version, or "1.0.0" when it can't be read (see appVersion).
        mTvVersion.setText(getString(R.string.format_current_version, appVersion()));
        // One listener serves all four rows; onClick tells them apart by view id.
        for (int id : new int[]{R.id.rl_setting_share, R.id.rl_setting_password, R.id.rl_setting_version,
                R.id.tv_setting_logout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Runs on every return to the screen, so the rows match the login state even if it changed on
     * another screen meanwhile.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean login = UserInfoManager.isLogin();
        mTvLogout.setVisibility(login ? View.VISIBLE : View.GONE);
        findViewById(R.id.rl_setting_password).setVisibility(login ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public SettingPresenter newPresenter() {
        return new SettingPresenter();
    }

    /**
     * Returns "1.0.0" both when the package is not found and when its versionName is null or
     * empty, so callers always get a non-empty string.
     */
    private String appVersion() {
        try {
            String name = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            return TextUtils.isEmpty(name) ? "1.0.0" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0.0";
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_share:
                // Only asks for the share configuration; the dialog opens later in getShareConfSuc
                // once the presenter delivers it.
                getPresenter().getShareConf();
                break;
            case R.id.rl_setting_password:
                PasswordUpdateActivity.toPasswordUpdateActivity(context);
                break;
            case R.id.rl_setting_version:
                // Starts the two-step check; the presenter answers in onVersionCodeSuccess.
                getPresenter().versionsCode();
                break;
            case R.id.tv_setting_logout:
                // Asks for confirmation first; cancel does nothing.
                new AlertDialog.Builder(context)
                        .setMessage(R.string.text_logout_confirm)
                        .setNegativeButton(R.string.text_cancel, null)
                        .setPositiveButton(R.string.text_confirm, (dialog, which) -> {
                            // Clears the login, then closes the settings screen.
                            UserInfoManager.logout();
                            finish();
                        })
                        .show();
                break;
            default:
                break;
        }
    }

    /** The newest version the server offers; only a newer one than this app's is fetched. */
    public void onVersionCodeSuccess(String stable) {
        // Reports "latest version" both when the server sends no version and when
        // VersionUtil.checkVersion does not find it newer than the installed one; only otherwise
        // are the details fetched.
        if (stable == null || !VersionUtil.checkVersion(appVersion(), stable)) {
            showTs(getString(R.string.text_latest_version));
            return;
        }
        // The details arrive in onVersionInfoSuccess.
        getPresenter().versionsInfo(stable);
    }

    /**
     * The dialog title carries the new version number and the body its release notes. "Update now"
     * opens the download URL in a browser.
     */
    public void onVersionInfoSuccess(VersionBean version) {
        new AlertDialog.Builder(context)
                .setTitle(getString(R.string.format_new_version, version.getVersion()))
                .setMessage(version.getContent())
                .setNegativeButton(R.string.text_cancel, null)
                .setPositiveButton(R.string.text_update_now, (dialog, which) -> {
                    try {
                        // Uri.parse throws NullPointerException on a null url. Either that or a
                        // missing browser ends in the same "no browser" toast instead of a crash.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getUrl())));
                    } catch (ActivityNotFoundException | NullPointerException e) {
                        showTs(getString(R.string.text_no_browser));
                    }
                })
                .show();
    }

    /**
     * Each platform picked in ShareDialog shares the configured web page (url, title, thumbnail,
     * summary) through ShareUtils.
     */
    public void getShareConfSuc(ShareConfBean conf) {
        ShareDialog.showDialog(this, getString(R.string.text_share_to)).setOnItemClickListener((bean, share) ->
                ShareUtils.getInstance().shareWeb(context, bean.getShareMedia(), conf.url, conf.title, conf.thumb,
                        conf.summary, new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA platform) {
                            }

                            @Override
                            public void onResult(SHARE_MEDIA platform) {
                                // Only a finished share reports the task: the app version, the
                                // platform's name and the "share:app" key go to the presenter.
                                // Start and cancel report nothing.
                                getPresenter().onShareComplete(appVersion(), String.valueOf(platform), SHARE_APP_TASK);
                            }

                            @Override
                            public void onError(SHARE_MEDIA platform, Throwable t) {
                                // Shows the error's own message, or a fixed failure text when the
                                // error is null.
                                showTs(t == null ? "分享失败" : t.getMessage());
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA platform) {
                            }
                        }));
    }
}
