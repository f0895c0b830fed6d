/*
 * Fills in and sends the identity and bank details of a promoter application, or passes them on to
 * tribe creation when opened with forTribe. Each picture is picked under its request code and
 * uploaded through ApplyPromoterPresenter.getQiNiuInfo. setCardImg then records the picture's
 * address in uploaded. submit reads uploaded and the text fields. In the tribe case nothing is
 * posted from here: the details go into a CreateTribeCheckBean and CreateTribeActivity opens
 * instead.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.CreateTribeCheckBean;
import com.calvanor.fanrabbit.ui.activity.login.UserAgreementActivity;
import com.calvanor.fanrabbit.ui.activity.tribe.CreateTribeActivity;
import com.calvanor.fanrabbit.ui.presenter.mine.ApplyPromoterPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * The promoter application (also the identity check before creating a tribe): real name, id card
 * number, both sides of the id card, the bank account and a photo of the bank card. Each picture is
 * uploaded when picked; submitting sends the form with the uploaded addresses.
 */
public class ApplyPromoterActivity extends BaseActivity<ApplyPromoterPresenter> {

    /** Request codes of the three pictures; the upload hands the same code back to setCardImg. */
    private static final int CODE_FRONT = 1;
    private static final int CODE_BACK = 2;
    private static final int CODE_BANK_CARD = 3;

    @BindView(R.id.et_apply_real_name)
    EditText mEtApplyRealName;
    @BindView(R.id.et_apply_card_num)
    EditText mEtApplyCardNum;
    @BindView(R.id.iv_apply_positive)
    ImageView mIvApplyPositive;
    @BindView(R.id.iv_apply_positive_pic)
    ImageView mIvApplyPositivePic;
    @BindView(R.id.iv_apply_negative_pic)
    ImageView mIvApplyNegativePic;
    @BindView(R.id.iv_apply_negative)
    ImageView mIvApplyNegative;
    @BindView(R.id.tv_apply_submit)
    TextView mTvApplySubmit;
    @BindView(R.id.etBankName)
    EditText etBankName;
    @BindView(R.id.etBankBranch)
    EditText etBankBranch;
    @BindView(R.id.etBankCard)
    EditText etBankCard;
    @BindView(R.id.ivBankCard)
    ImageView ivBankCard;
    @BindView(R.id.rbAgrement)
    CheckBox rbAgrement;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;

    /**
     * Indexed by the request codes 1 to 3, so slot 0 stays empty; a null slot means that picture
     * is not uploaded yet.
     */
    private final String[] uploaded = new String[4];

    /**
     * Plain application: no forTribe and no checkBean.
     */
    public static void toApplyPromoterActivity(Activity activity) {
        Router.newIntent(activity).to(ApplyPromoterActivity.class).launch();
    }

