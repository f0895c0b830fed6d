/*
 * Shows a wallet screen with two swipeable pages, cash and coin, under a tab strip. The title bar
 * gets a right-hand action that opens the wallet record screen. initData sets up the title bar and
 * then builds the pages: the fragments and their titles go into MyAdapter, and TabLayout is linked
 * to the ViewPager. Each tab then gets a custom view made by the adapter, and the first tab is
 * marked selected. The nested presenter has no behaviour of its own.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity<MyWalletActivity.MyPursePresenter> {

    @BindView(R.id.tb_index_menu)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The right-hand title bar text opens WalletRecordActivity, started from this activity.
        setTitleBarRightMsg("我的钱包", "收支明细", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WalletRecordActivity.to(MyWalletActivity.this);
            }
        });
        // Uses the bound tabLayout and viewPager, so it must run after view binding has assigned
        // them.
        initFragmentTab();
    }

    @Override
    public MyPursePresenter newPresenter() {
        return new MyPursePresenter();
    }

    @OnClick({})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Has no members; it only gives BaseActivity a concrete presenter type to create in
     * newPresenter.
     */
    class MyPursePresenter extends BasePresenter<MyWalletActivity> {
    }

    /**
     * Hands the fragments and titles to XFragmentAdapter and also keeps the titles itself, so
     * getTabView can label the custom tab views.
     */
    class MyAdapter extends XFragmentAdapter {
        String[] titles;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
            super(fm, fragments, titles);
            this.titles = titles;
        }

        /**
         * 给Tab按钮设置图标和文字
         */
        private View getTabView(int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.guide_tab_layout, null);
            TextView tv = (TextView) view.findViewById(R.id.textView);
            tv.setText(titles[position]);
            ImageView img = (ImageView) view.findViewById(R.id.imageView);
            img.setImageResource(R.drawable.sl_guide_tab);
            return view;
        }
    }

    /**
     * 初始化View层Fragment
     */
    public void initFragmentTab() {
        // Fragments and titles are matched by index: titles[0] labels the cash fragment and
        // titles[1] the coin fragment, so the two lists must stay in the same order and length.
        List<Fragment> fragments = new ArrayList<Fragment>();

        String[] titles = new String[2];
        titles[0] = "现金";
        titles[1] = "石币";
        fragments.add(MyCashFragment.newInstance());
        fragments.add(MyCoinFragment.newInstance());

        MyAdapter adapter = new MyAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // setupWithViewPager makes one tab per adapter page, so the loop below visits two tabs
        // here.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setOffscreenPageLimit(1);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            //此处添加自己的布局方法
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // getTabView indexes titles by position, so the tab count must never go beyond the
            // titles array.
            tab.setCustomView(adapter.getTabView(i));
        }
        // Starts the first tab's custom view in the selected state, to match the page the
        // ViewPager opens on.
        View v = tabLayout.getTabAt(0).getCustomView();
        v.setSelected(true);
    }


    /**
     * Opens the wallet screen through Router without extras.
     */
    public static void toMyPurseActivity(Activity from) {
        Router.newIntent(from)
                .to(MyWalletActivity.class)
                .launch();
    }
}
