/*
 * Pages a ViewPager through full-size images, with one BigImageFragment per image string, and
 * passes the local-load flag on to each fragment. updateData rebuilds the whole fragment list and
 * notifies the pager, so the pages always match the latest list.
 */
package com.calvanor.fanrabbit.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.calvanor.fanrabbit.ui.fragment.comm.BigImageFragment;

import java.util.ArrayList;
import java.util.List;

public class BigImageAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> mFragmentList;
    private boolean islocalLoad = false;

    public BigImageAdapter(FragmentManager fm, List<String> images, boolean islocalLoad) {
        super(fm);
        // The flag is stored before updateData runs because each new fragment is created with it.
        this.islocalLoad = islocalLoad;
        updateData(images);

    }

    /**
     * Builds a fresh list holding one fragment per entry, in the same order; an empty list gives a
     * pager with zero pages.
     */
    public void updateData(List<String> datas) {
        ArrayList<Fragment> fragments = new ArrayList<>();
        for (int i = 0, size = datas.size(); i < size; i++) {
            fragments.add(BigImageFragment.newInstance(datas.get(i), islocalLoad));
        }
        setFragmentList(fragments);
    }

    private void setFragmentList(ArrayList<Fragment> fragments) {
        // The field is null only on the first call, from the constructor; after that the old list
        // is cleared before it is replaced.
        if (mFragmentList != null) {
            mFragmentList.clear();
        }
        mFragmentList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    /**
     * POSITION_NONE makes the pager treat every existing page as removed on notifyDataSetChanged,
     * so pages are rebuilt from the new list.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
