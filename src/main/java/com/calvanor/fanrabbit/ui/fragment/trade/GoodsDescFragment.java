/*
 * Shows the description tab of an item for sale. newInstance stores the GoodsDetailBean in the
 * arguments, and initData hands it to GoodsInfoPresenter. initGoodsDetail then fills the zone, a
 * parameter block and the description text.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.domain.impl.GoodsDetailBean;
import com.calvanor.fanrabbit.ui.presenter.trade.GoodsInfoPresenter;

/**
 * Description tab for item goods: the seller's zone, the item's own fields (equipment name,
 * blessings, rebuilds, experience level, whichever its category has) and the description text.
 */
public class GoodsDescFragment extends BaseFragment<GoodsInfoPresenter> {

    public static GoodsDescFragment newInstance(GoodsDetailBean bean) {
        GoodsDescFragment fragment = new GoodsDescFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsDetailBean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments, nothing is passed to the presenter and the tab stays as inflated.
            getPresenter().getGoodsDetailBean((GoodsDetailBean) getArguments().getSerializable("goodsDetailBean"));
        }
    }

    public void initGoodsDetail(GoodsDetailBean bean) {
        // A null bean leaves all three text views untouched.
        if (bean == null) return;
        ((TextView) mRootView.findViewById(R.id.tvZone)).setText(bean.seller_zone_name);
        // The parameter block lists only the fields that have a value, one per line. For example,
        // equip_name "X" with the other three empty gives just "装备名称：X" followed by a newline.
        StringBuilder params = new StringBuilder();
        appendParam(params, "装备名称", bean.equip_name);
        appendParam(params, "祝福次数", bean.blessing_quantity);
        appendParam(params, "重铸次数", bean.return_count);
        appendParam(params, "经验等级", bean.jyd_level);
        ((TextView) mRootView.findViewById(R.id.tvGoodsParams)).setText(params.toString());
        ((TextView) mRootView.findViewById(R.id.tvGoodsDesc)).setText(bean.goods_detail);
    }

    private static void appendParam(StringBuilder params, String label, String value) {
        // Empty or null values are skipped, so a category without blessings or rebuilds shows no
        // blank line for them. Every appended line, including the last, ends in '\n'.
        if (!TextUtils.isEmpty(value)) {
            params.append(label).append("：").append(value).append('\n');
        }
    }

    @Override
    public GoodsInfoPresenter newPresenter() {
        return new GoodsInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_desc;
    }
}
