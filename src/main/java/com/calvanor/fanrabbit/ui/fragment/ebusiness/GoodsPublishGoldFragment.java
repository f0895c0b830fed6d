/*
 * Collects a gold listing's count, price, game password and description, checks them in a fixed
 * order, and passes them to the presenter with the game id, server id and account held in
 * GoodsPublishActivity.argObj. initData must copy argObj before the next-step button is handled,
 * because onClick reads serverId, gameId and account from it. The two public onGoodsPublish
 * methods dismiss the loading dialog and report the outcome to the user.
 */
package com.calvanor.fanrabbit.ui.fragment.ebusiness;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.context.ApiUrl;
import com.calvanor.fanrabbit.domain.localbean.GoodsGoldBean;
import com.calvanor.fanrabbit.ui.activity.CommonWebActivity;
import com.calvanor.fanrabbit.ui.activity.ebusiness.GoodsPublishActivity;
import com.calvanor.fanrabbit.ui.activity.mine.MyTransactionActivity;
import com.calvanor.fanrabbit.ui.presenter.ebusiness.GoodsPublishGoldPresenter;
import com.calvanor.fanrabbit.utils.NavHelper;
import com.calvanor.fanrabbit.widget.ClearableEditor;

public class GoodsPublishGoldFragment extends BaseFragment<GoodsPublishGoldPresenter> {
    @BindView(R.id.ceGoldCount)
    ClearableEditor ceGoldCount;
    @BindView(R.id.ceGoldPrice)
    ClearableEditor ceGoldPrice;
    @BindView(R.id.ceGamePassword)
    ClearableEditor ceGamePassword;
    @BindView(R.id.ceGoldDesc)
    ClearableEditor ceGoldDesc;

    /**
     * A reference to the static GoodsPublishActivity.argObj, taken in initData.
     */
    private GoodsPublishActivity.ArgObj argObj;

    public static GoodsPublishGoldFragment newInstance() {
        return new GoodsPublishGoldFragment();
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        // The count accepts digits only; the price also accepts a decimal point.
        ceGoldCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        ceGoldPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        argObj = GoodsPublishActivity.argObj;
    }

    @OnClick({R.id.tv_goods_publish_next_step, R.id.tvGoldTradeInfo})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_goods_publish_next_step:
                // The first failed check shows one toast and returns, so publishGoods runs only
                // after every field passes.
                if (Kits.Empty.check(argObj.serverId)) {
                    showTs("请选择区服");
                    return;
                }
                String goldCount = ceGoldCount.getText();
                String goldPrice = ceGoldPrice.getText().toString();
                String gamePassword = ceGamePassword.getText();
                String goldDesc = ceGoldDesc.getText();
                // This test catches only the literal text "0"; input such as "00" passes it and is
                // then rejected by the count < 1000 check.
                if (Kits.Empty.check(goldCount) || "0".equals(goldCount)) {
                    showTs("数量不能为空");
                    return;
                }
                int count;
                try {
                    // Digit-only input can still overflow int, for example "99999999999", and that
                    // case lands in the catch.
                    count = Integer.parseInt(goldCount);
                } catch (NumberFormatException e) {
                    showTs("请输入正确数量");
                    return;
                }
                // The minimum is 1000 units: "999" is rejected and "1000" passes.
                if (count < 1000) {
                    showTs("数量不能低于1000");
                    return;
                }
                // parsePrice turns unparsable text into 0, so both "." and "0.00" fail the > 0
                // test.
                if (Kits.Empty.check(goldPrice) || parsePrice(goldPrice) <= 0) {
                    showTs("请输入正确价格");
                    return;
                }
                if (Kits.Empty.check(gamePassword)) {
                    showTs("密码不能为空");
                    return;
                }
                if (Kits.Empty.check(goldDesc)) {
                    showTs("商品描述不能为空");
                    return;
                }
                // The bean carries the raw count and price strings, not the parsed numbers; the
                // password goes to the presenter as a separate argument.
                GoodsGoldBean goodsBean = new GoodsGoldBean();
                goodsBean.setGold_num(goldCount);
                goodsBean.setTotal_price(goldPrice);
                goodsBean.setGoods_detail(goldDesc);
                getPresenter().publishGoods(argObj.gameId, argObj.serverId, argObj.account, gamePassword, goodsBean);
                break;
            case R.id.tvGoldTradeInfo:
                NavHelper.startActivity(getActivity(),
                        CommonWebActivity.class,
                        CommonWebActivity.getBundle(ApiUrl.getApiFullUrl("app/web/trade/gold-rule")));
                break;
        }
    }

    /**
     * Returns 0 for any text Float.parseFloat rejects, which lets the caller handle bad input and
     * non-positive prices with one test.
     */
    private static float parsePrice(String price) {
        try {
            return Float.parseFloat(price);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public GoodsPublishGoldPresenter newPresenter() {
        return new GoodsPublishGoldPresenter();
    }

    /**
     * Opens the transaction list with two fixed arguments, then finishes the publishing activity.
     */
    public void onGoodsPublishSucc() {
        dismissLoadingDialog();
        Toast.makeText(getContext(), "发布成功", Toast.LENGTH_SHORT).show();
        MyTransactionActivity.toMyTransactionActivity2(context, 2, 1);
        getActivity().finish();
    }

    public void onGoodsPublishError(String errorMsg) {
        dismissLoadingDialog();
        // When no message is supplied, a default failure text is shown in its place.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "发布失败";
        }
        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_publish_gold;
    }
}
