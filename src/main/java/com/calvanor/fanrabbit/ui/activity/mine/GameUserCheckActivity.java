/*
 * Lets a signed-in user check a game account and password with the wallet service, then shows a
 * success panel or a failure panel. A submit click validates both fields and passes them to the
 * inner presenter. The presenter's network result calls back into onCheckCatUserSuccess or
 * onCheckCatUserFail, and both callbacks set the static flag WalletChargeActivity.isHasGameUser.
 * After a failure the presenter also fetches game package details. Only that later result connects
 * the download button to the install check and the link launch.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.WalletGameBean;
import com.calvanor.fanrabbit.domain.services.WalletLoader;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

public class GameUserCheckActivity extends BaseActivity<GameUserCheckActivity.MyPresenter> {
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etUser)
    EditText etUser;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.ivPasswordVisible)
    ImageView mIvLoginStatus;
    @BindView(R.id.llCheckSuccess)
    View llCheckSuccess;
    @BindView(R.id.llCheckFail)
    View llCheckFail;
    @BindView(R.id.tvGameDownload)
    TextView tvGameDownload;
    /**
     * Records whether the password currently shows as plain text. It starts false to match a
     * masked field, and doSwitchPassWord flips it after each toggle.
     */
    private boolean isShowPassWord = false;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    public static void to(Activity activity) {
        Router.newIntent(activity)
                .to(GameUserCheckActivity.class)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("游戏账号查询");
    }

    /**
     * Presenter for this screen. Each request shows a loading dialog and is bound to the
     * activity's lifecycle, so its result is cut off once the activity ends.
     */
    public class MyPresenter extends BasePresenter<GameUserCheckActivity> {
        public void checkCatUser(String user, String pwd) {
            // With no cached user, no request is sent and the view only shows a retry toast.
            if (UserInfoManager.getUser() == null) {
                getV().showTs("获取不到用户信息，请重试");
                return;
            }
            WalletLoader.getInstance()
                    .checkCatUser(pwd, user)
                    .compose(showLoadingDialog())
                    .compose(getV().<Object>bindToLifecycle())
                    .subscribe(new ApiSubscriber<Object>(getV()) {
                        @Override
                        public void onSuccess(Object data) {
                            getV().onCheckCatUserSuccess();
                        }

                        @Override
                        protected void onFail(NetError error) {
                            // The base subscriber's error handling runs first. The view then
                            // switches to the failure panel, and that switch starts the package
                            // lookup.
                            super.onFail(error);
                            getV().onCheckCatUserFail();
                        }
                    });
        }

        /**
         * Only a successful response reaches the view. A failure gets the base subscriber's
         * handling only, so the download button stays without a listener.
         */
        public void walletGamePackage() {
            WalletLoader.getInstance()
                    .walletGamePackage("1")
                    .compose(showLoadingDialog())
                    .compose(getV().<WalletGameBean>bindToLifecycle())
                    .subscribe(new ApiSubscriber<WalletGameBean>(getV()) {
                        @Override
                        public void onSuccess(WalletGameBean data) {
                            getV().onGamePackageSuccess(data);
                        }

                        @Override
                        protected void onFail(NetError error) {
                            super.onFail(error);
                        }
                    });
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_game_user_check;
    }


    @Override
    public MyPresenter newPresenter() {
        return new MyPresenter();
    }

    @OnClick({R.id.tvSubmit, R.id.ivPasswordVisible,R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSubmit:
                // The password is checked before the account. If both fields are empty, only the
                // empty-password toast appears and nothing is sent.
                if (Kits.Empty.check(etPassword.getText().toString())) {
                    showTs("密码不能为空");
                    return;
                }
                if (Kits.Empty.check(etUser.getText().toString())) {
                    showTs("账号不能为空");
                    return;
                }
                getPresenter().checkCatUser(etUser.getText().toString(), etPassword.getText().toString());
                break;
            case R.id.ivPasswordVisible:
                doSwitchPassWord();
                break;
            case R.id.iv_delete:
                // Clears only the account field and leaves the password as typed.
                etUser.setText(null);
                break;
        }
    }

    /**
     * Toggles the password between plain and masked text and swaps the eye icon to match. The flag
     * is flipped after the branch, so the branch reads the state from before the click.
     */
    private void doSwitchPassWord() {
        if (!isShowPassWord) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvLoginStatus.setImageResource(R.drawable.eye);
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIvLoginStatus.setImageResource(R.drawable.closeeye);
        }
        isShowPassWord = !isShowPassWord;
        etPassword.postInvalidate();
        // Changing the transformation method can move the cursor, so it is put back at the end.
        // The Spannable cast holds because an EditText's text is editable. Empty text is skipped
        // because there is nothing to place the cursor after.
        CharSequence text = etPassword.getText();
        if (!TextUtils.isEmpty(text)) {
            Spannable sptext = (Spannable) text;
            Selection.setSelection(sptext, text.length());
        }
    }

    public void onCheckCatUserSuccess() {
        showTs("游戏验证成功");
        // This is a static flag, so the verified state outlives this screen until the next check
        // overwrites it.
        WalletChargeActivity.isHasGameUser = true;
        llCheckFail.setVisibility(View.GONE);
        llCheckSuccess.setVisibility(View.VISIBLE);
    }

    public void onCheckCatUserFail() {
        showTs("游戏验证失败");
        WalletChargeActivity.isHasGameUser = false;
        llCheckFail.setVisibility(View.VISIBLE);
        llCheckSuccess.setVisibility(View.GONE);
        // Only a failed check fetches the download info, so the download button does nothing until
        // this request succeeds.
        getPresenter().walletGamePackage();

    }

    /**
     * The listener captures data and repeats its checks on every click. Missing data, an already
     * installed package or an empty download path each end with a toast. Only when all three
     * checks pass is the path opened with an ACTION_VIEW intent, for whichever app handles that
     * URI.
     */
    public void onGamePackageSuccess(final WalletGameBean data) {
        tvGameDownload.setOnClickListener(v -> {
            if (data == null) {
                showTs("暂无游戏信息");
                return;
            }
            boolean isInstall = isInstallApp(data.package_name);
            System.out.println("isInstall=>" + isInstall);
            if (isInstall) {
                showTs("您已安装猫玩原始守卫战游戏");
                return;
            }
            if (Kits.Empty.check(data.download_path)) {
                showTs("暂无游戏下载地址");
                return;
            }
            Uri uri = Uri.parse(data.download_path);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            startActivity(intent);
        });

    }

    /**
     * Returns true when the package manager finds the package. NameNotFoundException is caught and
     * turned into false.
     */
    boolean isInstallApp(String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(packageName, 1);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
}
