/*
 * Opens, fetches the user's promoter application through ViewPromoterPresenter, and shows it in
 * one text block when it arrives.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.PromoterBean;
import com.calvanor.fanrabbit.ui.presenter.mine.ViewPromoterPresenter;

/**
 * The user's promoter application as it was sent, with its review state.
 */
public class ViewPromoterActivity extends BaseActivity<ViewPromoterPresenter> {

    TextView mTvInfo;

    public static void toViewPromoterActivity(Activity activity) {
        Router.newIntent(activity).to(ViewPromoterActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_view_promoter));
        mTvInfo = findViewById(R.id.tv_promoter_info);
        getPresenter().promoterInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_promoter;
    }

    @Override
    public ViewPromoterPresenter newPresenter() {
        return new ViewPromoterPresenter();
    }

    /**
     * Real name, ID card number, account and status fill format_promoter_info's placeholders in
     * that order; the status is shown exactly as the server sends it.
     */
    public void onPromoterInfoSuccess(PromoterBean bean) {
        mTvInfo.setText(getString(R.string.format_promoter_info, bean.getRealName(), bean.getIdCard(),
                bean.getAccount(), bean.getStatus()));
    }
}
