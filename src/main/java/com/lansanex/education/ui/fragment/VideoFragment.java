/*
 * Hosts a ViewPager, inflated from fragment_main, whose single page is a ChatFragment, and logs
 * page selection and scroll-state changes. onCreateView binds the views with ButterKnife and then
 * has initView build the pager. The Unbinder kept from that bind is released in onDestroyView, so
 * the bound views are only valid between those two calls.
 */
package com.lansanex.education.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lansanex.education.R;
import com.lansanex.education.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class VideoFragment extends BaseFragment {

    private static final int NET_ERROR = 0x65;
    private static final int NET_LIST_OK = 0x66;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;
    /**
     * Pages behind the pager adapter, rebuilt each time the view is created. onPageSelected
     * indexes it with the current item, which stays in range because the adapter is built from
     * this same list.
     */
    ArrayList<BaseFragment> fragments;

    public static VideoFragment newInstance() {
        Bundle args = new Bundle();
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding has to come before initView, since initViewpager dereferences the bound
        // viewpager field.
        unbinder = ButterKnife.bind(this, rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void initData() {

    }

    public View initView(View rootView) {
        initViewpager();
        initVideo();
        return rootView;
    }


    private void initViewpager() {
        fragments = new ArrayList<>();
        fragments.add(new ChatFragment());
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        ViewPagerAdapter adapter = new ViewPagerAdapter(fragments, getChildFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i("viewpager===", "onPageSelected====" + position);
                if (fragments != null){
                    BaseFragment baseFragment = fragments.get(viewpager.getCurrentItem());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Log.i("viewpager===", "onPageScrollStateChanged====" + state);
                //页面滚动状态发生变化时

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields that were set by the bind in onCreateView.
        unbinder.unbind();
    }

    private void initVideo() {

    }


}
