/*
 * Lets a user write a notice with a title, body and up to nine pictures, then post it to a tribe,
 * or to a group when a non-empty groupId extra is present. Picking a picture runs permission
 * request, album intent, onActivityResult path lookup, presenter upload, then addPic, which
 * inserts the uploaded key. picList is shared with the grid adapter and keeps the uploaded
 * pictures first, newest at index 0, followed by the addPicBean placeholder while there is room.
 * On publish, both fields are checked and the uploaded keys are sent as a JSON array.
 * releaseSuccess then closes the screen.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.notice;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.UploadImgBean;
import com.calvanor.fanrabbit.ui.adapter.UploadPicGridAdapter;
import com.calvanor.fanrabbit.ui.presenter.tribe.notice.ReleaseNoticePresenter;
import com.calvanor.fanrabbit.utils.PictureUtils;
import com.calvanor.fanrabbit.utils.StringUtil;
import com.yalantis.ucrop.UCrop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReleaseNoticeActivity extends BaseActivity<ReleaseNoticePresenter> {

    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.tv_title_num)
    TextView mTvTitleNum;
    @BindView(R.id.et_notice_content)
    EditText mEtNoticeContent;
    @BindView(R.id.xlv_notice_grid)
    RecyclerView mXlvNoticeGrid;

    /**
     * Sent with the album request and matched in onActivityResult to recognise its result.
     */
    private final static int REQUEST_CODE_PICK_IMAGE = 1001;

    String tribeId, groupId;

    /**
     * The single "add" placeholder; doDeletePic relies on this exact instance to check whether it
     * is already in the list.
     */
    UploadImgBean addPicBean;

    UploadPicGridAdapter picGridAdapter;

    /**
     * Holds at most nine entries: uploaded pictures, then the placeholder last if fewer than nine
     * pictures are held.
     */
    private List<UploadImgBean> picList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_notice;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tribeId = getIntent().getStringExtra("tribeId");
        groupId = getIntent().getStringExtra("groupId");
        setTitleBarRightMsg(getString(R.string.text_release_notice), "发布", view -> {
            // The && stops early, so the body is only checked once the title passes; release is
            // called only when both checks return false.
            if (!StringUtil.checkInputEmpty(mEtTitle, "请输入公告标题")
                    && !StringUtil.checkInputEmpty(mEtNoticeContent, "请输入公告内容")) {
                if (TextUtils.isEmpty(groupId)) {
                    getPresenter().releaseTribeNotice(tribeId, mEtTitle.getText().toString(),
                            mEtNoticeContent.getText().toString(), getImageJson());
                } else {
                    // Group notices are sent with groupId alone; tribeId is used only in tribe
                    // mode.
                    getPresenter().releaseGroupNotice(groupId, mEtTitle.getText().toString(),
                            mEtNoticeContent.getText().toString(), getImageJson());
                }
            }
        });
        initTitleEditText();
        initUploadGrid();
    }

    private String getImageJson() {
        // Keys are collected in list order and the loop stops at the placeholder, which is always
        // last, e.g. [k2, k1, add] gives ["k2","k1"].
        List<String> imgKeys = new ArrayList<>();
        for (int i = 0; i < picList.size(); i++) {
            if (picList.get(i).isAdd())
                break;
            imgKeys.add(picList.get(i).getImgKey());
        }
        return new Gson().toJson(imgKeys);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE) {//说明是从相册获取图片
            // Returns when no result Intent comes back, so no upload starts.
            if (data == null) return;

            Uri imgUri = data.getData();//得到图片的uri
            String filePath;
            // SDK is a string field and is parsed before the version comparison picks a path
            // resolver.
            int version = Integer.valueOf(Build.VERSION.SDK);//取得sdk版本
            if (version >= 19) {//如果超过4.4运行此段代码
                filePath = PictureUtils.getPath_above19(context, imgUri);
            } else {//否则运行此段代码
                filePath = PictureUtils.getFilePath_below19(context, imgUri);
            }

            // Only the resolved local path is sent for upload; picList is not changed here.
            getPresenter().uploadPic(filePath);
        }
    }

    private void toCropImg(Uri sourceUri) {
        // Sets up uCrop with a locked 16:9 ratio, JPEG output and no bottom controls; the
        // millisecond timestamp in the file name keeps each crop in its own cache file.
        UCrop.Options imageOptions = new UCrop.Options();

        imageOptions.setHideBottomControls(true);
        imageOptions.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        imageOptions.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        imageOptions.setCompressionFormat(Bitmap.CompressFormat.JPEG);

        UCrop cropper = UCrop.of(sourceUri,
                Uri.fromFile(new File(PictureUtils.getDiskCacheDir(context) + System.currentTimeMillis() + "_crop_image.jpg")))
                .withAspectRatio(16, 9)
                .withOptions(imageOptions);

        cropper.start(ReleaseNoticeActivity.this);
    }

    private void initUploadGrid() {
        // The adapter receives picList itself, so it starts out showing just the placeholder.
        picGridAdapter = new UploadPicGridAdapter(context);
        mXlvNoticeGrid.setAdapter(picGridAdapter);
        addPicBean = new UploadImgBean(true);
        picList.add(addPicBean);
        picGridAdapter.setData(picList);
        picGridAdapter.setRecItemClick(new RecyclerItemCallback<UploadImgBean, UploadPicGridAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, UploadImgBean model, int tag, UploadPicGridAdapter.ViewHolder holder) {
                switch (tag) {
                    // add button tapped
                    case 0:
                        doSelectPic();
                        break;
                    // delete tapped on a picture
                    case 2:
                        doDeletePic(position);
                        break;
                }
            }
        });
    }

    private void doDeletePic(int position) {
        // After removal the placeholder is appended if missing, e.g. nine pictures minus one
        // leaves eight, then the placeholder makes nine entries again.
        picList.remove(position);
        if (picList.size() < 9) {
            if (!picList.contains(addPicBean)) {
                picList.add(addPicBean);
            }
        }
        picGridAdapter.setData(picList);
    }

    private void doSelectPic() {
        // The picker opens only when the single Boolean reports all three permissions granted;
        // otherwise an alert points the user to the app settings.
        getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Kits.PHOTO.getImageFromAlbum(context, REQUEST_CODE_PICK_IMAGE);
                        } else {
                            showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
                        }
                    }
                });
    }

    private void initTitleEditText() {
        SpannableString str = new SpannableString("标题");
        // The hint text alone is drawn at 13dp, regardless of the text size set on the field.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(13, true);//true dip
        str.setSpan(span, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtTitle.setHint(new SpannedString(str));
        // Each edit refreshes the count label, with red_color passed in for the over-limit case.
        RxTextView.afterTextChangeEvents(mEtTitle)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                        StringUtil.setMaxCountTip(mEtTitle, mTvTitleNum, R.color.red_color);
                    }
                });
    }

    public static void toReleaseNoticeActivity(Activity activity, String tribeId, String groupId) {
        Router.newIntent(activity)
                .to(ReleaseNoticeActivity.class)
                .putString("tribeId", tribeId)
                .putString("groupId", groupId)
                .launch();
    }

    @Override
    public ReleaseNoticePresenter newPresenter() {
        return new ReleaseNoticePresenter();
    }

    public void addPic(String imgKey, String localPath) {
        // With eight pictures plus the placeholder, index 8 is the placeholder, so it is dropped
        // and the new picture at index 0 makes nine with no add button.
        if (picList.size() == 9) {
            picList.remove(picList.get(8));
        }
        picList.add(0, new UploadImgBean(imgKey, localPath, false));
        picGridAdapter.setData(picList);
    }

    public void releaseSuccess() {
        // Finishing returns to NoticeDetailActivity, whose onResume reloads page 1 and so shows
        // the new notice.
        showTs("发布成功");
        this.finish();
    }
}
