/*
 * Supports creating or editing a glory wall entry: it uploads a chosen image to Qiniu, checks the
 * form, and submits an add or update request. Uploading takes two steps. First, getQiNiuInfo
 * fetches a token and domain while a loading dialog shows. Then uploadImg sends the file and
 * builds the image URL from the domain plus the returned key. Submits check image, title and
 * content in that order and stop at the first empty one.
 */
package com.calvanor.fanrabbit.ui.presenter.tribe.glory;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.DataNullBean;
import com.calvanor.fanrabbit.domain.impl.GloryWallDetailBean;
import com.calvanor.fanrabbit.domain.impl.QiNiuBean;
import com.calvanor.fanrabbit.domain.services.ConfigLoader;
import com.calvanor.fanrabbit.domain.services.TribeLoader;
import com.calvanor.fanrabbit.ui.activity.tribe.glory.TribeGloryWallEditActivity;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONException;

public class TribeGloryWallEditPresenter extends BasePresenter<TribeGloryWallEditActivity> {

    /**
     * Called from getQiNiuInfo's success path, which leaves the loading dialog open; this upload
     * callback is what closes it.
     */
    public void uploadImg(final String path, QiNiuBean qiNiuBean) {
        UploadManager uploadManager = new UploadManager();
        // The key argument is null, so the stored key is read back from the response; no upload
        // options are passed.
        uploadManager.put(path, null, qiNiuBean.getToken(), (key, info, response) -> {
            XLog.e(info.toString());
            XLog.e(String.valueOf(response));
            // The view may be gone by the time the upload finishes; returning here skips every UI
            // call, including dismissing the dialog.
            if (getV()==null) {
                return;
            }
            getV().dismissLoadingDialog();
            // Example: with domain "D" and response key "K" the view receives "DK"; no separator
            // is added between the two.
            if (info.isOK()) {
                try {
                    String str = qiNiuBean.getDomain() + response.getString("key");
                    getV().uploadImgSuc(path, str);
                } catch (JSONException e) {
                    getV().uploadImgErr(path);
                    getV().showTs(info.error);
                    e.printStackTrace();
                }
            } else {
                // On a failed upload only the error text is shown; uploadImgErr is not called on
                // this branch.
                getV().showTs(info.error);
            }
        }, null);
    }

    /**
     * path is carried through the request so that uploadImg knows which file to send once the
     * token arrives.
     */
    public void getQiNiuInfo(final String path) {
        ConfigLoader.getInstance().getQiNiuInfo()
                .compose(showLoadingDialog(QiNiuBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<QiNiuBean>(true, getV()) {
                    @Override
                    public void onSuccess(QiNiuBean qiNiuBean) {
                        uploadImg(path, qiNiuBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed here because the success path hands it on to
                        // uploadImg instead of closing it; super.onError then runs the base error
                        // handling.
                        getV().dismissLoadingDialog();
                        super.onError(e);
                    }
                });

    }

    /**
     * The checks run before any request, so an empty field never reaches the server;
     * TextUtils.isEmpty treats null and "" alike.
     */
    public void postAddGloryWall(String tribeId, String title, String image, String content) {
        if (TextUtils.isEmpty(image)) {
            getV().showTs("请先选择图片");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            getV().showTs("请先输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            getV().showTs("请先输入内容");
            return;
        }
        TribeLoader.getInstance().postAddGloryWall(tribeId, title, image, content)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV(), true) {
                    @Override
                    public void onSuccess(DataNullBean obj) {
                        // A success message is shown first, then addGloryWallSuc tells the
                        // activity.
                        getV().showTs("添加荣誉墙成功");
                        getV().addGloryWallSuc();
                    }
                });
    }

    /**
     * Same checks in the same order as postAddGloryWall, plus gloryId to name the entry being
     * changed.
     */
    public void postUpdateGloryWall(String tribeId, String gloryId, String title, String image, String content) {
        if (TextUtils.isEmpty(image)) {
            getV().showTs("请先选择图片");
            return;
        }
        if (TextUtils.isEmpty(title)) {
            getV().showTs("请先输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            getV().showTs("请先输入内容");
            return;
        }
        TribeLoader.getInstance().postUpdateGloryWall(tribeId, gloryId, title, image, content)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<DataNullBean>(getV(), true) {
                    @Override
                    public void onSuccess(DataNullBean obj) {
                        getV().showTs("修改荣誉墙成功");
                        // The update reuses addGloryWallSuc, so the activity reacts to an add and
                        // an edit the same way.
                        getV().addGloryWallSuc();
                    }
                });
    }

    public void getGloryDetail(String tribeId, String gloryId) {
        // Here the loader receives gloryId first and tribeId second.
        TribeLoader.getInstance().getGloryWallDetail(gloryId, tribeId)
                .compose(showLoadingDialog())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GloryWallDetailBean>(getV(), true) {
                    @Override
                    public void onSuccess(GloryWallDetailBean o) {
                        getV().getGloryDetailSuc(o);
                    }
                });
    }
}
