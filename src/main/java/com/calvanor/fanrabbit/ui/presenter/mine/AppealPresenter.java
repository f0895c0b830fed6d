/*
 * Backs the appeal screen. appeal reports success to the activity directly, while uploadPic sends
 * a picture to Qiniu storage in two steps. First the upload token comes from the config loader
 * under a loading dialog. Then upload puts the file and hands the local path and server key to the
 * activity. The dialog stays open between the steps and is closed on every callback path while the
 * activity is attached.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.QiNiuBean;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.ui.activity.mine.AppealActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申诉
 */
public class AppealPresenter extends BasePresenter<AppealActivity> {


    public void appeal(String reasonStr, String reportDetail, String contact) {
        getV().releaseSuccess();
    }

    public void uploadPic(final String cacheFile){

        ConfigLoader.getInstance().getQiNiuInfo()
                .compose(showLoadingDialog(false, QiNiuBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<QiNiuBean>(true, getV()) {
                    @Override
                    public void onSuccess(QiNiuBean data) {
                        upload(cacheFile, data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the dialog before the default error handling, because a failed
                        // token request never reaches the upload callback that would otherwise
                        // close it.
                        getV().dismissLoadingDialog();
                        super.onError(e);
                    }

                });
    }

    private void upload(final String cacheFile, final QiNiuBean qiNiuBean){
        UploadManager uploadManager = new UploadManager();
        // A null key leaves the key choice to the storage service, and the chosen key is read back
        // from the response. The final null means default upload options.
        uploadManager.put(cacheFile, null, qiNiuBean.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The callback can arrive after the activity has gone, so it returns without
                // touching the view.
                if (getV() == null){
                    return;
                }
                if (info.isOK()){
                    try {
                        // If the response has no "key", addPic is skipped, but finally still
                        // closes the dialog.
                        String fileKey = response.getString("key");
                        getV().addPic(cacheFile, fileKey);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }finally {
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
