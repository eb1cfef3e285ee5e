package com.lansanex.education.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;

    public ViewPagerAdapter(List<? extends Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /** Other fragments given in the same places (MyOrderActivity's tabs) are new pages, not the old ones again. */
    @Override
    public long getItemId(int position) {
        return ((long) fragments.get(position).getClass().getName().hashCode() << 16) + position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
