/*
 * Manages the profile screen. getUserInfo fetches the current user, stores it in UserInfoManager
 * and shows it. usersUpdate sends changed fields and then calls getUserInfo, so the cache and the
 * screen match the server. uploadPic fetches a Qiniu token, upload sends the image, and the
 * image's URL becomes the profile image through usersUpdate. A photo change therefore runs token,
 * upload, update and refetch in that order.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.QiNiuBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.domain.services.UserInfoLoader;
import com.calvanor.fanrabbit.ui.activity.mine.UserInfoActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

public class UserInfoPresenter extends BasePresenter<UserInfoActivity> {

    // 获取用户信息
    public void getUserInfo() {
        String userId = UserInfoManager.getUser().getId();
        UserInfoLoader.getInstance()
                .usersGet(userId, "1", "1")
                .compose(dontShowDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<UserInfoBean>(getV()) {
                    @Override
                    public void onSuccess(UserInfoBean userPhotos) {
                        // The cache is updated before the view, so code the view runs in response
                        // already sees the new user.
                        UserInfoManager.setUser(userPhotos);
                        getV().onUserInfoSuccess(userPhotos);
                    }
                });
    }


    public void usersUpdate(String userId, String img, String sign, String code) {
        // A null id skips the request entirely.
        if (userId == null) return;

        UserInfoLoader.getInstance()
                .usersUpdate(userId, UserInfoManager.getUser().getUsername(), img, sign, null, code)
                .compose(showLoadingDialog(false, Object.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object returnData) {
                        // Refreshes the cache and the view from the server instead of patching the
                        // cached user locally.
                        getUserInfo();
                    }
                });
    }


    public void uploadPic(final String uri) {
        ConfigLoader.getInstance()
                .getQiNiuInfo()
                .compose(showLoadingDialog(false, QiNiuBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<QiNiuBean>(true, getV()) {
                    @Override
                    public void onSuccess(QiNiuBean value) {
                        // The dialog stays open here; the upload handler closes it when the upload
                        // ends.
                        upload(uri, value);
                    }


                    @Override
                    public void onError(Throwable e) {
                        getV().dismissLoadingDialog();
                        super.onError(e);
                    }
                });
    }

    private void upload(String uri, final QiNiuBean qiNiuBean) {
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(uri, null, qiNiuBean.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                if (getV() == null) {
                    return;
                }
                if (info.isOK()) {
                    try {
                        // Sends the domain joined directly with the returned key as the new image,
                        // with sign and code null. The dialog is dismissed in finally right after
                        // this request is started.
                        usersUpdate(UserInfoManager.getUser().getId(),
                                qiNiuBean.getDomain() + response.getString("key"), null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        getV().dismissLoadingDialog();
                    }
                } else {
                    getV().dismissLoadingDialog();
                    getV().showTs(info.error);
                }
            }
        }, null);
    }

}