    /** forTribe: the identity check before creating a tribe; checkBean holds what was sent before. */
    public static void toApplyPromoterActivity(Activity activity, boolean forTribe, CreateTribeCheckBean checkBean) {
        Router.newIntent(activity).to(ApplyPromoterActivity.class)
                .putBoolean("forTribe", forTribe)
                .putSerializable("checkBean", checkBean)
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The same extra is read again in submit to choose the route.
        boolean forTribe = getIntent().getBooleanExtra("forTribe", false);
        setTitleBar(getString(forTribe ? R.string.text_identify_verify : R.string.text_apply_promoter));
        CreateTribeCheckBean checkBean = (CreateTribeCheckBean) getIntent().getSerializableExtra("checkBean");
        // Only name and id number are prefilled; pictures and bank fields start empty even if
        // checkBean holds them.
        if (checkBean != null && checkBean.getIdentifyInfo() != null) {
            CreateTribeCheckBean.IdentifyInfoBean info = checkBean.getIdentifyInfo();
            mEtApplyRealName.setText(info.getRealName());
            mEtApplyCardNum.setText(info.getIdCard());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_promoter;
    }

    @Override
    public ApplyPromoterPresenter newPresenter() {
        return new ApplyPromoterPresenter();
    }

    @OnClick({R.id.iv_apply_positive_pic, R.id.iv_apply_negative_pic, R.id.tv_apply_submit, R.id.tvAgreement,
            R.id.ivBankCardHolder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_apply_positive_pic:
                pickPicture(CODE_FRONT);
                break;
            case R.id.iv_apply_negative_pic:
                pickPicture(CODE_BACK);
                break;
            case R.id.ivBankCardHolder:
                pickPicture(CODE_BANK_CARD);
                break;
            case R.id.tvAgreement:
                // Opens the user agreement, the default kind.
                UserAgreementActivity.toUserAgreementActivity(context);
                break;
            case R.id.tv_apply_submit:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String name = mEtApplyRealName.getText().toString().trim();
        String idCard = mEtApplyCardNum.getText().toString().trim();
        // Name and id number are required and are trimmed first.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard)) {
            showTs(getString(R.string.text_apply_input_identity));
            return;
        }
        // Both id card sides are required; the bank card picture and bank fields are not checked
        // and may go empty or null.
        if (uploaded[CODE_FRONT] == null || uploaded[CODE_BACK] == null) {
            showTs(getString(R.string.text_apply_upload_card));
            return;
        }
        // The agreement is checked last, so the first missing item is the one reported.
        if (!rbAgrement.isChecked()) {
            showTs(getString(R.string.text_agree_user_agreement_first));
            return;
        }
        // For a tribe the same checks apply, but the details go to toCreateTribe instead of being
        // posted.
        if (getIntent().getBooleanExtra("forTribe", false)) {
            toCreateTribe(name, idCard);
            return;
        }
        // The two card sides follow the id number, then account, bank name and branch; the bank
        // card picture's address is last.
        getPresenter().promoterPost(name, idCard, uploaded[CODE_FRONT], uploaded[CODE_BACK],
                etBankCard.getText().toString().trim(), etBankName.getText().toString().trim(),
                etBankBranch.getText().toString().trim(), uploaded[CODE_BANK_CARD]);
    }

    /** Before creating a tribe the identity is not sent here: it travels with the tribe's application. */
    private void toCreateTribe(String name, String idCard) {
        // Reuses the bean passed in, so earlier tribe data travels on; a new one is made when none
        // came.
        CreateTribeCheckBean checkBean = (CreateTribeCheckBean) getIntent().getSerializableExtra("checkBean");
        if (checkBean == null) checkBean = new CreateTribeCheckBean();
        CreateTribeCheckBean.IdentifyInfoBean info = new CreateTribeCheckBean.IdentifyInfoBean();
        info.setRealName(name);
        info.setIdCard(idCard);
        info.setCardFront(uploaded[CODE_FRONT]);
        info.setCardBack(uploaded[CODE_BACK]);
        // The receipt type is fixed to "3" here.
        info.setReceiptType("3");
        info.setAccount(etBankCard.getText().toString().trim());
        info.bankName = etBankName.getText().toString().trim();
        info.bankBranch = etBankBranch.getText().toString().trim();
        info.bankCardUrl = uploaded[CODE_BANK_CARD];
        checkBean.setIdentifyInfo(info);
        // Opens tribe creation with true and the filled bean, then closes this screen so back does
        // not return to the form.
        CreateTribeActivity.toCreateTribeActivity(context, true, checkBean);
        finish();
    }

    private void pickPicture(int code) {
        // Asks for storage read access on every pick; on grant the picker opens without the camera
        // and uses the code as its request code, so onActivityResult gets it back.
        getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        MultiImageSelector.create(context).showCamera(false).single().start(context, code);
                    } else {
                        // On refusal, the alert asks the user to grant access from the app's
                        // settings.
                        showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes outside 1 to 3 are ignored, which also keeps setCardImg's index inside uploaded.
        if (resultCode != RESULT_OK || data == null || requestCode < CODE_FRONT || requestCode > CODE_BANK_CARD) {
            return;
        }
        List<String> selected = data.getStringArrayListExtra("select_result");
        if (selected != null && !selected.isEmpty()) {
            // The request code goes along with the upload so setCardImg knows which slot and image
            // to fill.
            getPresenter().getQiNiuInfo(selected.get(0), requestCode);
        }
    }

    /** One picture is uploaded: show it and keep its address for the form. */
    public void setCardImg(String path, String url, int code) {
        // Replaces any earlier upload for the same code, so picking again overwrites it.
        uploaded[code] = url;
        // The picture is shown in the companion view, not the tapped one: 1 in mIvApplyPositive, 2
        // in mIvApplyNegative, any other code in ivBankCard.
        ImageView target = code == CODE_FRONT ? mIvApplyPositive : code == CODE_BACK ? mIvApplyNegative : ivBankCard;
        GlideUtil.loadNormalImage(context, url, target);
    }

    /**
     * Not cancelable, so only the confirm button dismisses it, and that also closes the screen.
     */
    public void showSubmitDialog() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.text_apply_submitted)
                .setCancelable(false)
                .setPositiveButton(R.string.text_confirm, (dialog, which) -> finish())
                .show();
    }
}
