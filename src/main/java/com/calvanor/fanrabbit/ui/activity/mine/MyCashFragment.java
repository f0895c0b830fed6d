/*
 * Shows the wallet's cash total and opens the withdrawal screen with the latest wallet snapshot.
 * Each resume asks the presenter to reload the wallet, and a successful load replaces the stored
 * CashBean and the displayed total. The withdraw tap passes that stored bean to MyCashActivity.to.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CashBean;
import com.calvanor.fanrabbit.domain.services.WalletLoader;

/**
 * 我的—现金
 */
public class MyCashFragment extends BaseFragment<MyCashFragment.MyPursePresenter> {
    public static MyCashFragment newInstance() {
        return new MyCashFragment();
    }

    @BindView(R.id.tvMoneyTotal)
    TextView tvMoneyTotal;
    @BindView(R.id.tvCashGet)
    TextView tvCashGet;

    /**
     * Null until the first successful load; a null response keeps the previous value.
     */
    CashBean cashBean;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the total after a withdrawal made on the activity
        // screen.
        getPresenter().tradeWallet();
    }

    @Override
    public MyPursePresenter newPresenter() {
        return new MyPursePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_cash;
    }

    public void onWalletSuccess(CashBean beans) {
        if (beans == null) {
            return;
        }
        cashBean = beans;
        tvMoneyTotal.setText(beans.total);
    }

    @OnClick(R.id.tvCashGet)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCashGet:
                // Before any load has succeeded there is nothing to pass on, so the tap only shows
                // a toast.
                if (cashBean == null) {
                    showTs("暂无现金信息");
                    return;
                }
                MyCashActivity.to(context, cashBean);
                break;
        }
    }

    class MyPursePresenter extends BasePresenter<MyCashFragment> {
        public void tradeWallet() {
            // Failures get only the base handling, leaving the last total and bean in place.
            WalletLoader.getInstance().tradeWallet()
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<CashBean>(getV(), false) {
                        @Override
                        public void onSuccess(CashBean success) {
                            getV().onWalletSuccess(success);
                        }

                        @Override
                        protected void onFail(NetError e) {
                            super.onFail(e);
                        }
                    });

        }
    }
}
