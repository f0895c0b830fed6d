/*
 * Shows one goods listing. initData passes the goods id from the launching intent to the
 * presenter, which answers through onGoodsDetailSuccess with a GoodsDetailBean. That callback
 * fills the image banner, name, price, count and type. It also sets the buy button from the goods
 * status and the seller, and builds two tabs whose fragments depend on goods_big_type_id. The
 * stored goods_big_type_id later decides which order preview the buy button opens, and the stored
 * bean feeds the trade-type dialog. Both keep their defaults (type 1, no bean) until the callback
 * has run.
 */
package com.calvanor.fanrabbit.ui.fragment.trade;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.domain.impl.GoodsDetailBean;
import com.calvanor.fanrabbit.domain.impl.UserInfoBean;
import com.calvanor.fanrabbit.ui.activity.photobrowse.ImageBrowseActivity;
import com.calvanor.fanrabbit.ui.dialog.SimpleNoTitleDialog;
import com.calvanor.fanrabbit.ui.presenter.trade.GoodsDetailPresenter;
import com.calvanor.fanrabbit.utils.BaseDimenUtil;
import com.calvanor.fanrabbit.utils.CommUtils;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;
import com.calvanor.fanrabbit.utils.holder.GoodsHeaderBannerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailActivity extends BaseActivity<GoodsDetailPresenter> {
    @BindView(R.id.convenienBanner)
    ConvenientBanner<String> banner;
    @BindView(R.id.tvGoodsName)
    TextView tvGoodsName;
    @BindView(R.id.tvGoodsPrice)
    TextView tvGoodsPrice;
    @BindView(R.id.tvGoodsCount)
    TextView tvGoodsCount;
    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;
    @BindView(R.id.tvTradeType)
    TextView tvTradeType;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivTypeInfo)
    ImageView ivTypeInfo;

    /**
     * Goods id from the launch intent, reused when an order preview is opened.
     */
    private String id;
    // 1 = common goods, 2 = gold goods
    int goods_big_type_id = 1;
/**
 * Last bean received; it stays null until onGoodsDetailSuccess runs, and the ivTypeInfo click
 * checks for that.
 */
