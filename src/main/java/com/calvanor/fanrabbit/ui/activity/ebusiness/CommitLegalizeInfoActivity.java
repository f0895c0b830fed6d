/*
 * Runs the identity-verification form: phone number with an SMS code, a QQ number, and front and
 * back ID card photos that are uploaded one at a time through the presenter, with each returned
 * key kept for the final submit. The type_id extra chooses between the form (0) and a status page
 * (1 under review, 3 rejected with a resubmit button, 4 submitted). The SMS button's 60-second
 * cooldown is saved as an end time in SharedPref, so reopening the screen resumes the remaining
 * countdown. The public methods onPicUploadSucc, doStartCountDown, doStopCountDown and
 * commitLegalizeSuccess are the entry points for updating the screen from outside.
 */
package com.calvanor.fanrabbit.ui.activity.ebusiness;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.router.Router;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.UploadImgBean;
import com.calvanor.fanrabbit.ui.dialog.ModifyUserPicDialog;
import com.calvanor.fanrabbit.ui.presenter.ebusiness.CommitLegalizeInfoPresenter;
import com.wildma.idcardcamera.camera.IDCardCamera;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.nereo.multi_image_selector.MultiImageSelector;

import org.json.JSONException;
import org.json.JSONObject;

public class CommitLegalizeInfoActivity extends BaseActivity<CommitLegalizeInfoPresenter> {


    /**
     * Request codes for the picker results; camera results with code 1 or 2 are uploaded as side 1
     * (front) or 2 (back), and the album picker is always started with code 2.
     */
    private static final int PIC_CAMERA = 1;
    private static final int PIC_GALLERY = 2;

