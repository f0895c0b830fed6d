/*
 * Publishes tribe or group notices and uploads picture files for them. An upload takes two steps:
 * uploadPic first fetches upload credentials (a token and a domain) from ConfigLoader, then upload
 * sends the local file with Qiniu's UploadManager and reports the resulting URL to the view
 * through addPic. The loading dialog opened by the credential request is closed by hand in each
 * outcome of that chain. The release methods send the text and an images string, and call
 * releaseSuccess on success.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.notice;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.QiNiuBean;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.domain.services.GroupLoader;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.notice.ReleaseNoticeActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ReleaseNoticePresenter extends BasePresenter<ReleaseNoticeActivity> {

    public void releaseTribeNotice(String id, String title, String des, String images) {
        TribeLoader.getInstance().releaseTribeNotice(id, des, title, images).compose(showLoadingDialog(false, DataNullBean.class)).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<DataNullBean>(getV()) {
            @Override
            public void onSuccess(DataNullBean dataNullBean) {
                getV().releaseSuccess();
            }
        });
    }

    public void uploadPic(final String cacheFile) {
        ConfigLoader.getInstance().getQiNiuInfo().compose(showLoadingDialog(false, QiNiuBean.class)).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<QiNiuBean>(true, getV()) {
            @Override
            public void onSuccess(QiNiuBean qiNiuBean) {
                upload(cacheFile, qiNiuBean);
            }

            // Closes the dialog before the default error handling, since no upload will follow to
            // close it.
            @Override
            public void onError(Throwable e) {
                getV().dismissLoadingDialog();
                super.onError(e);
            }
        });
    }

    /**
     * The Qiniu callback is not tied to the view lifecycle, so the view may already be gone when
     * it runs; hence the null check below.
     */
    private void upload(final String cacheFile, final QiNiuBean qiNiuBean) {
        UploadManager uploadManager = new UploadManager();
        // A null key is passed, so the stored name is read back from the response's "key" field.
        uploadManager.put(cacheFile, null, qiNiuBean.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (getV() == null) {
                    return;
                }
                if (info.isOK()) {
                    try {
                        // The public URL is the credential domain and the returned key joined with
                        // no separator, e.g. domain "D/" and key "abc" give "D/abc".
                        getV().addPic(cacheFile, qiNiuBean.getDomain() + response.getString("key"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs whether or not the key could be read, so the dialog is closed after
                        // every successful upload.
                        getV().dismissLoadingDialog();
                    }
                } else {
                    // On failure the Qiniu error text is shown as a toast.
                    getV().dismissLoadingDialog();
                    getV().showTs(info.error);
                }

            }
        }, null);

    }

    public void releaseGroupNotice(String armyId, String title, String des, String pic) {
        GroupLoader.getInstance().releaseGroupNotice(armyId, title, des, pic).compose(showLoadingDialog(false, DataNullBean.class)).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<DataNullBean>(getV()) {
            @Override
            public void onSuccess(DataNullBean dataNullBean) {
                getV().releaseSuccess();
            }
        });
    }
}
