/*
 * Builds a three-tab pager of game lists, each tab's fragment created with its tab index, and ties
 * the tab strip to the pager. It opens on the tab named by the intent's index extra. The
 * off-screen limit equals the tab count, so all three lists stay loaded while the user switches
 * tabs.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.fragment.mine.MyGameListFragment;
import com.calvanor.fanrabbit.ui.presenter.message.MyGamePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's games in three tabs, each a MyGameListFragment: played (0), liked (1), booked (2).
 */
public class MyGameActivity extends BaseActivity<MyGamePresenter> {

    @BindView(R.id.tl_my_game_menu)
    TabLayout mTlMyGameMenu;
    @BindView(R.id.vp_my_game_container)
    ViewPager mVpMyGameContainer;

    /**
     * Opens the page of that index; an index past the last tab (callers pass 3 after a booking)
     * opens the last one, the booked games.
     */
    public static void toMyGamePage(Activity activity, int index) {
        Router.newIntent(activity).to(MyGameActivity.class).putInt("index", index).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_my_game));
        List<String> titles = Arrays.asList("玩过", "喜欢", "预约");
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            // The loop index becomes the fragment's list kind, so reordering titles changes which
            // list each tab shows.
            fragments.add(MyGameListFragment.newInstance(i));
        }
        mVpMyGameContainer.setOffscreenPageLimit(titles.size());
        mVpMyGameContainer.setAdapter(new XFragmentAdapter(getSupportFragmentManager(), fragments,
                titles.toArray(new String[0])));
        // Called after setAdapter so the tab strip can take its titles from the adapter.
        mTlMyGameMenu.setupWithViewPager(mVpMyGameContainer);
        int index = getIntent().getIntExtra("index", 0);
        // Clamps into 0..2. A missing extra gives 0, 3 gives 2, and a negative index gives 0.
        mVpMyGameContainer.setCurrentItem(Math.max(0, Math.min(index, titles.size() - 1)));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_game;
    }

    @Override
    public MyGamePresenter newPresenter() {
        return new MyGamePresenter();
    }
}
