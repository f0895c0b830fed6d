/*
 * Confirm-order screen for gold goods. initData sends the goods id to the presenter.
 * onGoodsTradeBuySuccess fills the cover, name, zone and prices, stores the customer-service QQ
 * number and builds the village picker; onGoodsTradeBuyFail closes the screen. Picking a village
 * stores its id, confirming submits the form fields through the presenter, and onOrderSaveSuccess
 * moves on to payment selection with the returned amount and order id, then closes this screen.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GoodsBean;
import com.calvanor.fanrabbit.domain.impl.OrderBean;
import com.calvanor.fanrabbit.domain.localbean.PickerSimpleBean;
import com.calvanor.fanrabbit.helper.PickerHelper;
import com.calvanor.fanrabbit.ui.presenter.trade.GoodsGoldOrderPreviewPresenter;
import com.calvanor.fanrabbit.utils.GlideUtil;
import com.calvanor.fanrabbit.utils.QQUtil;

import java.util.List;

public class GoodsGoldOrderPreviewActivity extends BaseActivity<GoodsGoldOrderPreviewPresenter> {


    @BindView(R.id.ivCover)
    ImageView ivCover;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.etUserQQ)
    EditText etUserQQ;
    @BindView(R.id.etLine)
    EditText etLine;
    @BindView(R.id.tvVillage)
    TextView tvVillage;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.etStandName)
    EditText etStandName;
    @BindView(R.id.etFeedback)
    EditText etFeedback;
    @BindView(R.id.tvZone)
    TextView tvZone;
    @BindView(R.id.tvOrderPrice)
    TextView tvOrderPrice;
    @BindView(R.id.tvRealPrice)
    TextView tvRealPrice;

    private String id;
    /**
     * Customer-service QQ number from the loaded goods; it is null until loading succeeds.
     */
    String serverQQ;
    /**
     * Built only when villages arrive; it stays null otherwise.
     */
    private OptionsPickerView pickerView;
    /**
     * Id of the picked village; it is null until the user picks one and is sent as it stands on
     * confirm.
     */
    String villageId;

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

    @Override
    public GoodsGoldOrderPreviewPresenter newPresenter() {
        return new GoodsGoldOrderPreviewPresenter();
    }

    public void onGoodsTradeBuySuccess(GoodsBean bean) {
        if (bean == null) return;
        GlideUtil.loadNormalImage(context, bean.goods_img_url, ivCover);
        tvGoodsName.setText(bean.goods_name);
        tvGoodsPrice.setText("￥" + bean.goods_price);
        tvZone.setText(bean.zone_name);
        tvOrderPrice.setText("￥" + bean.goods_price);
        // The paid amount is the goods price itself: a price of 50 shows ￥50 in all three price
        // views.
        tvRealPrice.setText("实付金额   ￥" + bean.goods_price);
        serverQQ = bean.customer_qq;
        setVillageData(bean.village);
    }


    public void onGoodsTradeBuyFail() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_gold_order_preview;
    }

    /**
     * Hands the new order to payment selection, then finishes so back does not return to the
     * submitted form.
     */
    public void onOrderSaveSuccess(OrderBean bean) {
        GoodsTradePaySelectActivity.to(context, bean.amount, bean.order_id);


        finish();
    }

    public void onOrderSaveFail() {
    }

    /**
     * A null or empty list shows a toast and leaves pickerView null, so tapping the village field
     * then does nothing.
     */
    public void setVillageData(List<GoodsBean.VillageBean> villageBeans) {
        if (villageBeans == null || villageBeans.size() == 0) {
            showTs("暂无选择");
            return;
        }
        // The presenter turns the villages into picker rows, and each row's extra data is the
        // VillageBean that the callback casts back.
        final List<PickerSimpleBean> pickerList = getPresenter().parseVillagePickerDatas(villageBeans);


        pickerView = PickerHelper.getCommonStyleOptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            // 返回的分别是三个级别的选中位置
            GoodsBean.VillageBean obj = (GoodsBean.VillageBean) pickerList.get(options1).getExtraData();
            // Only the first-level position is used: the village name is shown and its id is kept
            // for the order.
            tvVillage.setText(obj.name);
            villageId=obj.id;

        }).build();
        pickerView.setPicker(pickerList);

    }
    public static void to(Activity activity, String goodsId) {
        Router.newIntent(activity)
                .to(GoodsGoldOrderPreviewActivity.class)
                .putString("id", goodsId)
                .launch();
    }
    @OnClick({R.id.ivBack, R.id.tvOrderComfirm,R.id.tvVillage,R.id.tvServerContact})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tvServerContact:
                if (QQUtil.isQQClientAvailable(context)) {
                    // The URI opens a chat with the stored service number in the installed QQ
                    // client.
                    final String qqUrl = "mqqwpa://im/chat?chat_type=crm&uin=" + serverQQ;
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(qqUrl)));
                } else {
                    showTs("您还没有安装QQ，请先安装QQ客户端");
                    // Without the client, a toast is shown and QQUtil opens the QQ app's details
                    // page.
                    QQUtil.launchAppDetail("com.tencent.mobileqq", "",context);
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvVillage:
                // the picker is only built once village data has arrived
                if (pickerView != null) {
                    pickerView.show();
                }
                break;
            // Only QQ is required; the other fields may be empty and are passed along as typed.
            case R.id.tvOrderComfirm:
                String qq=etUserQQ.getText().toString();
                String code = etLine.getText().toString();
                String address = etAddress.getText().toString();
                String username = etUserName.getText().toString();

                //韭菜号
                String standName = etStandName.getText().toString();
                //反馈
                String feedback = etFeedback.getText().toString();
                // An empty QQ field stops submission with a toast.
                if (Kits.Empty.check(qq)){
                    showTs("QQ不能为空");
                    return;
                }

                getPresenter().orderGoldTradeSave(id+"",qq,code ,villageId ,address , standName ,feedback,username);
                break;
        }
    }
}
