// Stand-in for YViewPager (cn.youngkaaa.yviewpager), not served here: only the members the app calls.
package cn.youngkaaa.yviewpager;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public abstract class YFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
    public YFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
