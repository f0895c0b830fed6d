/*
 * A FragmentPagerAdapter over a caller-supplied list, whose size is the page count; subclasses
 * supply getItem. Pages released by the pager are torn down only after isDestroy(true) has been
 * called.
 */
package com.calvanor.fanrabbit.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public abstract class MyFragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragmentList;
    private boolean isDestroy = false;

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        fragmentList = list;
    }

    public void isDestroy(boolean tag){
        isDestroy = tag;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public abstract Fragment getItem(int position);

    // 只有允许销毁时才移除页面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // While the flag is false (the default), the base detach step is skipped for this page.
        if (isDestroy){
            super.destroyItem(container, position, object);
        }
    }

}
