/*
 * Screen titled as an order confirmation that only reads the id it was launched with and closes on
 * the back button. It is started through to(), which stores the id under the extra key "id" that
 * initData reads back. A launch without that extra leaves id null. The screen reuses the order
 * preview layout.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.presenter.gamedetail.GameDetailPresenter;

public class GoodsOrderPayActivity extends BaseActivity<GameDetailPresenter> {


    private String id;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("确认订单");
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public static void to(Activity activity, String id) {
        Router.newIntent(activity).to(GoodsOrderPayActivity.class)
                .putString("id", id)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_order_preview;
    }

    @Override
    public GameDetailPresenter newPresenter() {
        return new GameDetailPresenter();
    }

    /**
     * Only ivBack is bound to this handler, so the switch has a single case.
     */
    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }
}
