/*
 * Shows the result of a withdrawal from a CashBean passed in the launch intent as a Serializable.
 * The static to method stores the bean under the key "bean". initData reads it back and sends it
 * through the presenter, which hands it straight to onCashOutSuccess to fill the total, type and
 * account views. The title bar's right action opens WalletRecordActivity, and tvConfirm closes the
 * screen.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CashBean;

public class CashSuccessActivity extends BaseActivity<CashSuccessActivity.MyPresenter> {

    @BindView(R.id.tvCashTotal)
    TextView tvCashTotal;
    @BindView(R.id.tvCashType)
    TextView tvCashType;
    @BindView(R.id.tvCashAccount)
    TextView tvCashAccount;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    public static void to(Activity activity, CashBean bean){
        Router.newIntent(activity)
                .putSerializable("bean",bean)
                .to(CashSuccessActivity.class)
                .launch();
    }

     CashBean bean;

    @Override
    public void initData(Bundle savedInstanceState) {
        // The right-hand title text opens the record list on top of this screen; this activity is
        // not finished first.
        setTitleBarRightMsg("现金提现", "提现记录", view -> WalletRecordActivity.to(this) );
        bean = (CashBean) getIntent().getSerializableExtra("bean");
        // No network call is made here; the presenter only passes the intent's bean back to the
        // activity.
        getPresenter().getCashBean(bean);
    }

    @Override
    public MyPresenter newPresenter() {
        return new MyPresenter();
    }

    class MyPresenter extends BasePresenter<CashSuccessActivity> {

        public void getCashBean(CashBean bean) {
            onCashOutSuccess(bean);
        }
    }

    public void onCashOutSuccess(CashBean data) {
        // A missing "bean" extra gives null here, and the three views are then left with their
        // layout text.
        if (data==null){
            return;
        }

        tvCashTotal.setText("￥" + data.amount);
        tvCashType.setText(data.cash_out_type);
        tvCashAccount.setText(data.cash_out_account);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_success;
    }

    @OnClick(R.id.tvConfirm)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tvConfirm) {
            // finish simply closes this screen, with no result set for the caller.
            finish();
        }
    }
}
