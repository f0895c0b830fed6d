/*
 * Order confirmation screen for a goods trade. It loads the goods by id, shows the image, name,
 * count and price, collects the buyer's contact details and submits the order. to() passes the id
 * under "id"; initData reads it and asks the presenter for the goods, and onGoodsTradeBuySuccess
 * and onGoodsTradeBuyFail handle that outcome. Confirming validates the inputs and calls
 * orderTradeSave. onOrderSaveSuccess then moves on to payment selection, while onOrderSaveFail
 * allows another attempt. The saving flag is shared between the click handler and these callbacks.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GoodsBean;
import com.calvanor.fanrabbit.domain.impl.OrderBean;
import com.calvanor.fanrabbit.ui.presenter.trade.GoodsOrderPreviewPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;

public class GoodsOrderPreviewActivity extends BaseActivity<GoodsOrderPreviewPresenter> {
    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvGoodsCount)
    TextView tvGoodsCount;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etUserPhone)
    EditText etUserPhone;
    @BindView(R.id.etUserQQ)
    EditText etUserQQ;
    @BindView(R.id.etUserWechat)
    EditText etUserWechat;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tvRealPrice)
    TextView tvRealPrice;

    private String id;
    /**
     * True from a submit until onOrderSaveFail resets it. While it is set, further confirm clicks
     * return at once, so no second order is sent while one is pending. On success the activity
     * finishes instead of resetting the flag.
     */
    private boolean saving;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("确认订单");
        id = getIntent().getStringExtra("id");
        getPresenter().goodsTradeBuy(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onGoodsTradeBuySuccess(GoodsBean data) {
        // A null result returns early and leaves the layout's default texts in place.
        if (data == null) return;
        GlideUtil.loadNormalImage(context, data.goods_img_url, ivCover);
        tvGoodsName.setText(data.goods_name);
        // The same goods_price fills the unit price, the order price and the amount to pay. For
        // example, a price of 25 shows ￥25 in all three, with the last one behind its label.
        tvGoodsPrice.setText("￥" + data.goods_price);
        tvGoodsCount.setText("物品数量：" + data.goods_num);
        tvOrderPrice.setText("￥" + data.goods_price);
        tvRealPrice.setText("实付金额   ￥" + data.goods_price);
        // Only the phone field is prefilled, from taker_phone, and the user can still edit it
        // before confirming.
        etUserPhone.setText(data.taker_phone);
    }

    public void onGoodsTradeBuyFail() {
        // If the goods cannot be loaded the screen closes, since there is nothing to confirm.
        finish();
    }

    public void onOrderSaveSuccess(OrderBean data) {
        // The order's amount and order_id go to the payment screen, and this screen finishes so
        // that going back skips the submitted form.
        GoodsTradePaySelectActivity.to(context, data.amount, data.order_id);
        finish();
    }

    public void onOrderSaveFail() {
        saving = false;
    }

    public static void to(Activity activity, String id) {
        Router.newIntent(activity).to(GoodsOrderPreviewActivity.class)
                .putString("id", id)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_order_preview;
    }

    @Override
    public GoodsOrderPreviewPresenter newPresenter() {
        return new GoodsOrderPreviewPresenter();
    }

    @OnClick({R.id.ivBack, R.id.tvOrderComfirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvOrderComfirm:
                if (saving) return;
                String name = etUserName.getText().toString();
                String phone = etUserPhone.getText().toString();
                String qq = etUserQQ.getText().toString();
                String wx = etUserWechat.getText().toString();
                // The checks run in this order: name, phone empty, phone format, QQ, WeChat. The
                // first check to fail shows a toast and returns with saving still false. For
                // example, a filled name with an empty phone shows the empty-phone message and
                // sends nothing.
                if (Kits.Empty.check(name)) {
                    showTs("姓名不能为空");
                    return;
                }
                if (Kits.Empty.check(phone)) {
                    showTs("电话不能为空");
                    return;
                }
                if (!Kits.Regular.isPhoneNumber(phone)) {
                    showTs("手机格式不正确，重新输入");
                    return;
                }
                if (Kits.Empty.check(qq)) {
                    showTs("QQ不能为空");
                    return;
                }
                if (Kits.Empty.check(wx)) {
                    showTs("微信不能为空");
                    return;
                }
                // The flag is set just before the request, so the guard above applies to any click
                // that follows.
                saving = true;
                getPresenter().orderTradeSave(id, name, phone, qq, wx);
                break;
        }
    }
}
