package com.calvanor.fanrabbit.ui.fragment.index;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.domain.enums.HomePageTag;
import com.calvanor.fanrabbit.ui.activity.index.MessageCenterActivity;
import com.calvanor.fanrabbit.ui.activity.index.SearchResultActivity;
import com.calvanor.fanrabbit.ui.fragment.HomePageFragment;
import com.calvanor.fanrabbit.ui.presenter.index.IndexPresenter;
import com.calvanor.fanrabbit.utils.cache.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab: a search bar, the message bell with its unread dot, and the recommended feed and
 * game ranking as sub-tabs.
 */
public class IndexFragment extends HomePageFragment<IndexPresenter> {

    @BindView(R.id.tvSearch)
    View mLlIndexSearch;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.ivRead)
    ImageView ivRead;
    @BindView(R.id.tb_index_menu)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public static IndexFragment newInstance(String title) {
        IndexFragment fragment = new IndexFragment();
        fragment.setTitle(title);
        fragment.setHomePageTag(HomePageTag.HOME_INDEX_PAGE);
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    public IndexPresenter newPresenter() {
        return new IndexPresenter();
    }

    @Override
    public int getIconRes() {
        return R.drawable.sl_main_index;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(RecommendFragment.newInstance());
        fragments.add(RankingFragment.newInstance());
        String[] titles = {getString(R.string.text_index_recommend), getString(R.string.text_index_ranking)};
        viewPager.setAdapter(new XFragmentAdapter(getChildFragmentManager(), fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (UserInfoManager.isLogin()) {
            getPresenter().messageUnread();
        } else {
            showUnread(false);
        }
    }

    public void showUnread(boolean unread) {
        ivRead.setVisibility(unread ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSearch:
                SearchResultActivity.toSearchResultActivity(getActivity());
                break;
            case R.id.ivMessage:
                if (getPresenter().judeIsLogin(getActivity())) {
                    MessageCenterActivity.to(getActivity());
                }
                break;
        }
    }
}
