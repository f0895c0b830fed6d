/*
 * Shows the description and seller zone of gold goods. newInstance stores the bean in the fragment
 * arguments. initData reads it back and hands it to the inner presenter, which calls
 * initGoodsDetail on this fragment to fill the two text views.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseFragment;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.impl.GoodsDetailBean;

public class GoodsGoldDescFragment extends BaseFragment<GoodsGoldDescFragment.MyPresenter> {


    @BindView(R.id.tvGoodsDesc)
    TextView tvGoodsDesc;
    @BindView(R.id.tvZone)
    TextView tvZone;
    private GoodsDetailBean bean;

    /**
     * The bean travels as a Serializable argument, so it is still there when the fragment is
     * recreated from its arguments.
     */
    public static GoodsGoldDescFragment newInstance(GoodsDetailBean bean) {
        GoodsGoldDescFragment fragment = new GoodsGoldDescFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsDetailBean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments nothing is requested, and the views keep their layout text.
        if (getArguments()!=null){
            bean= (GoodsDetailBean) getArguments().getSerializable("goodsDetailBean");
            getPresenter().getGoodsDetailBean(bean);
        }
    }

    @Override
    public MyPresenter newPresenter() {
        return new MyPresenter();
    }

    public void initGoodsDetail(GoodsDetailBean bean) {
        // A null bean leaves both views untouched.
        if (bean==null) return;
        tvGoodsDesc.setText(bean.goods_detail);
        tvZone.setText(bean.seller_zone_name);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods_gold_desc;
    }


    /**
     * Only passes the bean straight back to the fragment.
     */
    class MyPresenter extends BasePresenter<GoodsGoldDescFragment> {
        public void getGoodsDetailBean(GoodsDetailBean bean) {
            getV().initGoodsDetail(bean);

        }
    }

}
