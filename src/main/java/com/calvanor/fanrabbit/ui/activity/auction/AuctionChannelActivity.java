/*
 * Shows an auction channel screen with two swipeable pages, "正在抢拍" (bidding now) and "即将开始"
 * (starting soon), each with a tab above it. initData sets the title text and then calls
 * initFragment. initFragment fills fragmentList and wraps it in the inner adapter. It then links
 * the TabLayout to the ViewPager, gives each tab a custom inflated view and marks the first tab as
 * selected. The inner adapter reads the activity's fragmentList directly, so the list must be
 * filled before the pager asks for pages.
 */
package com.calvanor.fanrabbit.ui.activity.auction;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.fragment.auction.AuctionNowFragment;
import com.calvanor.fanrabbit.ui.fragment.auction.AuctionReadyStartFragment;
import com.calvanor.fanrabbit.ui.presenter.mine.MyTransactionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖频道页面
 */
public class AuctionChannelActivity extends BaseActivity<MyTransactionPresenter> {

    @BindView(R.id.tb_index_menu)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;


    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("拍卖频道");

        initFragment();
    }


    /**
     * Entry point for other screens: it builds an intent for this activity through Router and
     * starts it from the given activity.
     */
    public static void to(Activity activity) {
        Router.newIntent(activity)
                .to(AuctionChannelActivity.class)
                .launch();
    }


    @Override
    public MyTransactionPresenter newPresenter() {
        return new MyTransactionPresenter();
    }

    private void initFragment() {
        String[] titles = {"正在抢拍", "即将开始"};
        fragmentList.add(AuctionNowFragment.newInstance());
        fragmentList.add(AuctionReadyStartFragment.newInstance());

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(),
                fragmentList, titles);

        viewPager.setAdapter(adapter);
        // With a limit of 2 and only two pages, both fragments stay alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(2);

        // setupWithViewPager rebuilds the tabs from the adapter's titles, so the custom views
        // below must be set after this call or they would be thrown away.
        tabLayout.setupWithViewPager(viewPager);// 将tabLayout与viewPager和起来

        // There is one tab per adapter page, so there are two here, and tab i shows titles[i].
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) tab.setCustomView(adapter.getTabView(i));
        }
        TabLayout.Tab tab;
        // Marks the first tab's custom view as selected so its drawable shows the selected state
        // when the screen opens. The checks skip this step if the tab or its view is missing.
        if ((tab = tabLayout.getTabAt(0)) != null && tab.getCustomView() != null) {
            View tabView = (View) tab.getCustomView();
            tabView.setSelected(true);
        }
    }


    /**
     * It is an inner class, so getItem reads the activity's fragmentList rather than the list
     * handed to the superclass.
     */
    class MyAdapter extends XFragmentAdapter {

        String[] titles;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm, fragments, titles);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives AuctionNowFragment and position 1 gives AuctionReadyStartFragment,
            // in the order initFragment added them.
            return fragmentList.get(position);
        }

        private View getTabView(int position) {
            // Each call inflates a new view without a parent; it carries the title at this
            // position and a selector image.
            View view = LayoutInflater.from(context).inflate(R.layout.guide_tab_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.textView);
            textView.setText(titles[position]);

            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            //设置选中drawable
            imageView.setImageResource(R.drawable.sl_guide_tab);
            return view;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_transaction;
    }
}
