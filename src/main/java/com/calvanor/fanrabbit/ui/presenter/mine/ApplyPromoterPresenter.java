/*
 * Drives the promoter application: uploading ID-card images to Qiniu and posting the application
 * form. getQiNiuInfo fetches an upload token under a loading dialog and passes it, with the image
 * path and slot code, to uploadCard. uploadCard uploads the file and returns the full image URL to
 * the activity. promoterPost sends the form for the cached user and opens a submitted dialog on
 * success.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.QiNiuBean;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.domain.services.PromotionLoader;
import com.calvanor.fanrabbit.ui.activity.mine.ApplyPromoterActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请推广
 */
public class ApplyPromoterPresenter extends BasePresenter<ApplyPromoterActivity> {


    /**
     * 上传图片
     */
    public void uploadCard(final String path, final int code, final QiNiuBean qiNiuBean){
        // While the view is attached, the dialog is closed first on every path. The image URL is domain plus key, so domain
        // "d/" and key "k1" give "d/k1".
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(path, null, qiNiuBean.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Logs the upload status and response before the view check, so results are logged
                // even after the activity is gone. String.valueOf keeps a null response from
                // throwing here.
                XLog.e(info.toString());
                XLog.e(String.valueOf(response));
                if (getV() == null) {
                    return;
                }
                getV().dismissLoadingDialog();
                if (info.isOK()){
                    try {
                        String fileKey = response.getString("key");
                        // code is handed back unchanged so the activity knows which card slot the
                        // image belongs to.
                        getV().setCardImg(path, qiNiuBean.getDomain()+fileKey, code);
                    } catch (JSONException e) {
                        // A response with no key is reported through the same error field used for
                        // a failed upload.
                        getV().showTs(info.error);
                        e.printStackTrace();
                    }
                }else {
                    getV().showTs(info.error);
                }
            }
        }, null);
    }

    /**
     * 七牛上传信息
     */
    public void getQiNiuInfo(final String path, final int code){
        ConfigLoader.getInstance().getQiNiuInfo()
                .compose(showLoadingDialog(QiNiuBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<QiNiuBean>(getV()) {
                    @Override
                    public void onSuccess(QiNiuBean data) {
                        uploadCard(path, code, data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the dialog opened for the token request, since on the success
                        // path only the upload callback closes it.
                        getV().dismissLoadingDialog();
                        super.onError(e);
                    }
                });
    }


    public void promoterPost(String realName, String idCode, String province, String city, String wachat, String bankName, String bankCode, String bankAdd){
        // Requires a cached user, since getUser() is used without a null check.
        String userId = UserInfoManager.getUser().getId();
        // The loader receives the bank address before the bank name and code, an order that
        // differs from this method's parameters. It also receives a fixed "3" in sixth place.
        PromotionLoader.getInstance().promoterPost(userId, realName, idCode, province, city, "3", wachat, bankAdd, bankName, bankCode)
                .compose(showLoadingDialog(false, Object.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object data) {
                        getV().showSubmitDialog();
                    }
                });
    }
}
