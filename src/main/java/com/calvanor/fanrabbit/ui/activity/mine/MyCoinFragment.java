/*
 * Fragment that shows the wallet's coin total, recharge total and interest. On each onResume the
 * inner presenter requests the wallet, shows a loading dialog and ties the request to the fragment
 * lifecycle. On success it passes the bean back to onWalletSuccess, which writes the three
 * TextViews. Three clickable views open the recharge screen, the game-recharge screen or a web
 * page about interest.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.content.Intent;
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
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.impl.WalletBean;
import com.calvanor.fanrabbit.domain.services.WalletLoader;

public class MyCoinFragment extends BaseFragment<MyCoinFragment.MyPursePresenter> {

    @BindView(R.id.tvCoinTotal)
    TextView tvCoinTotal;
    @BindView(R.id.tvChargeCount)
    TextView tvChargeCount;
    @BindView(R.id.tvGainMoney)
    TextView tvGainMoney;

    public MyCoinFragment() {
    }


    public static MyCoinFragment newInstance() {
        MyCoinFragment fragment = new MyCoinFragment();
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_coin;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The wallet is fetched again on every resume rather than once in initData, so the figures
        // are refreshed whenever the fragment comes back into view.
        getPresenter().wallet();
    }

    @Override
    public MyPursePresenter newPresenter() {
        return new MyPursePresenter();
    }

    class MyPursePresenter extends BasePresenter<MyCoinFragment> {
        public void wallet() {
            // The loading-dialog transformer is applied first, then bindToLifecycle, so the
            // subscription ends with the fragment's lifecycle. onFail only defers to the base
            // subscriber.
            WalletLoader.getInstance().wallet().compose(showLoadingDialog()).compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<WalletBean>(getV(), false) {
                @Override
                public void onSuccess(WalletBean bean) {
                    getV().onWalletSuccess(bean);
                }

                @Override
                protected void onFail(NetError error) {
                    super.onFail(error);
                }
            });
        }
    }

    public void onWalletSuccess(WalletBean bean) {
        // A null bean leaves the previous texts unchanged.
        if (bean == null) return;
        tvCoinTotal.setText(bean.getTotal());
        tvChargeCount.setText(bean.getRecharge_total());
        tvGainMoney.setText(bean.getInterest());
    }

    @OnClick({R.id.tvCharge, R.id.tvChargeGame, R.id.llGainInfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCharge:
                WalletChargeActivity.to(context);
                break;
            case R.id.tvChargeGame:
                WalletChargeGameActivity.to(context);
                break;
            case R.id.llGainInfo:
                // The interest page address is the API base URL with the wallet/interest-info path
                // appended. It is passed to the web view screen under the "url" extra.
                String url = ApiUrl.getApiBaseUrl()+"wallet/interest-info";
                Intent intent = new Intent(context, BBSWebviewActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
                break;
        }
    }
}
