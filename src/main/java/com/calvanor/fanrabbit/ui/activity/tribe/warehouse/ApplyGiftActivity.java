/*
 * Lets a user request a number of units of one tribe gift. initData reads the tribe and gift IDs,
 * asks the presenter for the gift's details and watches the count field, and the apply button
 * sends those IDs with the trimmed count. onGoodsDetailSuccess fills in the picture, name and
 * tribe value. onGoodsApply confirms success and closes the screen.
 */
package com.calvanor.fanrabbit.ui.activity.tribe.warehouse;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.TribeGoods;
import com.calvanor.fanrabbit.ui.adapter.tribe.warehouse.ApplyGiftPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;

import java.math.BigInteger;

/**
 * Description: 申请 部落礼包 界面 <br>
 */
public class ApplyGiftActivity extends BaseActivity<ApplyGiftPresenter> {


    @BindView(R.id.iv_gift_pic)
    ImageView mIvGiftPic;
    @BindView(R.id.tv_gift_name)
    TextView mTvGiftName;
    @BindView(R.id.tv_tribe_diamond_value)
    TextView mTvTribeDiamondValue;
    @BindView(R.id.et_count)
    EditText mEtCount;
    @BindView(R.id.tv_total_diamond)
    TextView mTvTotalDiamond;
    @BindView(R.id.btn_apply)
    Button mBtnApply;

    String tribeId;
    String giftId;
    @Override
    public void initData(Bundle bundle) {
        setTitleBar("申请部落礼包");
        tribeId = getIntent().getStringExtra("tribeId");
        giftId = getIntent().getStringExtra("giftId");
        // Each text change recomputes the total as count × 20, so "3" gives 60; BigInteger keeps
        // long digit strings from overflowing. An empty trimmed count clears the total, and the
        // apply button is enabled only while the count is non-empty. Binding to the lifecycle ends
        // the subscription along with the activity.
        RxTextView.afterTextChangeEvents(mEtCount)
                .compose(this.<TextViewAfterTextChangeEvent>bindToLifecycle())
                .subscribe(textViewAfterTextChangeEvent -> {
                    String trim = mEtCount.getText().toString().trim();
                    if (!Kits.Empty.check(trim)) {
                        BigInteger all = new BigInteger(trim).multiply(BigInteger.valueOf(20));
                        mTvTotalDiamond.setText(all.toString());
                    } else {
                        mTvTotalDiamond.setText(null);
                    }
                    mBtnApply.setEnabled(!Kits.Empty.check(trim));
                });

        getPresenter().getGoodsDetail(tribeId, giftId);

        // The count is read again and trimmed at tap time, so the value sent matches the one the
        // total was computed from.
        mBtnApply.setOnClickListener(v -> {
            getPresenter().goodsApply(tribeId,giftId,mEtCount.getText().toString().trim());
        });
    }

    public static void toApplyGiftActivity(Activity activity,String tribeId,String giftId){
        Router.newIntent(activity).to(ApplyGiftActivity.class)
                .putString("tribeId", tribeId)
                .putString("giftId",giftId).launch();
    }

    @Override
    public ApplyGiftPresenter newPresenter() {
        return new ApplyGiftPresenter();
    }

    /**
     * The game icon and gift name are set only when those nested objects are present; the
     * contribution text is set in every case.
     */
    public void onGoodsDetailSuccess(TribeGoods.DataBean data){
        if (data.game != null) {
            GlideUtil.loadNormalImage(context, data.game.icon_token, mIvGiftPic);
        }
        if (data.gift != null) {
            mTvGiftName.setText(data.gift.name);
        }
        mTvTribeDiamondValue.setText(data.contribution);
    }

    /**
     * Shows a success toast, then closes this screen.
     */
    public void onGoodsApply(){
        showTs("成功申请礼包");
        closeSelf();
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_gift;
    }
}
