/*
 * Serves two launches. One comes from the app with a WXPayBean under "pay" and is turned into a
 * PayReq for WeChat; the other is WeChat's return, with no bean, which handleIntent turns into an
 * onResp call. Both paths finish immediately, so the answer to a sent request comes through a
 * later launch or through onNewIntent, and onPayResult is the one place that shows the toast and
 * posts the result.
 */
package com.calvanor.fanrabbit.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.calvanor.fanrabbit.domain.event.FalsifyPayEvent;
import com.calvanor.fanrabbit.domain.impl.WXPayBean;
import com.calvanor.fanrabbit.utils.WxConf;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay: started with the prepaid order the backend made, it hands the order to WeChat, and
 * WeChat opens it again with the answer. The outcome is posted as FalsifyPayEvent; when WeChat
 * cannot take the request the payment counts as not done.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    public static void to(Activity activity, WXPayBean bean) {
        to(activity, bean, null);
    }

    /** type "1" is a trade order. */
    public static void to(Activity activity, WXPayBean bean, String type) {
        // The bean travels as a Serializable extra and is read back with getSerializableExtra
        // under the same "pay" key.
        activity.startActivity(new Intent(activity, WXPayEntryActivity.class)
                .putExtra("pay", bean)
                .putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxConf.getWxAppKey(), false);
        WXPayBean bean = (WXPayBean) getIntent().getSerializableExtra("pay");
        // No bean means WeChat started this screen with its answer, not the app with an order.
        if (bean == null) {
            api.handleIntent(getIntent(), this);
            finish();
            return;
        }
        PayReq req = new PayReq();
        req.appId = bean.appid;
        req.partnerId = bean.partnerid;
        req.prepayId = bean.prepayid;
        req.packageValue = bean.packageX;
        req.nonceStr = bean.noncestr;
        req.timeStamp = String.valueOf(bean.timestamp);
        req.sign = bean.sign;
        // False means WeChat never received the order, so no answer will come and the failure is
        // reported here at once.
        if (!api.sendReq(req)) {
            onPayResult(false);
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any code other than ERR_OK, a user cancel included, counts as not paid.
        onPayResult(resp.errCode == BaseResp.ErrCode.ERR_OK);
    }

    private void onPayResult(boolean paid) {
        Toast.makeText(this, paid ? "支付成功" : "支付未完成", Toast.LENGTH_SHORT).show();
        BusProvider.getBus().post(new FalsifyPayEvent(paid));
    }
}
