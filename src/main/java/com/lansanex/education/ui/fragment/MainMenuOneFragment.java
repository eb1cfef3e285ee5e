/*
 * Shows a menu layout with six entries, each opening another screen. ButterKnife routes all six
 * ids to onViewClicked. For each click it builds a fresh Intent, adds title and fragment extras
 * for the two entries hosted by FragmentHostActivity, and passes the Intent to the inherited open
 * method with the target activity class and a boolean. The binding made in onCreateView is
 * released in onDestroyView.
 */
package com.lansanex.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lansanex.education.R;
import com.lansanex.education.ui.activity.DakaMainActivity;
import com.lansanex.education.ui.activity.FragmentHostActivity;
import com.lansanex.education.ui.activity.MockTestActivity;
import com.lansanex.education.ui.activity.MyPracticeHistoryActivity;
import com.lansanex.education.ui.activity.SearchActivity;

/**
 * 题库首页的功能菜单：每日打卡、模考大赛、历年真题、真题估分、练习历史、搜题
 */
public class MainMenuOneFragment extends BaseFragment {
    Unbinder unbinder;

    @Override
    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_menu_one, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_menu_daka, R.id.tv_menu_mokao, R.id.tv_menu_everyear, R.id.tv_menu_score, R.id.tv_menu_history, R.id.tv_menu_search})
    public void onViewClicked(View view) {
        // A new Intent for each click, so extras from an earlier click never carry over.
        Intent intent = new Intent();
        // The third argument to open is true for four entries and false for the mokao and search
        // entries; an id not listed here opens nothing.
        switch (view.getId()) {
            case R.id.tv_menu_daka:
                open(intent, DakaMainActivity.class, true);
                break;
            case R.id.tv_menu_mokao:
                open(intent, MockTestActivity.class, false);
                break;
            // FragmentHostActivity gets the fragment's fully qualified class name under "fragment"
            // and a title under "title"; the two hosted entries differ only in these two extras.
            case R.id.tv_menu_everyear:
                intent.putExtra("title", "历年真题");
                intent.putExtra("fragment", EverYearFragment.class.getName());
                open(intent, FragmentHostActivity.class, true);
                break;
            case R.id.tv_menu_score:
                intent.putExtra("title", "真题估分");
                intent.putExtra("fragment", EverYearScoreFragment.class.getName());
                open(intent, FragmentHostActivity.class, true);
                break;
            case R.id.tv_menu_history:
                open(intent, MyPracticeHistoryActivity.class, true);
                break;
            case R.id.tv_menu_search:
                open(intent, SearchActivity.class, false);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView, which also removes the six click listeners.
        unbinder.unbind();
    }
}
