// Alipay checkout: a plain stand-in (the Alipay SDK is a payment service that is not rebuilt). It takes
// the signed order string the backend made and answers as a checkout that was not completed: the
// order stays unpaid and a failed FalsifyPayEvent is posted for the payment screens. onPayResult is
// the checkout's answer, as WXPayEntryActivity.onResp is WeChat's; only a test calls it with "9000" (paid).
package com.calvanor.fanrabbit.utils.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.event.BusProvider;

import com.calvanor.fanrabbit.domain.event.FalsifyPayEvent;

public class AlipayActivity extends Activity {

    /** Pays an auction order or penalty. */
    public static void to(Activity activity, String orderInfo) {
        // Leaves the type extra null.
        to(activity, orderInfo, null);
    }

    /** Pays an order; type "1" is a trade order. */
    public static void to(Activity activity, String orderInfo, String type) {
        // The order string and type travel as the extras order_info and type; both entry points
        // start this same activity.
        activity.startActivity(new Intent(activity, AlipayActivity.class)
                .putExtra("order_info", orderInfo)
                .putExtra("type", type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "6001" is not "9000", so every launch reports an unfinished payment, and the activity
        // then closes without setting any layout.
        onPayResult("6001");
        finish();
    }

    /** The checkout's resultStatus: "9000" paid, anything else not. */
    public void onPayResult(String resultStatus) {
        // Comparing from the literal makes a null status count as not paid.
        boolean paid = "9000".equals(resultStatus);
        Toast.makeText(this, paid ? "支付成功" : "支付未完成", Toast.LENGTH_SHORT).show();
        // The event carries the paid flag, so subscribers can tell the two outcomes apart.
        BusProvider.getBus().post(new FalsifyPayEvent(paid));
    }
}
