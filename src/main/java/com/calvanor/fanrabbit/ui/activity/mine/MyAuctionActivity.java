/*
 * Hosts three auction list fragments, for items won, sold and published, in a ViewPager with a
 * TabLayout whose tabs carry custom views. initData sets the title and calls initFragment, which
 * reads an optional starting page and a child index from the launching intent, builds the pages,
 * attaches the adapter and then replaces each tab's view. The static to methods are the entry
 * points that put those intent extras.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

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
import com.calvanor.fanrabbit.ui.fragment.mine.MyAuctionBuyFragment;
import com.calvanor.fanrabbit.ui.fragment.mine.MyAuctionReleaseFragment;
import com.calvanor.fanrabbit.ui.fragment.mine.MyAuctionSellFragment;
import com.calvanor.fanrabbit.ui.presenter.mine.MyTransactionPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 我的拍卖页面
 */
public class MyAuctionActivity extends BaseActivity<MyTransactionPresenter> {

    @BindView(R.id.tb_index_menu)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;

    /**
     * Shared by the activity and MyAdapter.getItem and filled in initFragment; calling
     * initFragment a second time would append three more fragments.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("我的拍卖");
        initFragment();
    }

    public static void to(Activity activity) {
        Router.newIntent(activity).to(MyAuctionActivity.class).launch();
    }

    /**
     * currentSelect is the page index (0 won, 1 sold, 2 published) and childSelect is handed only
     * to the published page's fragment; for example to(activity, 2, 1) opens on the published tab
     * and passes 1 to it.
     */
    public static void to(Activity activity, int currentSelect, int childSelect) {
        Router.newIntent(activity).to(MyAuctionActivity.class).putInt("current_select", currentSelect).putInt("child_select", childSelect).launch();
    }

    @Override
    public MyTransactionPresenter newPresenter() {
        return new MyTransactionPresenter();
    }

    private void initFragment() {
        String[] names = {"我拍到的", "我卖出的", "我发布的"};

        // Both default to 0 when launched through the one-argument to, so that route opens the
        // first tab with child index 0.
        int currentSelect = getIntent().getIntExtra("current_select", 0);
        int childSelect = getIntent().getIntExtra("child_select", 0);
        fragmentList.add(MyAuctionBuyFragment.newInstance());
        fragmentList.add(MyAuctionSellFragment.newInstance());
        fragmentList.add(MyAuctionReleaseFragment.newInstance(childSelect));
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), fragmentList, names);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of two keeps every fragment alive whichever page is shown, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(currentSelect);
        tabLayout.setupWithViewPager(viewPager);
        // setupWithViewPager creates the tabs first, so this loop must follow it; the tab count
        // equals the three titles, keeping titles[position] in range.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(adapter.getTabView(i));
        }

        // Sets the current tab's custom view as selected so its selector drawable shows the selected
        // state.
        TabLayout.Tab currentTab = tabLayout.getTabAt(viewPager.getCurrentItem());
        if (currentTab != null && currentTab.getCustomView() != null)
            currentTab.getCustomView().setSelected(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_transaction;
    }

    class MyAdapter extends XFragmentAdapter {
        String[] titles;

        public MyAdapter(FragmentManager fm, List<Fragment> list, String[] titles) {
            // Kept here as well because getTabView reads each position's label from it.
            super(fm, list, titles);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        private View getTabView(int position) {
            // Inflated with no parent, so the tab supplies the layout params; sl_guide_tab goes on
            // every tab's image so it can follow the selected state set later.
            View view = LayoutInflater.from(context).inflate(R.layout.guide_tab_layout, null);
            TextView textView = (TextView) view.findViewById(R.id.textView);
            textView.setText(titles[position]);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageView);
            imageView.setImageResource(R.drawable.sl_guide_tab);
            return view;
        }
    }
}
