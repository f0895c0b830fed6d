/*
 * Collects feedback text, a phone number, an optional QQ number and up to four pictures, then
 * hands them to FeedbackPresenter for submission. picList backs the picture grid. It ends with one
 * add-placeholder entry whenever fewer than PIC_MAX pictures are present. picPathList holds the
 * local paths of the chosen pictures in the same order, for the full-screen viewer. Adding a
 * picture goes from a permission request to a camera or album chooser, and onActivityResult
 * appends the picture, restores the placeholder and starts its upload. On submit, the image keys
 * are turned into a JSON array and sent with the texts and the id passed at launch.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.google.gson.Gson;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.UploadImgBean;
import com.calvanor.fanrabbit.ui.activity.comm.BigImageActivity;
import com.calvanor.fanrabbit.ui.adapter.UploadPicGridAdapter;
import com.calvanor.fanrabbit.ui.dialog.ModifyUserPicDialog;
import com.calvanor.fanrabbit.ui.presenter.mine.FeedbackPresenter;
import com.calvanor.fanrabbit.utils.PictureUtils;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> {

    private static final int PIC_GALLERY = 2;
    private static final int PIC_CAMERA = 1;
    /**
     * Once four pictures are chosen, the placeholder is no longer appended, so no more than four
     * can be picked.
     */
    private static final int PIC_MAX = 4;
    @BindView(R.id.et_feedback_str)
    EditText mEtFeedbackStr;
    @BindView(R.id.et_feedback_qq)
    EditText mEtFeedbackQq;
    @BindView(R.id.et_feedback_phone)
    EditText mEtFeedbackPhone;
    @BindView(R.id.tv_feedback_submit)
    TextView mTvFeedbackSubmit;
    @BindView(R.id.tv_feedback_pic_num)
    TextView mTvFeedBackPicNum;
    @BindView(R.id.xlv_notice_grid)
    RecyclerView mXlvNoticeGrid;
    UploadPicGridAdapter picGridAdapter;
    private List<UploadImgBean> picList = new ArrayList<>();
    /**
     * These are local file paths, index-aligned with the picture entries of picList. Their count
     * drives the picture-number label.
     */
    private ArrayList<String> picPathList = new ArrayList<>();
    UploadImgBean addPicBean;
    /**
     * The id comes from the "id" extra set by toFeedBackActivity and is sent with the feedback.
     */
    String id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_feedback));
        mTvFeedBackPicNum.setText(String.format(getString(R.string.text_pic_num_tips), String.valueOf(picPathList.size())));
        initUploadGrid();
        id = getIntent().getStringExtra("id");
        // The phone field is pre-filled from the cached user when a phone number is present.
        String phone = UserInfoManager.getUser().getPhone();
        if(phone!=null){
            mEtFeedbackPhone.setText(phone);
        }
    }

    @Override
    public FeedbackPresenter newPresenter() {
        return new FeedbackPresenter();
    }

    public static void toFeedBackActivity(Activity context,String id) {
        Router.newIntent(context).to(FeedbackActivity.class).putString("id",id).launch();
    }

    @OnClick(R.id.tv_feedback_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_feedback_submit:
                getPresenter().feedbacks(id,mEtFeedbackStr.getText().toString(),mEtFeedbackPhone.getText().toString(),mEtFeedbackQq.getText().toString(),getImageJson());
                break;
        }
    }
    public void feedbackSuccess(){
        showTs("提交成功");
        finish();
    }

    /**
     * Keys are collected in grid order, stopping at the placeholder, which is always the last
     * entry. Two pictures give a two-element JSON array of their keys. No pictures gives null
     * rather than an empty array.
     */
    private String getImageJson() {
        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            UploadImgBean bean = picList.get(i);
            if (!bean.isAdd()) {
                imgs.add(picList.get(i).getImgKey());
            } else {
                break;
            }
        }
        if (imgs.size() == 0) {
            return null;
        }
        return new Gson().toJson(imgs);
    }




    private void toBigImageActivity(int index) {
        BigImageActivity.toBigImageActivity(FeedbackActivity.this, picPathList, index, true);
    }

    private void showDialog2SelectPic() {
        // Camera and storage permissions are requested together. The chooser dialog opens only if
        // all of them are granted; otherwise an alert is shown.
        getRxPermissions()
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        ModifyUserPicDialog.showDialog(FeedbackActivity.this).setOnPickerClickListener(new ModifyUserPicDialog.onPickerClickListener() {
                            @Override
                            public void onClickToTakePhone() {
                                // The photo's target path is stored here, and the PIC_CAMERA
                                // branch of onActivityResult reads it back.
                                mTempPhotoPath = Kits.PHOTO.takePhoto(FeedbackActivity.this,
                                        "com.calvanor.fanrabbit", PIC_CAMERA);
                            }

                            @Override
                            public void onClickToFromAlbum() {
                                // The selector runs in single-pick mode with the current paths
                                // passed as its origin, and it reports back under PIC_GALLERY.
                                MultiImageSelector.create(context)
                                        .showCamera(false)
                                        .single()
                                        .origin(picPathList)
                                        .start(context, PIC_GALLERY);
                            }
                        });
                    } else {
                        showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }

    /**
     * This is set when the camera opens and read when its result arrives, so only the most recent
     * capture is kept.
     */
    private String mTempPhotoPath;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PIC_CAMERA:
                // A cancelled capture returns before the label update and leaves both lists
                // unchanged.
                if (resultCode != RESULT_OK) {
                    return;
                }
                String path =Uri.parse(mTempPhotoPath).getPath();
                PictureUtils.galleryAddPic(mTempPhotoPath, this);
                picPathList.add(path);
                // Removing the placeholder and re-appending it after the new picture keeps it
                // last. For example, [a, b, add] becomes [a, b, c, add], while [a, b, c, add]
                // becomes [a, b, c, d] with no placeholder.
                picList.remove(addPicBean);
                UploadImgBean uploadImgBean = new UploadImgBean(path);
                picList.add(uploadImgBean);
                if (picList.size() < PIC_MAX) {
                    picList.add(addPicBean);
                }
                picGridAdapter.setData(picList);
                // The upload starts once the grid shows the picture. getImageJson reads the
                // entry's key only at submit time.
                getPresenter().uploadPic(uploadImgBean);
                break;
            case PIC_GALLERY:
                if (resultCode == RESULT_OK) {
                    // Only the first returned path is used, matching the selector's single-pick
                    // mode.
                    List<String> mSelectPath = data.getStringArrayListExtra("select_result");
                    if (mSelectPath != null && mSelectPath.size() >= 1) {
                        picPathList.add(mSelectPath.get(0));
                        UploadImgBean selectedImgBean = new UploadImgBean(mSelectPath.get(0));
                        picList.remove(addPicBean);
                        picList.add(selectedImgBean);
                        if (picList.size() < PIC_MAX) {
                            picList.add(addPicBean);
                        }
                        picGridAdapter.setData(picList);
                        getPresenter().uploadPic(selectedImgBean);
                        // This break reaches the label update. An empty or missing selection
                        // returns without updating the label.
                        break;
                    }
                    return;
                }
                break;
            default:
                break;
        }
        // The label is refreshed after a camera picture, a gallery picture, a non-OK gallery
        // result or an unknown request code.
        mTvFeedBackPicNum.setText(String.format(getString(R.string.text_pic_num_tips), String.valueOf(picPathList.size())));
    }
    private void initUploadGrid() {
        picGridAdapter = new UploadPicGridAdapter(context);
        mXlvNoticeGrid.setAdapter(picGridAdapter);
        // One placeholder instance is created and reused, so remove and contains in the other
        // methods act on this same object.
        addPicBean = new UploadImgBean(true);
        picList.add(addPicBean);
        picGridAdapter.setData(picList);
        picGridAdapter.setRecItemClick(new RecyclerItemCallback<UploadImgBean, UploadPicGridAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, UploadImgBean model, int tag, UploadPicGridAdapter.ViewHolder holder) {
                // Tag values come from UploadPicGridAdapter. 0 opens the picker, 1 shows the
                // picture and 2 deletes.
                switch (tag) {
                    case 0:
                        showDialog2SelectPic();
                        break;
                    case 1:
                        toBigImageActivity(position);
                        break;
                    case 2:
                        doDeletePic(position);
                        break;
                }
            }
        });
    }
    /**
     * pos indexes both lists alike because picture entries come before the placeholder in picList.
     * Deleting position 1 of [a, b, c, d] leaves [a, c, d] and re-adds the placeholder, since
     * three is below PIC_MAX.
     */
    private void doDeletePic(int pos) {
        picPathList.remove(pos);
        picList.remove(pos);
        if (picList.size() < PIC_MAX && !picList.contains(addPicBean)) {
            picList.add(addPicBean);
        }
        picGridAdapter.setData(picList);
    }
}
