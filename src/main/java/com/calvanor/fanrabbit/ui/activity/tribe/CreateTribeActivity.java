/*
 * Form screen for creating a tribe, or for viewing an existing tribe's name, slogan, introduction
 * and logo and then editing them. The launch extras isCreate and createTribeCheckBean set the mode
 * in initData. initView works out which inputs are enabled, what is visible and the button text
 * from isCreate, isEditor and hasTribeDataRevise, so it runs again when the title-bar action
 * switches to editing. Choosing a logo goes through a permission request, an album pick, a square
 * uCrop crop and the presenter's upload, which reports back through setTribePic. On submit all
 * four fields are checked, then either the new values or the updated tribe info go to the
 * presenter.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.event.LoginViewFinishEvent;
import com.calvanor.fanrabbit.domain.impl.CreateTribeCheckBean;
import com.calvanor.fanrabbit.ui.presenter.tribe.CreateTribePresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.PictureUtils;
import com.calvanor.fanrabbit.utils.StringUtil;
import com.calvanor.fanrabbit.utils.TipDialogUtil;
import com.yalantis.ucrop.UCrop;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class CreateTribeActivity extends BaseActivity<CreateTribePresenter> {
    @BindView(R.id.et_tribe_name)
    EditText mEtTribeName;
    @BindView(R.id.tv_tribe_name_count)
    TextView mTvTribeNameCount;
    @BindView(R.id.et_tribe_slogan)
    EditText mEtTribeSlogan;
    @BindView(R.id.tv_tribe_slogan_count)
    TextView mTvTribeSloganCount;
    @BindView(R.id.et_tribe_introduction)
    EditText mEtTribeIntroduction;
    @BindView(R.id.tv_tribe_introduction_count)
    TextView mTvTribeIntroductionCount;
    @BindView(R.id.iv_tribe_pic)
    ImageView mIvTribePic;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Request code for the album pick, matched in onActivityResult; the crop result comes back
     * under UCrop.REQUEST_CROP instead.
     */
    private static final int REQUEST_CODE_PICK_IMAGE=0x03e9;
    private static final int CROP_PHOTO = 0x1bc;
    /**
     * isCreate is true for a new tribe; isEditor starts false and is set only by the title-bar
     * edit action, and nothing shown resets it.
     */
    boolean isCreate;
    boolean isEditor;

    String cacheFile;
    String tribePicUrl;
    /**
     * Review flag taken from the tribe info: "0" allows edits and "1" means a revision is under
     * review. It is set only when the bean carries tribe info, and every edit-mode branch calls
     * equals on it.
     */
    String hasTribeDataRevise;

    /**
     * Created lazily and shared by the back-confirmation dialog and the success dialog.
     */
    TipDialogUtil tipDialogUtil;
    CreateTribeCheckBean createTribeCheckBean;
    @Override
    public void initData(Bundle bundle) {
        // Defaults to true, so a launch without the extra opens in create mode.
        isCreate=getIntent().getBooleanExtra("isCreate",true);
        createTribeCheckBean= (CreateTribeCheckBean) getIntent().getSerializableExtra("createTribeCheckBean");
        if(createTribeCheckBean!=null&&createTribeCheckBean.getTribeInfo()!=null){
            hasTribeDataRevise=createTribeCheckBean.getTribeInfo().getHasTribeDataRevise();
        }
        if (isCreate) {
            setTitleBar(getString(R.string.text_create_tribe));
        } else {
            // In view mode the right title action switches to editing: it hides itself, sets
            // isEditor, and reruns initView so inputs unlock only when the flag is "0". With "1"
            // it then shows the under-review tip, replacing the GONE that initView just applied.
            setTitleBarRightMsg(getString(R.string.text_tribe_data), "修改", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideRightBtn();
                    isEditor=true;
                    initView();
                    mTvTip.setVisibility(hasTribeDataRevise.equals("1")?View.VISIBLE:View.GONE);
                    if(hasTribeDataRevise.equals("1")){
                        mTvTip.setText("温馨提示:部落信息审核中,审核期间不能提交修改信息");
                    }
                }
            });
        }
        initView();
    }

    private void initView() {
        // The tip shows only in create mode here; the edit handler may make it visible again after
        // this runs.
        mTvTip.setVisibility(isCreate? View.VISIBLE:View.GONE);
        mTvTribeNameCount.setVisibility(isCreate||isEditor? View.VISIBLE:View.GONE);
        mTvTribeSloganCount.setVisibility(isCreate||isEditor? View.VISIBLE:View.GONE);
        mTvTribeIntroductionCount.setVisibility(isCreate||isEditor? View.VISIBLE:View.GONE);
        // Example: in create mode the || short-circuits to true. In plain view mode isEditor is
        // false, so the && stops before hasTribeDataRevise is read. In edit mode the fields are
        // enabled only when the flag is "0".
        mEtTribeName.setEnabled(isCreate||(isEditor&&hasTribeDataRevise.equals("0")));
        mEtTribeSlogan.setEnabled(isCreate||(isEditor&&hasTribeDataRevise.equals("0")));
        mEtTribeIntroduction.setEnabled(isCreate||(isEditor&&hasTribeDataRevise.equals("0")));
        mBtnConfirm.setEnabled(isCreate||(isEditor&&hasTribeDataRevise.equals("0")));
        mBtnConfirm.setVisibility(isCreate||isEditor?View.VISIBLE:View.GONE);
        // Button text is submit-apply in create mode, submit-review when the flag is "0", and
        // under-review for any other value. In view mode it is still computed, which reads the
        // flag, even though the button is GONE.
        mBtnConfirm.setText(getString(isCreate?R.string.text_submit_apply:hasTribeDataRevise.equals("0")?R.string.text_submit_review:R.string.under_review));
        // These subscriptions are added every time initView runs, so entering edit mode subscribes
        // each field a second time; each one is tied to the lifecycle.
        addEditTextChangeListener(mEtTribeName,mTvTribeNameCount);
        addEditTextChangeListener(mEtTribeSlogan,mTvTribeSloganCount);
        addEditTextChangeListener(mEtTribeIntroduction,mTvTribeIntroductionCount);
        // Prefill happens only when tribe info was passed. Running it again on entering edit mode
        // resets the inputs to the stored values.
        if(createTribeCheckBean!=null&&createTribeCheckBean.getTribeInfo()!=null){
            initInputData();
        }
    }

    private void initInputData() {
        mEtTribeName.setText(createTribeCheckBean.getTribeInfo().getName());
        mEtTribeSlogan.setText(createTribeCheckBean.getTribeInfo().getSlogn());
        mEtTribeIntroduction.setText(createTribeCheckBean.getTribeInfo().getIntroduction());
        // The existing avatar URL satisfies the logo check, so an edit can be submitted without
        // uploading a new picture.
        tribePicUrl=createTribeCheckBean.getTribeInfo().getAvatar();
        GlideUtil.loadTribePic(context, tribePicUrl ,mIvTribePic);
    }

    @Override
    public boolean onBack() {
        if(isEditor&&hasTribeDataRevise.equals("0")){
            if(tipDialogUtil==null){
                tipDialogUtil=new TipDialogUtil(context);
            }
            tipDialogUtil.show(getString(R.string.text_back), "部落信息修改需提交审核，返回则无保存修改信息", getString(R.string.text_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        return !isEditor||!hasTribeDataRevise.equals("0");
    }

    /**
     * Sets the counter once right away, then after each text change. bindToLifecycle ends the
     * subscription with the activity.
     */
    private void addEditTextChangeListener(final EditText editText,final TextView textView) {
        StringUtil.setMaxCountTip(editText,textView);
        RxTextView.afterTextChangeEvents(editText).compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle())
                .subscribe(new Consumer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void accept(TextViewAfterTextChangeEvent textViewAfterTextChangeEvent) throws Exception {
                        StringUtil.setMaxCountTip(editText,textView);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_tribe;
    }

    @Override
    public CreateTribePresenter newPresenter() {
        return new CreateTribePresenter();
    }

    /**
     * Passes no bean, so a create submission sends null identify info to the presenter.
     */
    public static void toCreateTribeActivity(Activity activity, boolean isCreate) {
        Router.newIntent(activity).to(CreateTribeActivity.class).putBoolean("isCreate", isCreate).launch();
    }

    public static void toCreateTribeActivity(Activity activity, boolean isCreate,CreateTribeCheckBean createTribeCheckBean) {
        Router.newIntent(activity).to(CreateTribeActivity.class).putBoolean("isCreate", isCreate).putSerializable("createTribeCheckBean",createTribeCheckBean).launch();
    }

    @OnClick({R.id.rl_tribe_pic, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_tribe_pic:
                // Taps on the logo are ignored in view mode.
                if(isCreate||isEditor){
                    doSelectPic();
                }
                break;
            case R.id.btn_confirm:
                // Fields are checked in order, name, slogan, introduction, logo, and the first
                // empty one shows a toast and stops the submit. tribePicUrl is filled either by
                // prefill or by setTribePic after an upload.
                if(TextUtils.isEmpty(mEtTribeName.getText().toString())){
                    showTs("请输入部落名称");
                    return;
                }
                if(TextUtils.isEmpty(mEtTribeSlogan.getText().toString())){
                    showTs("请输入部落口号");
                    return;
                }
                if(TextUtils.isEmpty(mEtTribeIntroduction.getText().toString())){
                    showTs("请输入部落简介");
                    return;
                }
                if(TextUtils.isEmpty(tribePicUrl)){
                    showTs("请上传部落Logo");
                    return;
                }
                if(isCreate){
                    getPresenter().doSubmitCreateTribe(createTribeCheckBean!=null?createTribeCheckBean.getIdentifyInfo():null,mEtTribeName.getText().toString(),mEtTribeSlogan.getText().toString(),mEtTribeIntroduction.getText().toString(),tribePicUrl);
                }else{
                    // Edit mode changes the passed tribe info object in place and submits that
                    // same object, so a bean with tribe info must have been passed.
                    createTribeCheckBean.getTribeInfo().setAvatar(tribePicUrl);
                    createTribeCheckBean.getTribeInfo().setIntroduction(mEtTribeIntroduction.getText().toString());
                    createTribeCheckBean.getTribeInfo().setName(mEtTribeName.getText().toString());
                    createTribeCheckBean.getTribeInfo().setSlogn(mEtTribeSlogan.getText().toString());
                    getPresenter().doSubmitChange(createTribeCheckBean.getTribeInfo());
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Build.VERSION.SDK is a numeric string; API 19 and above use the document-aware path
            // resolver. The resolved local file path, not the Uri, is what gets uploaded.
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    int sdkVersion= Integer.valueOf(Build.VERSION.SDK);
                    String path;
                    final Uri resultUri = UCrop.getOutput(data);
                    if(sdkVersion>=19){
                        path = PictureUtils.getPath_above19(this,resultUri);
                    }else{
                        path= PictureUtils.getFilePath_below19(this,resultUri);
                    }
                    getPresenter().uploadPic(path);
                }
                break;
            // A null intent, for example a cancelled pick, ends here. Otherwise the picked Uri
            // goes to cropping; resultCode is not checked.
            case REQUEST_CODE_PICK_IMAGE:
                if (data == null) {
                    return;
                } else {
                    toCropImg(data.getData());
                }
                break;
        }
    }

    /**
     * Crops to 1:1 at no more than 500x500 px and saves as JPEG. The output name adds the current
     * millisecond time to the cache-dir string as it is, so each crop gets a new file.
     */
    private void toCropImg(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setHideBottomControls(true);
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        UCrop.of(uri, Uri.fromFile(new File(PictureUtils.getDiskCacheDir(context) + System.currentTimeMillis() + "_crop_image.jpg")))
                .withAspectRatio(1.0f,1.0f)
                .withMaxResultSize(500, 500)
                .withOptions(options)
                .start(this);
    }

    private void doSelectPic() {
        // The single Boolean emitted is taken as grant or refusal of all three permissions. On
        // grant the album opens; on refusal an alert points the user to the app info settings.
        getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    Kits.PHOTO.getImageFromAlbum(CreateTribeActivity.this,REQUEST_CODE_PICK_IMAGE);
                } else {
                    showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
                }
            }
        });
    }

    /**
     * On acknowledge, closes the dialog, posts LoginViewFinishEvent on the bus for any listening
     * screens, and finishes this one.
     */
    public void showApplySuccessDialog() {
        if(tipDialogUtil==null){
            tipDialogUtil=new TipDialogUtil(context);
        }
        tipDialogUtil.show("申请提交成功", "您的资料我们已经收到了，3个工作日内会将申请结果发送到您的消息中心，请您耐心等待！", getString(R.string.text_i_see), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialogUtil.dismissDialog();
                BusProvider.getBus().post(new LoginViewFinishEvent());
                finish();
            }
        },false);
    }

    /**
     * The local path is used only for the preview. The url is the value stored and later
     * submitted.
     */
    public void setTribePic(String path,String url){
        tribePicUrl=url;
        GlideUtil.loadTribePic(context, path,mIvTribePic);
    }
}
