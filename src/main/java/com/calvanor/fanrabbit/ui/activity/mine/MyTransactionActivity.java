/*
 * Shows the user's transactions as three pages in a ViewPager: bought, sold and published. Each
 * page has a custom tab view. Callers open it through one of two static launchers. The second
 * launcher passes a starting page index and a child index, and the child index goes only to the
 * published-page fragment. initData sets the title and then calls initFragment, which builds the
 * pages, the adapter and the tabs from the bound views.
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
import com.calvanor.fanrabbit.ui.fragment.mine.MyTransactionBuyFragment;
import com.calvanor.fanrabbit.ui.fragment.mine.MyTransactionReleaseFragment;
import com.calvanor.fanrabbit.ui.fragment.mine.MyTransactionSellFragment;
import com.calvanor.fanrabbit.ui.presenter.mine.MyTransactionPresenter;

import java.util.ArrayList;
import java.util.List;

public class MyTransactionActivity extends BaseActivity<MyTransactionPresenter> {

    @BindView(R.id.tb_index_menu)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    /**
     * Holds the pages in tab order, so a list index equals a tab position. initFragment fills it,
     * and MyAdapter.getItem reads from it directly.
     */
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_transaction;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText("我的交易");
        initFragment();
    }

    /**
     * No extras are passed, so initFragment's defaults of 0 open the first page, "bought".
     */
    public static void toMyTransactionActivity(Activity activity){
        Router.newIntent(activity)
                .to(MyTransactionActivity.class)
                .launch();
    }
    /**
     * The extra keys must match the ones initFragment reads. For example, (activity, 2, 1) opens
     * the published page and passes 1 to MyTransactionReleaseFragment.newInstance.
     */
    public static void toMyTransactionActivity2(Activity activity,int currentSelect,int childSelect){
        Router.newIntent(activity)
                .to(MyTransactionActivity.class)
                .putInt("current_select",currentSelect)
                .putInt("child_select",childSelect)
                .launch();
    }

    @Override
    public MyTransactionPresenter newPresenter() {
        return new MyTransactionPresenter();
    }

    private void  initFragment(){
        String[] tabTitles = new String[]{"我买到的","我卖出的","我发布的"};
        int currentSelect = getIntent().getIntExtra("current_select", 0);
        int childSelect = getIntent().getIntExtra("child_select", 0);
        fragmentList.add( MyTransactionBuyFragment.newInstance());
        fragmentList.add( MyTransactionSellFragment.newInstance());
        fragmentList.add( MyTransactionReleaseFragment.newInstance(childSelect));
        MyAdapter myAdapter = new MyAdapter(getSupportFragmentManager(), fragmentList, tabTitles);
        viewPager.setAdapter(myAdapter);
        // A limit of 2 with three pages keeps every page's fragment alive whichever page is shown.
        viewPager.setOffscreenPageLimit(2);
        // The page is set before setupWithViewPager, so the tab layout selects the matching tab
        // when it builds its tabs.
        viewPager.setCurrentItem(currentSelect);
        tabLayout.setupWithViewPager(viewPager);
        // Custom views are attached after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter's titles.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(myAdapter.getTabView(i));
            }
        }
        // The current tab's custom view is marked selected, so it matches the page shown.
        TabLayout.Tab tabAt = tabLayout.getTabAt(viewPager.getCurrentItem());
        if (tabAt != null && tabAt.getCustomView() != null) {
            tabAt.getCustomView().setSelected(true);
        }
    }

    /**
     * Keeps its own reference to the titles for building tab views. getItem reads the outer
     * fragmentList rather than the list passed to the superclass.
     */
    class MyAdapter extends XFragmentAdapter{
        String[] titles;
        public MyAdapter(FragmentManager fm, List<Fragment> list, String[] titles) {
            super(fm, list, titles);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
        private View getTabView(int position) {
            // The view is inflated with no parent. TabLayout attaches it when it becomes the tab's
            // custom view.
            View view = LayoutInflater.from(context).inflate(R.layout.guide_tab_layout, null);
            TextView tvTitle = (TextView) view.findViewById(R.id.textView);
            tvTitle.setText(titles[position]);
            ImageView img = (ImageView) view.findViewById(R.id.imageView);
            img.setImageResource(R.drawable.sl_guide_tab);
            return view;
        }


    }
}