    @BindView(R.id.btn_back)
    TextView btnBack;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.btn_verify)
    TextView tvVerificationGet;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_mao_wan)
    TextView tvMaoWan;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.img_card_front)
    ImageView imgCardFront;
    @BindView(R.id.img_card_back)
    ImageView imgCardBack;
    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.commit_layout)
    LinearLayout commitLayout;
    @BindView(R.id.back_layout)
    LinearLayout backLayout;
    @BindView(R.id.img_complete)
    ImageView imgComplete;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.verify_layout)
    LinearLayout verifyLayout;
    @BindView(R.id.commit_again)
    TextView commitAgain;

    /**
     * Local paths of every uploaded image, passed to the album picker as its preselected set;
     * entries are only added, never removed.
     */
    private ArrayList<String> mPicPathList = new ArrayList<>();

    /**
     * Side of the card the user last tapped (1 front, 2 back), set before the picker opens and
     * read when an album result returns, since that result always carries request code 2.
     */
    private int TYPE_IDCARD = 1;
    private int typeId = 0;
    /**
     * Length in milliseconds of the next countdown: shortened to the remaining time when a saved
     * deadline is still in the future, and reset to 60000 when a countdown finishes.
     */
    private long mCountDownTime = 60 * 1000;
    private TimeCount timeCountDown;

    /**
     * Upload keys for the two card sides; an empty string means that side has not been uploaded
     * yet and blocks submission.
     */
    private String imgCardFrontLink = "";
    private String imgCardBackLink = "";

    private String mGameAccount = "";

    private String refuseMsg = "抱歉地通知你，认证未成功。";

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_legalize_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("提交身份信息");
        // A missing type_id extra defaults to 0, which shows the form.
        typeId = getIntent().getIntExtra("type_id", 0);
        mGameAccount = getIntent().getStringExtra("account");
        // Replaces the default rejection text unconditionally, so a launch that passed a null
        // refuse string leaves this field null.
        refuseMsg = getIntent().getStringExtra("refuse");
        tvMaoWan.setText("猫玩游戏账号：" + mGameAccount);
        setViewLayout(typeId);

        long timeCurrentMs = System.currentTimeMillis();
        long endTimeMs = SharedPref.getInstance(this).getLong("endTime", 0);
        doWatcherInputPhone();
        // 倒计时尚未结束时继续倒计时
        if (timeCurrentMs < endTimeMs) {
            mCountDownTime = endTimeMs - timeCurrentMs;
            doStartCountDown();
        }
    }

    /**
     * Value 0 shows the verification inputs and submit area and hides the status area; any other
     * value does the reverse. Only 1, 3 and 4 then set the icon and message, so another non-zero
     * value shows the status area unchanged.
     */
    private void setViewLayout(int typeId) {
        if (typeId == 0) {
            verifyLayout.setVisibility(View.VISIBLE);
            commitLayout.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.GONE);
        } else {
            verifyLayout.setVisibility(View.GONE);
            commitLayout.setVisibility(View.GONE);
            backLayout.setVisibility(View.VISIBLE);
            if (typeId == 1) {
                imgComplete.setImageResource(R.drawable.complete);
                message.setText("您提交的石器盒子商人入驻申请正在审核中，请耐心等待。成功后将消息通知到您。");
            } else if (typeId == 3) {
                message.setText(refuseMsg);
                imgComplete.setImageResource(R.drawable.complete_fail);
                commitAgain.setVisibility(View.VISIBLE);
            } else if (typeId == 4) {
                imgComplete.setImageResource(R.drawable.complete);
                message.setText("您已成功提交石器盒子商人入驻申请，我们将尽快审核你的认证材料。");
            }
        }
    }

    @Override
    public CommitLegalizeInfoPresenter newPresenter() {
        return new CommitLegalizeInfoPresenter();
    }

    public static void toCommitLegalizeInfoActivity(Activity activity, int type_id, String account, String refuse) {
        Router.newIntent(activity).to(CommitLegalizeInfoActivity.class).putInt("type_id", type_id).putString("account", account).putString("refuse", refuse).launch();
    }

    @OnClick({R.id.btn_back, R.id.btn_verify, R.id.img_card_front, R.id.img_card_back, R.id.commit_btn, R.id.commit_again})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // Returns to the form and hides the resubmit button; the typeId field keeps its old
            // value.
            case R.id.commit_again:
                commitAgain.setVisibility(View.GONE);
                setViewLayout(0);
                break;
            case R.id.btn_back:
                finish();
                break;
            // Records a deadline 60 seconds ahead before requesting the code; this branch does not
            // start TimeCount itself, it only stores the time that initData uses to resume.
            case R.id.btn_verify: {
                long endtime = System.currentTimeMillis() + 60 * 1000;
                SharedPref.getInstance(context).putLong("endTime", endtime);
                getPresenter().getSmsCode(etPhone.getText().toString());
            }
            break;
            case R.id.img_card_front:
                // The side is stored before the picker opens, because the album result later reads
                // it to decide which side was picked.
                TYPE_IDCARD = 1;
                showDialog2SelectPic(1);
                break;
            case R.id.img_card_back:
                TYPE_IDCARD = 2;
                showDialog2SelectPic(2);
                break;
            case R.id.commit_btn:
                String phone = etPhone.getText().toString();
                String verify = etVerify.getText().toString();
                String qq = etQq.getText().toString();
                // Checks run in this order and stop at the first empty value with a prompt, so
                // only one problem is reported per tap.
                if (phone.isEmpty()) {
                    showTs("请输入手机号");
                    return;
                } else if (verify.isEmpty()) {
                    showTs("请输入验证码");
                    return;
                } else if (qq.isEmpty()) {
                    showTs("请输入QQ号");
                    return;
                } else if (imgCardFrontLink.isEmpty()) {
                    showTs("请上传身份证正面照");
                    return;
                } else if (imgCardBackLink.isEmpty()) {
                    showTs("请上传身份证反面照");
                    return;
                }
                // Sends the two upload keys as {"front": key, "back": key} along with the phone,
                // code, game account and QQ.
                JSONObject obj = new JSONObject();
                try {
                    obj.put("front", imgCardFrontLink);
                    obj.put("back", imgCardBackLink);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getPresenter().commitLegalizeInfo(phone, verify, mGameAccount, qq, obj);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result is recognised by its result code, not RESULT_OK; an empty path is
        // skipped, and request code 1 or 2 becomes side 1 or 2.
        if (resultCode == IDCardCamera.RESULT_CODE) {
            //获取图片路径并上传
            final String path = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(path)) {
                UploadImgBean uploadImgBean = new UploadImgBean(path);
                if (requestCode == PIC_CAMERA) {
                    getPresenter().uploadPic(uploadImgBean, 1);
                } else if (requestCode == PIC_GALLERY) {
                    getPresenter().uploadPic(uploadImgBean, 2);
                }
            }
        }
        // Checked separately from the camera branch, so the two are told apart only by result
        // code; the album runs in single mode, so only the first path is used, with the side taken
        // from TYPE_IDCARD.
        if (requestCode == PIC_GALLERY && resultCode == RESULT_OK) {
            List<String> picPathList = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
            if (!TextUtils.isEmpty(picPathList.get(0))) {
                UploadImgBean uploadImgBean = new UploadImgBean(picPathList.get(0));
                getPresenter().uploadPic(uploadImgBean, TYPE_IDCARD);
            }
        }
    }

    /**
     * Stores the upload key for the given side and shows a preview decoded from the local file; a
     * type other than 1 or 2 only adds the path to mPicPathList.
     */
    public void onPicUploadSucc(UploadImgBean uploadImgBean, int type) {
        mPicPathList.add(uploadImgBean.getImgUri());
        //正面
        if (type == 1) {
            imgCardFrontLink = uploadImgBean.getImgKey();
            imgCardFront.setImageBitmap(BitmapFactory.decodeFile(uploadImgBean.getImgUri()));
        } else if (type == 2) {
            imgCardBackLink = uploadImgBean.getImgKey();
            imgCardBack.setImageBitmap(BitmapFactory.decodeFile(uploadImgBean.getImgUri()));
        }
    }

    private void showDialog2SelectPic(int type) {
        // Asks for camera and storage permissions first; only when all are granted does the picker
        // dialog appear, otherwise an alert asks the user to grant them.
        getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bool -> {
                    if (bool) {
                        ModifyUserPicDialog.showDialog(this).setOnPickerClickListener(new ModifyUserPicDialog.onPickerClickListener() {
                            @Override
                            public void onClickToTakePhone() {

                                // The side number passed to showDialog2SelectPic goes straight to
                                // the camera.
                                IDCardCamera.create(CommitLegalizeInfoActivity.this).openCamera(type);
                            }

                            @Override
                            public void onClickToFromAlbum() {
                                // Single-selection album with its own camera entry turned off,
                                // started with request code 2, so its result lands in the
                                // PIC_GALLERY branch.
                                MultiImageSelector.create(CommitLegalizeInfoActivity.this)
                                        .showCamera(false)
                                        .single()
                                        .origin(mPicPathList)
                                        .start(CommitLegalizeInfoActivity.this, 2);
                            }
                        });
                    } else {
                        showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }

    public void doStartCountDown() {
        // Builds a new timer from mCountDownTime with one tick per second.
        timeCountDown = new TimeCount(mCountDownTime, 1000);
        timeCountDown.start();
    }

    public void doStopCountDown() {
        if (timeCountDown != null)
            timeCountDown.cancel();
    }

    /**
     * Drives the SMS button during the cooldown, writing to the activity's button, SharedPref
     * entry and duration field.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button, writes endTime 0 so a later initData does not resume, and
            // resets the duration to the full 60 seconds.
            tvVerificationGet.setText(getString(R.string.text_get_verification_code));
            tvVerificationGet.setTextColor(getResources().getColor(R.color.main_black));
            tvVerificationGet.setBackgroundResource(R.drawable.shape_my_transaction_customer_service);
            tvVerificationGet.setClickable(true);
            SharedPref.getInstance(context).putLong("endTime", 0);
            mCountDownTime = 60 * 1000;
            timeCountDown.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvVerificationGet.setClickable(false);
            // Integer division floors the seconds: 35000 ms shows 35 and 34999 ms shows 34.
            tvVerificationGet.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps ticks from writing to the views after the activity is gone.
        if (timeCountDown != null)
            timeCountDown.cancel();
    }

    public void commitLegalizeSuccess() {
        // Switches to the "submitted" status page (typeId 4).
        setViewLayout(4);
    }

    private void doWatcherInputPhone() {

        // Waits for 200 ms of no typing, maps the text to whether it is non-empty, and sets the
        // SMS button's clickability and style to match. debounce emits off the main thread, so
        // observeOn brings the result back before the views are touched; bindToLifecycle ends the
        // subscription with the activity.
        RxTextView.textChanges(etPhone).subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .debounce(200, TimeUnit.MILLISECONDS)
                .map(charSequence -> !TextUtils.isEmpty(charSequence))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isHasInputPhone -> {
                    if (isHasInputPhone) {
                        tvVerificationGet.setClickable(true);
                        tvVerificationGet.setTextColor(getResources().getColor(R.color.main_black));
                        tvVerificationGet.setBackgroundResource(R.drawable.shape_my_transaction_customer_service);
                    } else {
                        tvVerificationGet.setClickable(false);
                        tvVerificationGet.setTextColor(getResources().getColor(R.color.enable_color));
                        tvVerificationGet.setBackgroundResource(R.drawable.shape_fillet_verification);
                    }
                });
    }
}
