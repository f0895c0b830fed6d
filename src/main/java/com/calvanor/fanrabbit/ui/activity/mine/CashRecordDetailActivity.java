/*
 * Shows the details of one withdrawal record, fetched by the id that the caller puts into the
 * launch intent. The static to method puts that id in the intent under the key "id". initData
 * reads it back and asks the inner presenter to load the record. The presenter subscribes to
 * WalletLoader and passes a successful result to onDetailSuccess, which fills the six bound text
 * views. A click on tvCopy copies the shown record number to the clipboard.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.CashRecordObj;
import com.calvanor.fanrabbit.domain.services.WalletLoader;

public class CashRecordDetailActivity extends BaseActivity<CashRecordDetailActivity.MyPresenter> {


    @BindView(R.id.tvMoneyTotal)
    TextView tvMoneyTotal;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvVerifyStatus)
    TextView tvVerifyStatus;
    @BindView(R.id.tvVerifyDate)
    TextView tvVerifyDate;
    @BindView(R.id.tvNumber)
    TextView tvNumber;

    /**
     * The extra key "id" must match the key that initData reads; if the two differ, the detail
     * request is sent with a null id.
     */
    public static void to(Activity activity, String id) {
        Router.newIntent(activity)
                .putString("id", id)
                .to(CashRecordDetailActivity.class)
                .launch();
    }

    String id;
    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("提现记录详情");
        // This field shadows nothing here, but onViewClicked has a local int named id that is
        // unrelated to this string.
        id = getIntent().getStringExtra("id");
        // The request starts as soon as the view data is set up, so the screen shows empty text
        // views until onDetailSuccess runs.
        getPresenter().tradeWalletCashOutDetail(id);
    }

    @Override
    public MyPresenter newPresenter() {
        return new MyPresenter();
    }

    class MyPresenter extends BasePresenter<CashRecordDetailActivity> {
        public void tradeWalletCashOutDetail(String id) {
            // The presenter's loading-dialog transformer is applied first, then the activity's
            // lifecycle binding, which stops delivery once the activity's lifecycle ends.
            WalletLoader.getInstance().tradeWalletCashOutDetail(id)
                    .compose(showLoadingDialog())
                    .compose(getV().bindToLifecycle())
                    .subscribe(new ApiSubscriber<CashRecordObj.CashRecordBean>(getV()) {
                        @Override
                        public void onSuccess(CashRecordObj.CashRecordBean cashRecordBean) {
                            // onDetailSuccess ignores a null bean, so a success with no payload
                            // leaves the screen empty.
                            onDetailSuccess(cashRecordBean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are handled only by ApiSubscriber's own onError, so no view
                            // on this screen is reset on failure.
                            super.onError(e);
                            
                        }

                        @Override
                        protected void onFail(NetError error) {
                            super.onFail(error);

                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }


                    });
        }
    }

    @OnClick(R.id.tvCopy)
    public void onViewClicked(View view) {

        int id = view.getId();
        if (id == R.id.tvCopy) {
            // Copies exactly the text currently shown in tvNumber, which is the record's
            // cash_out_no once loading has succeeded.
            copy(tvNumber.getText().toString());
        }
    }
    /**
     * Returns true once the clip has been set and the toast shown. Any exception, such as a
     * failure in the clipboard service, is swallowed and gives false without any message to the
     * user.
     */
    private boolean copy(String text) {
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
            showTs("已经复制到粘贴板 ");
            return true;
        } catch (Exception e) {

        }
        return false;

    }


    public void onDetailSuccess(CashRecordObj.CashRecordBean data) {

        if (data == null){
            return;
        }
        // The amount is shown with a leading yen sign, so an amount of 12.50 displays as ￥12.50.
        tvMoneyTotal.setText("￥" + data.cash_out_amount);
        tvAccount.setText(data.cash_out_account);
        tvDate.setText(data.cash_out_created_time);
        tvVerifyStatus.setText(data.cash_out_status);
        // This view is filled from cash_out_created_time, the same field as tvDate.
        tvVerifyDate.setText(data.cash_out_created_time);
        tvNumber.setText(data.cash_out_no);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_record_detail;
    }
}
