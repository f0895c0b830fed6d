/*
 * Shows a two-tab wallet history screen, one tab of cash records and one of coin records, and
 * reruns one tab's query when a filter result arrives on the event bus. initData subscribes to
 * WalletRecordSelectEvent and then builds the tabs. The filter button stores the selected tab
 * index in pageType and opens WalletRecordSelectActivity. Each event that arrives later copies its
 * date range and type into the fragment that pageType picks and calls dataGet on it. Each fragment
 * is created once per activity and is shared by the pager adapter and the event handler.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.log.XLog;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;
import com.calvanor.fanrabbit.domain.event.WalletRecordSelectEvent;

import java.util.ArrayList;
import java.util.List;

public class WalletRecordActivity extends BaseActivity<WalletRecordActivity.MyPresenter> {

    @BindView(R.id.tb_index_menu)
    TabLayout tabLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * The pager and the event handler both use these two instances, so a filter result updates the
     * fragment that is actually on screen.
     */
    CashRecordFragment cashRecordFragment = new CashRecordFragment();
    CoinRecordFragment coinRecordFragment = new CoinRecordFragment();

    /**
     * Tab index saved when the filter screen was last opened: 0 sends filter events to the cash
     * fragment and 1 to the coin fragment. It stays 0 until the filter button is pressed.
     */
    int pageType = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        // bindToLifecycle ties the subscription to the activity's lifecycle, so events stop
        // reaching the fragments once the activity goes away.
        registerSelectEvent();
        initFragmentTab();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @OnClick({R.id.ivBack, R.id.tvFilter})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvFilter:
                // The tab is read when filter is pressed, not when the result comes back, so the
                // filter applies to the tab that was open at that moment. For example, pressing it
                // on tab 1 sends the later result to coinRecordFragment.
                pageType = tabLayout.getSelectedTabPosition();
                WalletRecordSelectActivity.to(context, pageType);
                break;
            default:
                break;
        }
    }

    @Override
    public MyPresenter newPresenter() {
        return new MyPresenter();
    }



    public static void to(Context context) {
        context.startActivity(new Intent(context, WalletRecordActivity.class));
    }

    public void initFragmentTab() {
        List<Fragment> tabFragments = new ArrayList<>();
        // The titles are in the same order as tabFragments. getTabView reads titles[position], so
        // the two must keep the same length and order.
        String[] contents = {"现金明细", "石币明细"};
        tabFragments.add(cashRecordFragment);
        tabFragments.add(coinRecordFragment);

        MyAdapter pagerAdapter = new MyAdapter(getSupportFragmentManager(), tabFragments, contents);

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so the custom-view loop below only
        // finds tabs after this call.
        tabLayout.setupWithViewPager(viewPager);
        // With a limit of 1 and only two pages, both fragments stay alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(1);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(pagerAdapter.getTabView(i));
        }

        // Marks the first tab's custom view as selected so it shows the selected look before the
        // user changes tabs.
        tabLayout.getTabAt(0).getCustomView().setSelected(true);
    }

    private void registerSelectEvent() {
        BusProvider.getBus().toFlowable(WalletRecordSelectEvent.class)
                .compose(bindToLifecycle())
                .subscribe(event -> {
                    XLog.e("收到了请求 type=>" + event.getType() + ", start=>" + event.getDateStart() + ", end=>" + event.getDateEnd() );

                    String dateStart = event.getDateStart();
                    String dateEnd = event.getDateEnd();
                    String type = event.getType();

                    // A pageType other than 0 or 1 drops the event and no fragment reloads.
                    if (pageType == 0) {
                        cashRecordFragment.dateStart = dateStart;
                        cashRecordFragment.dateEnd = dateEnd;
                        cashRecordFragment.type = type;
                        cashRecordFragment.dataGet();
                    } else if (pageType == 1) {
                        coinRecordFragment.dateStart = dateStart;
                        coinRecordFragment.dateEnd = dateEnd;
                        coinRecordFragment.type = type;
                        coinRecordFragment.dataGet();
                    }
                });
    }


    class MyPresenter extends BasePresenter<WalletRecordActivity> {
    }


    /**
     * Pager adapter that keeps its own reference to the titles so it can build a custom view for
     * each tab.
     */
    class MyAdapter extends XFragmentAdapter {
        String[] titles;
        public MyAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {
            super(fragmentManager, fragments, titles);
            this.titles = titles;
        }

        private View getTabView(int position) {
            // Inflated with no parent because setCustomView attaches it to the tab.
            View view = LayoutInflater.from(context).inflate(R.layout.guide_tab_layout, null);
            TextView title = (TextView) view.findViewById(R.id.textView);
            title.setText(titles[position]);
            ImageView img = (ImageView) view.findViewById(R.id.imageView);
            img.setImageResource(R.drawable.sl_guide_tab);
            return view;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_record;
    }
}
