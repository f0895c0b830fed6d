/*
 * Read-only summary of a submitted tribe application. When the identity status is not "2" it shows
 * the applicant's masked real name, ID number and receipt account. It always shows the tribe's
 * name, slogan, introduction, logo and a date line built from the tribe's creation time. There is
 * no presenter; the single button closes the screen.
 */
package com.calvanor.fanrabbit.ui.activity.tribe;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CreateTribeCheckBean;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.StringUtil;

public class CreateTribeReviewActivity extends BaseActivity {
    @BindView(R.id.tv_actual_name)
    TextView mTvActualName;
    @BindView(R.id.tv_id_number)
    TextView mTvIdNumber;
    @BindView(R.id.tv_receipt_account)
    TextView mTvReceiptAccount;
    @BindView(R.id.ll_user_info)
    LinearLayout mLlUserInfo;
    @BindView(R.id.tv_tribe_name)
    TextView mTvTribeName;
    @BindView(R.id.tv_tribe_slogan)
    TextView mTvTribeSlogan;
    @BindView(R.id.tv_tribe_introduction)
    TextView mTvTribeIntroduction;
    @BindView(R.id.iv_tribe_pic)
    ImageView mIvTribePic;
    @BindView(R.id.tv_date_tip)
    TextView mTvDateTip;
    @BindView(R.id.btn_i_know)
    Button mBtnIKnow;

    CreateTribeCheckBean checkBean;
    @Override
    public void initData(Bundle bundle) {
        // Read from the "checkBean" extra that toCreateTribeReviewActivity puts in. initView reads
        // it at once, so it must be present with identify and tribe info.
        checkBean= (CreateTribeCheckBean) getIntent().getSerializableExtra("checkBean");
        setTitleBar(getString(R.string.text_create_tribe));
        initView();
    }

    private void initView() {
        // Status "2" hides the whole identity block. Any other status shows the masked name and
        // ID, plus the account row when there is an account.
        if(checkBean.getIdentifyInfo().getStatus().equals("2")){
            mLlUserInfo.setVisibility(View.GONE);
        }else{
            mTvActualName.setText(getSpanString(String.format(getString(R.string.format_actual_name), StringUtil.hideRealNameInfo(checkBean.getIdentifyInfo().getRealName()))));
            mTvIdNumber.setText(getSpanString(String.format(getString(R.string.format_id_number), StringUtil.hideCardNumInfo(checkBean.getIdentifyInfo().getIdCard()))));
            // A null account hides the row. Otherwise receiptType "1" labels it 微信 and any other
            // value 支付宝, followed by the masked account.
            if(checkBean.getIdentifyInfo().getAccount()==null){
                mTvReceiptAccount.setVisibility(View.GONE);
            }else{
                mTvReceiptAccount.setVisibility(View.VISIBLE);
                mTvReceiptAccount.setText(getSpanString(String.format(getString(R.string.format_receipt_account),(checkBean.getIdentifyInfo().getReceiptType().equals("1")?"微信":"支付宝")+StringUtil.hideAccountInfo(checkBean.getIdentifyInfo().getAccount()))));
            }
        }
        mTvTribeName.setText(getSpanString(String.format(getString(R.string.format_tribe_name), checkBean.getTribeInfo().getName())));
        mTvTribeSlogan.setText(getSpanString(String.format(getString(R.string.format_tribe_slogan), checkBean.getTribeInfo().getSlogn())));
        mTvTribeIntroduction.setText(getSpanString(String.format(getString(R.string.format_tribe_introduction),checkBean.getTribeInfo().getIntroduction())));
        GlideUtil.loadTribePic(context, checkBean.getTribeInfo().getAvatar() ,mIvTribePic);
        // createdAt is parsed with parseYmdhms and shown through getYmdCn inside the review-date
        // format string.
        mTvDateTip.setText(String.format(getString(R.string.format_create_tribe_review), Kits.Date.getYmdCn(Kits.Date.parseYmdhms(checkBean.getTribeInfo().getCreatedAt()))));
    }
    /**
     * Colors characters 0 to 3 with second_color, which covers the four-character label at the
     * start of each formatted line. A string shorter than four characters would make setSpan
     * throw.
     */
    public SpannableString getSpanString(String str){
        SpannableString span = new SpannableString(str);
        //Span是掌管着TextView的显示样式
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.second_color)), 0,4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return span;
    }
    public static void toCreateTribeReviewActivity(Activity activity, CreateTribeCheckBean checkBean) {
        Router.newIntent(activity).to(CreateTribeReviewActivity.class).putSerializable("checkBean", checkBean).launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_tribe_review;
    }

    @Override
    public BasePresenter newPresenter() {
        return null;
    }

    @OnClick(R.id.btn_i_know)
    public void onViewClicked() {
        finish();
    }
}
