/*
 * Drives a form that creates or edits a tribe glory-wall entry from a title, a description and one
 * uploaded picture. The launch extras choose add or edit mode, and edit mode first asks the
 * presenter for the existing entry, which comes back through getGloryDetailSuc. A picked or
 * captured image is previewed at once and handed to the presenter for upload. Only after
 * uploadImgSuc stores the returned key does the hidden status text flip to the has-image flag.
 * Title, description and that status text are combined reactively to enable the submit button,
 * whose click sends the stored key to the presenter.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.glory;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GloryWallDetailBean;
import com.calvanor.fanrabbit.ui.activity.comm.BigImageActivity;
import com.calvanor.fanrabbit.ui.dialog.ModifyUserPicDialog;
import com.calvanor.fanrabbit.ui.presenter.tribe.glory.TribeGloryWallEditPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.PictureUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TribeGloryWallEditActivity extends BaseActivity<TribeGloryWallEditPresenter> {
    /**
     * Mode codes compared against the "model" extra; any other value leaves the title bar unset
     * and makes submit do nothing.
     */
    private static final String MODEL_EDIT = "3";
    private static final String MODEL_ADD = "1";
    private static final int REQ_GALLERY = 333;
    private static final int CROP_PHOTO = 444;
    private static final int REQUEST_CODE_PICK_IMAGE = 555;

    /**
     * Values written into mTvGloryTagStatus so the image state can be observed as text changes
     * alongside the two inputs.
     */
    private static final String FLAG_HAS_IMG = "1";
    private static final String FLAG_NO_IMG = "0";

    @BindView(R.id.ic_glory_add_pic)
    ImageView mIcGloryAddPic;
    @BindView(R.id.et_glory_add_title)
    EditText mEtGloryAddTitle;
    @BindView(R.id.tv_glory_add_num)
    TextView mTvGloryAddNum;
    @BindView(R.id.tv_glory_add_date)
    TextView mTvGloryAddDate;
    @BindView(R.id.et_glory_add_desc)
    EditText mEtGloryAddDesc;
    @BindView(R.id.tv_glory_add_submit)
    TextView mTvGloryAddSubmit;
    @BindView(R.id.ic_glory_delete_pic)
    ImageView mIbvGloryDeletePic;
    /**
     * Hidden carrier of FLAG_HAS_IMG or FLAG_NO_IMG, written only through setImgStatus so the
     * submit watcher sees every change.
     */
    @BindView(R.id.tv_glory_tag_status)
    TextView mTvGloryTagStatus;


    /**
     * Camera output location returned by takePhoto, kept until the REQ_GALLERY result arrives.
     */
    private String mPublicPhotoPath;


    /**
     * Image key from a successful upload, or the image value loaded in edit mode; this is what
     * submit sends, not a local path.
     */
    private String mImgSelected;
    /**
     * Local file path of the latest picked or captured picture, used for the preview, the upload
     * and the full-screen view.
     */
    private String cacheFile = null;
    private String mDefModel = MODEL_ADD;
    private String mDefGloryId = null;
    private String mDefTribeId = null;
    /**
     * Mirrors the tag text so click handling can read the image state without parsing the view.
     */
    private String mDefImgStatus = FLAG_NO_IMG;


    @Override
    public void initData(Bundle savedInstanceState) {
        // Extras written by toTribeGloryWallEditActivity; initTitleBar reads model and gloryId
        // again, so both must be set before it runs.
        mDefModel = getIntent().getStringExtra("model");
        mDefTribeId = getIntent().getStringExtra("tribeId");
        mDefGloryId = getIntent().getStringExtra("gloryId");
        initWatchAllInput();
        initWatchInput();
        initTitleBar();

        // Defaults the date to today; edit mode overwrites it with the entry's creation date.
        mTvGloryAddDate.setText(Kits.Date.getYmd(System.currentTimeMillis()));
        setImgStatus(FLAG_NO_IMG);
    }

    //描述不为空并且有图标和标题都有值，发布按钮才可用
    private void initWatchAllInput() {
        // RxBinding emits each view's current text on subscription, so the button state is
        // computed immediately and then again whenever any of the three texts changes.
        Observable.combineLatest(RxTextView.textChanges(mEtGloryAddTitle),
                RxTextView.textChanges(mEtGloryAddDesc),
                RxTextView.textChanges(mTvGloryTagStatus),
                (CharSequence title, CharSequence desc, CharSequence tag) -> {
                    String strTitle = title.toString();
                    String strDesc = desc.toString();
                    String strTag = tag.toString();
                    // Example: title "Cup", description "Won", tag "1" gives true; clearing the
                    // description or deleting the image (tag "0") gives false.
                    return !TextUtils.isEmpty(strTitle) && !TextUtils.isEmpty(strDesc) && TextUtils.equals(strTag, FLAG_HAS_IMG);
                })
                .compose(bindToLifecycle())
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        mTvGloryAddSubmit.setClickable(true);
                        mTvGloryAddSubmit.setTextColor(getResources().getColor(R.color.main_black));
                        mTvGloryAddSubmit.setBackgroundColor(getResources().getColor(R.color.main_color));
                    } else {
                        mTvGloryAddSubmit.setClickable(false);
                        mTvGloryAddSubmit.setTextColor(getResources().getColor(R.color.enable_color));
                        mTvGloryAddSubmit.setBackgroundColor(Color.parseColor("#e7e7e7"));
                    }

                });
    }

    private void initWatchInput() {
        mEtGloryAddTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: a title of 3 characters shows "3/18"; an empty title shows "0/18".
                String title = mEtGloryAddTitle.getText().toString();
                if (!TextUtils.isEmpty(title)) {
                    mTvGloryAddNum.setText(String.format("%s/18", String.valueOf(title.length())));
                } else {
                    mTvGloryAddNum.setText(String.format("%s/18", "0"));
                }
            }
        });
    }


    private void initTitleBar() {
        mDefModel = getIntent().getStringExtra("model");
        mDefGloryId = getIntent().getStringExtra("gloryId");
        if (mDefModel.equals(MODEL_ADD)) {
            setTitleBar(getString(R.string.text_add_glory_wall));
        } else if (mDefModel.equals(MODEL_EDIT)) {
            setTitleBar(getString(R.string.text_edit_glory_wall));
            // The detail request is fired here, and the form is filled only when the presenter
            // calls getGloryDetailSuc.
            getPresenter().getGloryDetail(mDefGloryId, mDefTribeId);
        }

    }

    private void setImgStatus(String imgStatus) {
        mDefImgStatus = imgStatus;
        // Writing the text view is what triggers the combineLatest watcher; only setting the field
        // would leave the button state stale.
        mTvGloryTagStatus.setText(imgStatus);
    }

    @Override
    public TribeGloryWallEditPresenter newPresenter() {
        return new TribeGloryWallEditPresenter();
    }

    /**
     * Entry point for callers; model must be MODEL_ADD or MODEL_EDIT, and gloryId matters only in
     * edit mode.
     */
    public static void toTribeGloryWallEditActivity(Activity activity, String model, String gloryId, String tribeId) {
        Router.newIntent(activity)
                .to(TribeGloryWallEditActivity.class)
                .putString("gloryId", gloryId)
                .putString("model", model)
                .putString("tribeId", tribeId)
                .launch();
    }

    @OnClick({R.id.ic_glory_add_pic, R.id.tv_glory_add_submit, R.id.ic_glory_delete_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ic_glory_add_pic:
                // Without an uploaded image a tap starts picking; with one it opens the full-size
                // view, preferring the local file and falling back to the stored image value.
                if (mDefImgStatus.equals(FLAG_NO_IMG)) {
                    doSelectPic();
                } else {
                    if (!TextUtils.isEmpty(cacheFile)) {
                        BigImageActivity.toBigImageActivity(context, cacheFile, false);
                    } else {
                        BigImageActivity.toBigImageActivity(context, mImgSelected, false);
                    }

                }
                break;
            case R.id.tv_glory_add_submit:
                if (mDefModel.equals(MODEL_ADD)) {
                    // Both branches send mImgSelected, so submit carries the uploaded key rather
                    // than the local file.
                    getPresenter().postAddGloryWall(mDefTribeId, mEtGloryAddTitle.getText().toString(), mImgSelected, mEtGloryAddDesc.getText().toString());
                } else if (mDefModel.equals(MODEL_EDIT)) {
                    Log.i("img", "url=>" + mImgSelected);
                    getPresenter().postUpdateGloryWall(mDefTribeId, mDefGloryId, mEtGloryAddTitle.getText().toString(), mImgSelected, mEtGloryAddDesc.getText().toString());
                }
                break;
            case R.id.ic_glory_delete_pic:
                // Restores the placeholder and sets the no-image flag, which disables submit until
                // another upload succeeds.
                mIcGloryAddPic.setImageResource(R.drawable.ic_glory_add);
                mIbvGloryDeletePic.setVisibility(View.GONE);
                setImgStatus(FLAG_NO_IMG);
                break;
        }
    }

    private void doSelectPic() {
        // All three permissions are requested together; a single denial shows the authorization
        // prompt instead of the picker dialog.
        getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        ModifyUserPicDialog.showDialog(TribeGloryWallEditActivity.this).setOnPickerClickListener(new ModifyUserPicDialog.onPickerClickListener() {
                            @Override
                            public void onClickToTakePhone() {
                                // The returned path is kept because the camera result does not
                                // carry it back.
                                mPublicPhotoPath = Kits.PHOTO.takePhoto(TribeGloryWallEditActivity.this, "com.calvanor.fanrabbit", REQ_GALLERY);
                            }

                            @Override
                            public void onClickToFromAlbum() {
                                Kits.PHOTO.getImageFromAlbum(TribeGloryWallEditActivity.this, REQUEST_CODE_PICK_IMAGE);
                            }
                        });

                    } else {
                        showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQ_GALLERY://拍照回来的操作
                // A cancelled capture keeps the current preview and state.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                final String path = Uri.parse(mPublicPhotoPath).getPath();
                PictureUtils.galleryAddPic(mPublicPhotoPath, this);
                cacheFile = path;
                mIcGloryAddPic.setImageBitmap(BitmapFactory.decodeFile(cacheFile));
                // The flag stays at no-image while uploading, so submit remains disabled until
                // uploadImgSuc sets it.
                setImgStatus(FLAG_NO_IMG);
                mIbvGloryDeletePic.setVisibility(View.VISIBLE);
                getPresenter().getQiNiuInfo(cacheFile);
                break;

            case CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    // Decodes whatever path cacheFile already holds; no new path is read from the
                    // result.
                    mIcGloryAddPic.setImageBitmap(BitmapFactory.decodeFile(cacheFile));
                    setImgStatus(FLAG_NO_IMG);
                    mIbvGloryDeletePic.setVisibility(View.VISIBLE);
                    getPresenter().getQiNiuInfo(cacheFile);

                }
                break;

            case REQUEST_CODE_PICK_IMAGE://从相册选择回来操作
                // A null result, as when the picker is cancelled, leaves the form unchanged.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                String path2 = "";
                // The platform's SDK string is parsed as an integer to pick the path resolver for
                // API 19 and later or for older releases.
                if (Integer.valueOf(Build.VERSION.SDK) >= 19) {
                    path2 = PictureUtils.getPath_above19(this, uri);
                } else {
                    path2 = PictureUtils.getFilePath_below19(this, uri);
                }

                // An unresolved path skips preview and upload, leaving the earlier image state as
                // it was.
                if (!TextUtils.isEmpty(path2)) {
                    cacheFile = path2;
                    mIcGloryAddPic.setImageBitmap(BitmapFactory.decodeFile(cacheFile));
                    setImgStatus(FLAG_NO_IMG);
                    mIbvGloryDeletePic.setVisibility(View.VISIBLE);
                    getPresenter().getQiNiuInfo(cacheFile);
                }
                break;
        }
    }


    /**
     * Upload callback from the presenter: storing the key and setting the has-image flag is the
     * step that can enable submit.
     */
    public void uploadImgSuc(String path, String imgKey) {
        showTs("图片上传成功");
        XLog.e("uploadImgSuc，path=" + path + ",key1=" + imgKey);
        mImgSelected = imgKey;
        setImgStatus(FLAG_HAS_IMG);
        mIbvGloryDeletePic.setVisibility(View.VISIBLE);
    }

    /**
     * Upload failure clears the preview and hides the delete button, so the user must choose a
     * picture again.
     */
    public void uploadImgErr(String path) {
        showTs("图片上传失败，请重试");
        mIcGloryAddPic.setImageBitmap(null);
        setImgStatus(FLAG_NO_IMG);
        mIbvGloryDeletePic.setVisibility(View.GONE);
        XLog.e("uploadImgErrImgSuc，path=" + path);
    }

    /**
     * Called by the presenter after a successful save and simply closes the screen.
     */
    public void addGloryWallSuc() {
        finish();
    }

    public void getGloryDetailSuc(GloryWallDetailBean bean) {
        // A null bean or detail leaves the form with its add-mode defaults.
        if (bean != null) {
            GloryWallDetailBean.DetailBean detail = bean.getDetail();
            if (detail != null) {
                mEtGloryAddTitle.setText(detail.getTitle());
                mEtGloryAddDesc.setText(detail.getDescription());
                // The creation date is treated as seconds; for example "1600000000" becomes
                // 1600000000000 milliseconds before formatting.
                mTvGloryAddDate.setText(Kits.Date.getYmd(Long.valueOf(detail.getCreatedDate()).longValue() * 1000));
                GlideUtil.loadNormalImage(context, detail.getImage(), mIcGloryAddPic);
                // Takes the existing image as already uploaded, so an unchanged edit can be
                // submitted without a new upload.
                mImgSelected = detail.getImage();
                setImgStatus(FLAG_HAS_IMG);
                mIbvGloryDeletePic.setVisibility(View.VISIBLE);
            }

        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tribe_glory_edit;
    }
}
