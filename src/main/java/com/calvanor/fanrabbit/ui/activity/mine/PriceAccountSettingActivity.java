/*
 * Lets the user choose WeChat or Alipay as the payout account type and type the account number
 * twice, checking that both entries match before leaving. The payType string, "wx" or "ali", is
 * the only state. changeSelect redraws the check marks, the label and the hints from it, and
 * empties both inputs. On finish, a match shows a toast containing the type and closes the screen,
 * while a mismatch clears only the second input. The presenter declares no requests.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;

public class PriceAccountSettingActivity extends BaseActivity<PriceAccountSettingActivity.MyPresenter> {

    @BindView(R.id.alipay_select)
    ImageView alipaySelect;
    @BindView(R.id.wxpay_select)
    ImageView wxpaySelect;
    @BindView(R.id.pay_type)
    TextView payTypeTv;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_number_again)
    EditText etNumberAgain;
    @BindView(R.id.finish_btn)
    TextView finishBtn;
    /**
     * Starts as "wx", so the WeChat option is selected when the screen opens.
     */
    private String payType = "wx";

    public static void to(Activity activity){
        activity.startActivity(new Intent(activity,PriceAccountSettingActivity.class));
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        changeSelect(payType);
    }

    @Override
    public MyPresenter newPresenter() {
        return new MyPresenter();
    }

    @OnClick({R.id.alipay_select, R.id.wxpay_select, R.id.finish_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.alipay_select:
                payType = "ali";
                changeSelect(payType);
                break;
            case R.id.wxpay_select:
                payType = "wx";
                changeSelect(payType);
                break;
            case R.id.finish_btn:
                // Plain string equality: two empty fields also match, so the toast shows and the
                // screen finishes.
                if (etNumber.getText().toString().equals(etNumberAgain.getText().toString())){
                    showTs("提交账户数据" + payType);
                    finish();
                }else{
                    showTs("两次输入账号不一致，请重新输入");
                    // Only the repeat field is cleared, so the first entry stays for another try.
                    etNumberAgain.setText("");
                }
                break;
        }
    }

    /**
     * Any value other than "ali" selects the WeChat branch. Both branches empty the inputs, so
     * tapping an option, even the one already selected, discards the typed numbers.
     */
    private void changeSelect(String type) {
        if ("ali".equals(type)){
            alipaySelect.setBackgroundResource(R.drawable.yellow_check);
            wxpaySelect.setBackgroundResource(R.drawable.gray_check);
            payTypeTv.setText("支付宝号");
            etNumber.setText("");
            etNumberAgain.setText("");
            etNumber.setHint("请输入您的支付宝号");
            etNumberAgain.setHint("请再次输入您的支付宝号");
        }else{
            alipaySelect.setBackgroundResource(R.drawable.gray_check);
            wxpaySelect.setBackgroundResource(R.drawable.yellow_check);
            payTypeTv.setText("微信号");
            etNumber.setText("");
            etNumberAgain.setText("");
            etNumber.setHint("请输入您的微信号");
            etNumberAgain.setHint("请再次输入您的微信号");
        }
    }

    public class MyPresenter extends BasePresenter<PriceAccountSettingActivity> {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_price_account;
    }
}
