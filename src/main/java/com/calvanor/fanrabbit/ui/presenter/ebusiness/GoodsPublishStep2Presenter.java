/*
 * Handles the second publish step for GoodsPublishStep2Activity: uploading item pictures and
 * publishing the item listing. A picture takes two calls: uploadPic fetches a Qiniu token and
 * domain, then upload puts the file to Qiniu storage, stores the image's full address on the
 * UploadImgBean and hands it to the activity. publishGoods then sends the texts, the category and
 * the contacts taken from a Bundle, the item parameters as JSON, and the collected image keys.
 */
package com.calvanor.fanrabbit.ui.presenter.ebusiness;

import android.content.Context;
import android.os.Bundle;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.google.gson.Gson;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GoodsCateBean;
import com.calvanor.fanrabbit.domain.impl.QiNiuBean;
import com.calvanor.fanrabbit.domain.impl.UploadImgBean;
import com.calvanor.fanrabbit.domain.localbean.GoodsParamsBean;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.domain.services.EBusinessLoader;
import com.calvanor.fanrabbit.ui.fragment.ebusiness.GoodsPublishStep2Activity;
import com.qiniu.android.storage.UploadManager;

import java.util.List;

public class GoodsPublishStep2Presenter extends BasePresenter<GoodsPublishStep2Activity> {

    private Context mContext;

    public GoodsPublishStep2Presenter(Context context) {
        mContext = context;
    }

    /**
     * This is the same two-step upload as in CommitLegalizeInfoPresenter, without a type value.
     * The dialog is dismissed in onError or in the upload callback.
     */
    public void uploadPic(UploadImgBean imgBean) {
        ConfigLoader.getInstance().getQiNiuInfo()
                .compose(showLoadingDialog(false, QiNiuBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<QiNiuBean>(true, getV()) {
                    @Override
                    public void onSuccess(QiNiuBean qiNiuBean) {
                        upload(imgBean, qiNiuBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getV().dismissLoadingDialog();
                        super.onError(e);
                    }
                });
    }

    private void upload(UploadImgBean imgBean, QiNiuBean qiNiuBean) {
        UploadManager uploadManager = new UploadManager();
        // Null key and options leave naming and settings to Qiniu. The callback can run after the
        // view is detached, which is why the null check comes first.
        uploadManager.put(imgBean.getImgUri(), null, qiNiuBean.getToken(),
                (key, info, res) -> {
                    if (getV() == null) return;
                    if (info.isOK()) {
                        try {
                            // Domain and returned key are concatenated directly, e.g. "D/" and "K"
                            // give "D/K". If reading the key throws, the activity gets no success
                            // call, but finally still closes the dialog.
                            imgBean.setImgKey(qiNiuBean.getDomain() + res.getString("key"));
                            getV().onPicUploadSucc(imgBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            getV().dismissLoadingDialog();
                        }
                    } else {
                        // A failed upload closes the dialog and shows Qiniu's error text.
                        getV().dismissLoadingDialog();
                        getV().showTs(info.error);
                    }
                }, null);
    }

    public void publishGoods(String title, String desc, String price, Bundle goodsCateBundle, GoodsParamsBean goods, List<String> uploadImgKeys) {
        // The bundle must hold a GoodsCateBean under "arg_goods_cate"; without it the cast yields
        // null and getCateId throws. The contact strings read below are null when their keys are
        // missing.
        GoodsCateBean goodsCate = (GoodsCateBean) goodsCateBundle.getSerializable("arg_goods_cate");
        String paramsJson = new Gson().toJson(goods);
        // Unlike the gold flow, the contact argument is empty and phone, QQ and WeChat come from
        // the bundle. The type name is fixed to "物品" (items) and the category id is turned into a
        // string, e.g. 12 becomes "12".
        EBusinessLoader.getInstance()
                .publishGoods(title, desc, price, "",
                        "物品", goodsCate.getCateId() + "",
                        goodsCateBundle.getString("arg_phone"), goodsCateBundle.getString("arg_qq"), goodsCateBundle.getString("arg_wechat"),
                        paramsJson, uploadImgKeys)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        getV().onGoodsPublishSucc();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After base handling, the activity gets the exception message, which may
                        // be null.
                        super.onError(e);
                        getV().onGoodsPublishError(e.getMessage());
                    }
                });
    }
}
