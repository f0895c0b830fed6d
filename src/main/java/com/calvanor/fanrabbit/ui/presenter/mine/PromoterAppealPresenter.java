/*
 * Drives the promoter appeal screen in two flows that share no state here. uploadPic fetches an
 * upload token, then upload sends the image to Qiniu storage and writes the resulting URL back
 * into the caller's UploadImgBean. appealPromoter checks the form fields and submits the appeal
 * for the cached user. The image URL reaches the appeal only if the caller reads it from the bean
 * and passes it as url.
 */
package com.calvanor.fanrabbit.ui.presenter.mine;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.QiNiuBean;
import com.calvanor.fanrabbit.domain.impl.UploadImgBean;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.domain.services.PromotionLoader;
import com.calvanor.fanrabbit.ui.activity.mine.PromoterAppealActivity;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

public class PromoterAppealPresenter extends BasePresenter<PromoterAppealActivity> {
    public void uploadPic(final UploadImgBean uploadImgBean) {
        ConfigLoader.getInstance()
                .getQiNiuInfo()
                .compose(showLoadingDialog(false, QiNiuBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<QiNiuBean>(true, getV()) {
                    @Override
                    public void onSuccess(QiNiuBean value) {
                        // The loading dialog is not dismissed here; the upload completion handler
                        // closes it once the upload ends.
                        upload(uploadImgBean, value);
                    }


                    @Override
                    public void onError(Throwable e) {
                        // Closes the loading dialog before the base handler reports the error,
                        // because on this path upload never runs to close it.
                        getV().dismissLoadingDialog();
                        super.onError(e);
                    }
                });
    }

    private void upload(final UploadImgBean uploadImgBean, final QiNiuBean qiNiuBean) {
        UploadManager uploadManager = new UploadManager();
        // No key is passed, so the stored object's name is read from the response instead of being
        // chosen here.
        uploadManager.put(uploadImgBean.getImgUri(), null, qiNiuBean.getToken(), new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                if (getV() == null) {
                    return;
                }
                if (info.isOK()) {
                    try {
                        // Domain and key are joined as they are, with no separator added: domain
                        // "D/" and key "k1" give "D/k1". If the response has no key, the exception
                        // is printed and the bean keeps its old value.
                        uploadImgBean.setImgKey(qiNiuBean.getDomain() + response.getString("key"));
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

    public void appealPromoter(String beginDate, String endDate, String content, String phone, String url) {
        // Each check that returns true ends the call, so only the first empty field's message is
        // shown; url is not checked and may be empty.
        if (Kits.Empty.checkShow(getV(), beginDate, "开始时间不能为空"))
            return;
        if (Kits.Empty.checkShow(getV(), endDate, "结束时间不能为空"))
            return;
        if (Kits.Empty.checkShow(getV(), content, "申诉信息不能为空"))
            return;
        if (Kits.Empty.checkShow(getV(), phone, "手机不能为空"))
            return;
        String userId = UserInfoManager.getUser().getId();
        PromotionLoader.getInstance()
                .appealPromoter(userId, beginDate, endDate, content, phone, url)
                .compose(showLoadingDialog(false, Object.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV()) {
                    @Override
                    public void onSuccess(Object returnData) {
                        getV().feedbackSuccess();
                    }
                });
    }
}
