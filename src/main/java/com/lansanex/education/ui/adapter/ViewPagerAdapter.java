/*
 * Serves a fixed list of fragments to a ViewPager by position. The page count is the list size,
 * and each item id is built from the fragment's class name and its position.
 */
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

    /** 同一位置换成别的 fragment（如 MyOrderActivity 的标签页）时作为新页面，不再复用旧页面 */
    @Override
    public long getItemId(int position) {
        // The hash is cast to long before the shift so it cannot wrap as an int; for example, a
        // hash of 1 at position 3 gives 65536 + 3 = 65539.
        return ((long) fragments.get(position).getClass().getName().hashCode() << 16) + position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
