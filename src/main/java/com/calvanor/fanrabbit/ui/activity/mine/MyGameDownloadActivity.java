/*
 * Download screen for the user's games. After the title is set, initViewPage fills the bound view
 * pager with a single MyGameListFragment through an XFragmentAdapter. The presenter comes from
 * newPresenter, and any activity can open the screen through the static launcher.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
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
import java.util.List;

public class MyGameDownloadActivity extends BaseActivity<MyGamePresenter> {

    public MyGameDownloadActivity() {
    }

    @BindView(R.id.vp_my_game_container)
    ViewPager mVpMyGameContainer;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_my_game_download));
        initViewPage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_game_download;
    }

    @Override
    public MyGamePresenter newPresenter() {
        return new MyGamePresenter();
    }

    private void initViewPage() {
        List<Fragment> fragmentList=new ArrayList<>();
        // There is only one page, and the argument 0 is passed to the fragment unchanged.
        fragmentList.add(MyGameListFragment.newInstance(0));
        // No title array is given to the adapter.
        mVpMyGameContainer.setAdapter(new XFragmentAdapter(getSupportFragmentManager(), fragmentList, null));
    }

    /**
     * Opens this screen from any activity through the Router, with no extras.
     */
    public static void toMyGameDownloadPage(Activity activity) {
        Router.newIntent(activity).to(MyGameDownloadActivity.class).launch();
    }
}
