/*
 * Validates and submits user feedback, and uploads attached images to Qiniu, for the feedback
 * activity. feedbacks checks its inputs in order and stops at the first failure before any request
 * is sent. uploadPic gets an upload token, then upload sends the image and writes the full URL
 * into the given UploadImgBean. The caller keeps that bean and reads the result from it.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.QiNiuBean;
import com.calvanor.fanrabbit.domain.impl.UploadImgBean;
import com.calvanor.fanrabbit.domain.services.CommonLoader;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.ui.activity.mine.FeedbackActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

public class FeedbackPresenter extends BasePresenter<FeedbackActivity> {
    public void feedbacks(String type, String contactInfo, String QQ, String phone, String clientType) {
        // An empty type returns silently, with no message to the user.
        if (Kits.Empty.check(type)) {
            return;
        }
        // contactInfo is the feedback content. When it is empty, checkShow is given the message
        // "content cannot be empty" and the method stops.
        if (Kits.Empty.checkShow(getV(), contactInfo, "内容不能为空")) {
            return;
        }
        // One contact is enough: an empty QQ with a phone filled in passes, while both empty stops
        // with a prompt.
        if (Kits.Empty.check(QQ) && Kits.Empty.check(phone)) {
            getV().showTs("QQ和手机号至少填写一个");
            return;
        }

        CommonLoader.getInstance().feedback(type, contactInfo, QQ, phone, clientType)
                .compose(showLoadingDialog(false, Object.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object data) {
                        getV().feedbackSuccess();
                    }
                });

    }

    public void uploadPic(final UploadImgBean uploadImgBean){

        ConfigLoader.getInstance().getQiNiuInfo()
                .compose(showLoadingDialog(false, QiNiuBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<QiNiuBean>(true, getV()) {
                    @Override
                    public void onSuccess(QiNiuBean data) {
                        upload(uploadImgBean, data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Closes the dialog left open for the upload step when the token request
                        // fails.
                        getV().dismissLoadingDialog();
                        super.onError(e);
                    }

                });
    }

    private void upload(final UploadImgBean uploadImgBean, final QiNiuBean qiNiuBean){
        UploadManager uploadManager = new UploadManager();
        // A null key leaves the key choice to the storage service, and the actual key comes back
        // in the response.
        uploadManager.put(uploadImgBean.getImgUri(), null, qiNiuBean.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (getV() == null){
                    return;
                }
                if (info.isOK()){
                    try {
                        String fileKey = response.getString("key");
                        // Stores domain plus key, so domain "d/" and key "k1" give "d/k1". The
                        // view gets no callback beyond the dialog closing, so the result is held
                        // only in the bean.
                        uploadImgBean.setImgKey(qiNiuBean.getDomain() + fileKey);
                    } catch (Exception e) {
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
