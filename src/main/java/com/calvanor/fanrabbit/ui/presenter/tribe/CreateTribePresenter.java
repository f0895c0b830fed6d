/*
 * Handles the tribe creation and edit screen: it submits a creation application with identity and
 * bank details, submits edited tribe info, and uploads a picture to Qiniu storage. Uploading is a
 * two-step chain. uploadPic fetches a Qiniu token and domain from ConfigLoader, and only on
 * success does upload send the file with UploadManager and pass the resulting URL to setTribePic.
 * Both submissions end in showApplySuccessDialog on the view.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CreateTribeCheckBean;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.QiNiuBean;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.CreateTribeActivity;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CreateTribePresenter extends BasePresenter<CreateTribeActivity> {
    /**
     * 提交创建战队申请
     */
    public void doSubmitCreateTribe(CreateTribeCheckBean.IdentifyInfoBean identifyInfoBean,
                                    String tribeName,
                                    String fansCount, String tribePic, String tags) {
        // A missing identity bean is replaced by a freshly built one, so the getters and field
        // reads below do not throw on null.
        if(identifyInfoBean == null){
            identifyInfoBean = new CreateTribeCheckBean.IdentifyInfoBean();;
        }
        // The fifth argument is always the literal "3". The other identity and bank values come
        // from identifyInfoBean, and the tribe values come from the parameters.
        TribeLoader.getInstance().doCreateTribe(
                identifyInfoBean.getRealName(),identifyInfoBean.getIdCard(),identifyInfoBean.getCardFront(),
                identifyInfoBean.getCardBack(),"3",identifyInfoBean.getAccount(),
                identifyInfoBean.bankCardUrl,identifyInfoBean.bankName,identifyInfoBean.bankBranch,
                tribeName,fansCount,tribePic,tags)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean data) {
                        getV().showApplySuccessDialog();
                    }
                });
    }

    /**
     * 提交修改后的战队信息
     * @param tribeBean
     */
    public void doSubmitChange(CreateTribeCheckBean.TribeInfoBean tribeBean){
        // tribeBean must be non-null. Only its id, name, introduction, avatar and getSlogn values
        // are sent, with no checks here.
        TribeLoader.getInstance().applyEditTribeInfo(tribeBean.getTribeId(),
                tribeBean.getName(),
                tribeBean.getIntroduction(),
                tribeBean.getAvatar(),
                tribeBean.getSlogn())
                .compose(showLoadingDialog(false, DataNullBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV()) {
                    @Override
                    public void onSuccess(DataNullBean data) {
                        getV().showApplySuccessDialog();
                    }
                });
    }

    /**
     * cacheFile is the local path of the picture. Nothing is uploaded until the token request
     * below succeeds.
     */
    public void uploadPic(final String cacheFile) {
        ConfigLoader.getInstance().getQiNiuInfo()
                .compose(showLoadingDialog(false, QiNiuBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<QiNiuBean>(getV()) {
                    @Override
                    public void onSuccess(final QiNiuBean bean) {
                        // The upload needs both the token and the domain from this bean, so it
                        // starts only here.
                        upload(cacheFile, bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the dialog before the base error handling, so it does not stay
                        // open when no upload follows.
                        getV().dismissLoadingDialog();
                        super.onError(e);
                    }
                });
    }

    private void upload(final String filePah, final QiNiuBean qiNiuBean) {
        // Shows the view's loading dialog for the upload, which runs outside the Rx chain.
        // complete dismisses it whether the upload succeeds or fails.
        getV().showLoadingDialog(false);
        UploadManager uploadManager = new UploadManager();
        // Passes a null key, so the stored key is read back from the response JSON. The final null
        // is the upload options argument.
        uploadManager.put(filePah, null,
                qiNiuBean.getToken(), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // The callback can arrive after the view has detached, so it returns early
                        // when getV() is null instead of touching a missing view.
                        if(getV() == null) return;
                        getV().dismissLoadingDialog();
                        if (info.isOK()) {
                            try {
                                // The picture URL is the domain concatenated directly with the
                                // returned key. For example, domain "D/" and key "k" give "D/k".
                                // No separator is added between them.
                                String value = qiNiuBean.getDomain() + res.getString("key");
                                getV().setTribePic(filePah, value);
                            } catch (JSONException e) {
                                // A response without a key string is only logged, so setTribePic
                                // is not called and the view's picture is left unchanged.
                                e.printStackTrace();
                            }
                        } else {
                            // A failed upload shows Qiniu's error text on the view, and
                            // setTribePic is not called.
                            getV().showTs(info.error);
                        }
                    }
                }, null);
    }
}