private GoodsDetailBean goodsDetailBean;
    /**
     * Starts this screen with the goods id under the "id" extra, the key initData reads back.
     */
    public static void to(Activity activity, String goodsId) {
        Router.newIntent(activity)
                .to(GoodsDetailActivity.class)
                .putString("id", goodsId)
                .launch();
    }

    /**
     * Screen width in pixels, read once in initData and used only to size the banner.
     */
    private int bannerWidth;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("商品详情");
        bannerWidth = BaseDimenUtil.getScreenWidth(context);
        id = getIntent().getStringExtra("id");
        // Loading is asynchronous, so nothing is filled in until the presenter calls
        // onGoodsDetailSuccess.
        getPresenter().goodsDetail(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public GoodsDetailPresenter newPresenter() {
        return new GoodsDetailPresenter();
    }

    /**
     * Sizes the banner to the screen width at a 7:4 aspect, sets indicators and auto-turning, and
     * makes each page open the image browser at its own position.
     */
    private void setBannerData(final ArrayList<String> localImages) {
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.width = bannerWidth;
        // Integer math: on a 1080 px wide screen the height is 1080 * 4 / 7 = 617 px.
        layoutParams.height = bannerWidth * 4 / 7;
        banner.setLayoutParams(layoutParams);

        banner.setPageIndicator(new int[]{R.drawable.indicator_circle_white, R.drawable.indicator_circle_check})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);


        banner.setPointViewVisible(true);
        // Pages advance every 2000 ms; this is undone below when there is only one image.
        banner.startTurning(2000);
        banner.setPages(GoodsHeaderBannerHolder::new, localImages);
        // Tapping page i opens the whole image list in the browser, starting at i.
        banner.setOnItemClickListener(position -> ImageBrowseActivity.toBrowse(GoodsDetailActivity.this, localImages, position));
        // With a single image there is nothing to turn to, so turning and swiping are switched off
        // and a tap on the banner opens the browser at index 0.
        if (localImages != null && localImages.size() == 1) {
            banner.stopTurning();
            banner.getViewPager().setCanScroll(false);
            banner.setOnClickListener(v -> ImageBrowseActivity.toBrowse(GoodsDetailActivity.this, localImages, 0));
        }
    }

    /**
     * A null bean is ignored and leaves the screen unfilled. The type must be stored before the
     * branches below and doInitFragment read it.
     */
    public void onGoodsDetailSuccess(GoodsDetailBean goodsDetailBean) {
        if (goodsDetailBean == null) return;
        this.goodsDetailBean = goodsDetailBean;
        goods_big_type_id = this.goodsDetailBean.goods_big_type_id;
        // Without image URLs the banner keeps its layout size and gets no pages.
        if (goodsDetailBean.goods_img_url != null) {
            setBannerData(goodsDetailBean.goods_img_url);
        }

        tvGoodsName.setText(goodsDetailBean.goods_title);
        // For a price of 99 this shows ￥99.
        tvGoodsPrice.setText("￥" + goodsDetailBean.goods_price);

        // Gold goods (type 2) show gold_num and goods_big_type. Common goods (type 1) show
        // goods_num with a unit suffix and goods_type. Any other type leaves both views as they
        // were.
        if (2 == goods_big_type_id) {
            tvGoodsCount.setText(goodsDetailBean.gold_num + "");
            tvGoodsType.setText(goodsDetailBean.goods_big_type);
        } else if (1 == goods_big_type_id) {
            tvGoodsCount.setText(goodsDetailBean.goods_num + "件");
            tvGoodsType.setText(goodsDetailBean.goods_type);
        }
        initGoodsStatus(goodsDetailBean);
        doInitFragment(goodsDetailBean);
    }

    /**
     * The status code picks a label from the map. Only status 1 or 6 enables the button, and that
     * also relabels it as the buy action.
     */
    private void initGoodsStatus(GoodsDetailBean bean) {
        Map<Integer, String> map = new HashMap<>();
        map.put(0, "审核中");
        map.put(1, "在售中");
        map.put(2, "已售出");
        map.put(3, "已下架");
        map.put(4, "审核失败");
        map.put(5, "已删除");

        map.put(6, "待付款");
        // A status outside 0 to 6 gets null from the map instead of a label.
        tvBuy.setText(map.get(bean.goods_status));
        if (1 == bean.goods_status || 6 == bean.goods_status) {
            setBuyBtnStatus(true);
            tvBuy.setText("立即购买");
        } else {
            setBuyBtnStatus(false);
        }
        //判断是否是卖家如果是卖家不显示购买按钮
        UserInfoBean user = UserInfoManager.getUser();
        // This check runs last, so it overrides the status result: the logged-in seller gets a
        // disabled, hidden button whatever the status. With no user, the status result stands.
        if (user != null && user.getId().equals(bean.seller_id)) {
            setBuyBtnStatus(false);
            tvBuy.setVisibility(View.GONE);
        }
    }

    private void setBuyBtnStatus(boolean b) {
        tvBuy.setEnabled(b);
    }

    /**
     * Gold goods get the gold fragments and common goods get the others. In both cases only the
     * description fragment receives the bean.
     */
    private void doInitFragment(GoodsDetailBean bean) {
        String[] titles = new String[]{"商品描述", "交易说明"};
        List<Fragment> fragments = new ArrayList<>();
        if (2 == goods_big_type_id) {
            fragments.add(GoodsGoldDescFragment.newInstance(bean));
            fragments.add(GoodsGoldTradeInfoFragment.newInstance());
        } else if (1 == goods_big_type_id) {
            fragments.add(GoodsDescFragment.newInstance(bean));
            fragments.add(GoodsTradeInfoFragment.newInstance());
        }
        viewPager.setAdapter(new XFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // With two fragments the limit is 1, so the other page is kept alive and both tabs stay
        // loaded.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        // setupWithViewPager takes the tab titles from the adapter set just above, so the adapter
        // must come first.
        tabLayout.setupWithViewPager(viewPager);
        CommUtils.setIndicator(tabLayout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @OnClick({R.id.ivTypeInfo,R.id.ivBack, R.id.tvBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivTypeInfo:
                // The dialog is offered only once detail data has arrived.
                if (goodsDetailBean == null) break;
                showTradeInfo(goodsDetailBean.trade_type+"交易");
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBuy:
                // Opens the order preview matching the stored type, passing the goods id. If
                // detail data never arrived, the default type 1 picks the common preview.
                if (2 == goods_big_type_id) {
                    GoodsGoldOrderPreviewActivity.to(context, id);
                } else if (1 == goods_big_type_id) {
                    GoodsOrderPreviewActivity.to(context, id);
                }

                break;
        }
    }

    /**
     * Inflates the trade-type layout into a dialog without a title, fills its title and text
     * views, and dismisses the dialog when its button is tapped.
     */
    private void showTradeInfo(String type) {
        View contentView = View.inflate(context, R.layout.dialog_trade_type_info, null);
        SimpleNoTitleDialog dialog = new SimpleNoTitleDialog(context)
                .addContentView(contentView);
        dialog.setBtnText("知道了");
        ((TextView) ButterKnife.findById(contentView, R.id.tvTradeTypeTitle)).setText("担保交易");
        ((TextView) ButterKnife.findById(contentView, R.id.tvTradeTypeInfo)).setText("石器盒子提供担保交易保障，支付成功后，" +
                "请买家主动通知客服，随后由客服联系卖家协调发货。");
        dialog.show();
        dialog.addBtnClickListener(v -> dialog.dismiss());
    }
}
