/*
 * Builds a tabbed pager whose tabs come from the my_gift_types string array. It creates one
 * MyGiftsFragment per entry and passes each a 1-based type code as a string. The tab count follows
 * the resource, so adding an entry adds a tab with the next code.
 */
package com.calvanor.fanrabbit.ui.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.calvanor.fanrabbit.R;
import com.calvanor.fanrabbit.base.BaseActivity;
import com.calvanor.fanrabbit.ui.fragment.mine.MyGiftsFragment;
import com.calvanor.fanrabbit.ui.presenter.mine.MyGiftPackagePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's gift packages, one MyGiftsFragment tab per type (category 1 gift, 2 activation code,
 * 3 top-up card, 4 merchandise); a row opens the gift's detail.
 */
public class MyGiftPackageActivity extends BaseActivity<MyGiftPackagePresenter> {

    public static void toMyGiftPackageActivity(Activity activity) {
        Router.newIntent(activity).to(MyGiftPackageActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_my_gifts));
        String[] titles = getResources().getStringArray(R.array.my_gift_types);
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            // Codes start at 1, so the first title gets "1" and the fourth "4"; the array order
            // must stay in step with these codes.
            fragments.add(MyGiftsFragment.newInstance(String.valueOf(i + 1)));
        }
        ViewPager pager = findViewById(R.id.vp_my_gifts);
        pager.setAdapter(new XFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // Keeps every page loaded, one per title, so switching tabs does not rebuild the lists.
        pager.setOffscreenPageLimit(titles.length);
        ((TabLayout) findViewById(R.id.tl_my_gifts)).setupWithViewPager(pager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gift_package;
    }

    @Override
    public MyGiftPackagePresenter newPresenter() {
        return new MyGiftPackagePresenter();
    }
}
