/*
 * Drives the verification form of CommitLegalizeInfoActivity in three flows: sending an SMS code
 * to a phone number, submitting name, id number, bank card number, code and bank JSON, and
 * uploading a picture. The picture flow has two steps: uploadPic first fetches a Qiniu upload
 * token and domain from ConfigLoader, then upload sends the file to Qiniu storage and reports the
 * resulting address back together with the caller's type value.
 */
package com.calvanor.fanrabbit.ui.presenter.ebusiness;

import android.util.Log;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.QiNiuBean;
import com.calvanor.fanrabbit.domain.impl.UploadImgBean;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.domain.services.MyOrderLoader;
import com.calvanor.fanrabbit.ui.activity.ebusiness.CommitLegalizeInfoActivity;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

public class CommitLegalizeInfoPresenter extends BasePresenter<CommitLegalizeInfoActivity> {

    public void getSmsCode(String phone) {
        // A phone number that fails the simple mobile format check only gets the "enter phone
        // number" prompt, and no code is requested.
        if (!Kits.Regular.isMobileSimple(phone)) {
            getV().showTs(getV().getString(R.string.text_input_phone_number));
            return;
        }
        MyOrderLoader.getInstance().tradeSendCode(phone)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV(), false) {
                    @Override
                    public void onSuccess(Object o) {
                        getV().showTs(getV().getString(R.string.text_send_sms_suc));
                        // The countdown starts only after the send succeeds and is stopped again
                        // in onFail, which keeps the view's timer in step with the request.
                        getV().doStartCountDown();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                        getV().showTs(getV().getString(R.string.text_send_sms_err));
                        getV().doStopCountDown();
                    }
                });
    }

    public void commitLegalizeInfo(String name, String id_number, String bank_num, String code, JSONObject bankPost) {
        // Arguments go to MyOrderLoader with no local checks. On success the response is only
        // logged and the activity is told to proceed; failures get only the base handling.
        MyOrderLoader.getInstance().commitLegalizeInfo(name, id_number, bank_num, code, bankPost)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>(getV(), false) {
                    @Override
                    public void onSuccess(Object o) {
                        Log.d("commitLegalizeInfo", "onSuccess: " + o);
                        getV().commitLegalizeSuccess();
                    }

                    @Override
                    protected void onFail(NetError error) {
                        super.onFail(error);
                    }
                });
    }

    public void uploadPic(UploadImgBean imgBean, int type) {
        // The dialog is dismissed explicitly in onError below and in every branch of the upload
        // callback, so it can cover both the token request and the file upload.
        ConfigLoader.getInstance().getQiNiuInfo()
                .compose(showLoadingDialog(false, QiNiuBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<QiNiuBean>(true, getV()) {
                    @Override
                    public void onSuccess(QiNiuBean qiNiuBean) {
                        upload(imgBean, qiNiuBean, type);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissing first keeps a failed token request from leaving the dialog
                        // open before the base handler reports the error.
                        getV().dismissLoadingDialog();
                        super.onError(e);
                    }
                });
    }

    private void upload(UploadImgBean imgBean, QiNiuBean qiNiuBean, int type) {
        UploadManager uploadManager = new UploadManager();
        // A null key and null options leave object naming and upload settings to the Qiniu SDK.
        // The handler receives the key, a response info and the JSON response.
        uploadManager.put(imgBean.getImgUri(), null, qiNiuBean.getToken(), (key, info, res) -> {
            // The upload can finish after the view is detached; in that case the result is
            // dropped.
            if (getV() == null) return;
            if (info.isOK()) {
                try {
                    // The stored address is the domain joined directly to the returned "key", e.g.
                    // domain "D/" and key "K" give "D/K", so the domain must already end with its
                    // separator. type is handed back unchanged so the activity knows which picture
                    // this was.
                    imgBean.setImgKey(qiNiuBean.getDomain() + res.getString("key"));
                    getV().onPicUploadSucc(imgBean, type);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // finally closes the dialog even when reading "key" throws; in that case the
                    // activity gets no success call.
                    getV().dismissLoadingDialog();
                }
            } else {
                // On upload failure the dialog is closed and the SDK's error text is shown as a
                // toast.
                getV().dismissLoadingDialog();
                getV().showTs(info.error);
            }
        }, null);
    }
}
