package com.lansanex.education.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.ui.activity.DakaMainActivity;
import com.lansanex.education.ui.activity.LoginActivity;
import com.lansanex.education.ui.activity.MockTestActivity;
import com.lansanex.education.ui.activity.MyPracticeHistoryActivity;
import com.lansanex.education.ui.activity.SearchActivity;

/**
 * 题库首页的功能菜单：每日打卡、模考大赛、练习历史、搜题
 */
public class MainMenuOneFragment extends BaseFragment {

    @Override
    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_menu_one, container, false);
        TextView tvMenuDaka = view.findViewById(R.id.tv_menu_daka);
        TextView tvMenuMokao = view.findViewById(R.id.tv_menu_mokao);
        TextView tvMenuHistory = view.findViewById(R.id.tv_menu_history);
        TextView tvMenuSearch = view.findViewById(R.id.tv_menu_search);
        tvMenuDaka.setText("每日打卡");
        tvMenuMokao.setText("模考大赛");
        tvMenuHistory.setText("练习历史");
        tvMenuSearch.setText("搜索题目");
        tvMenuDaka.setOnClickListener(v -> open(DakaMainActivity.class, true));
        tvMenuMokao.setOnClickListener(v -> open(MockTestActivity.class, false));
        tvMenuHistory.setOnClickListener(v -> open(MyPracticeHistoryActivity.class, true));
        tvMenuSearch.setOnClickListener(v -> open(SearchActivity.class, false));
        return view;
    }

    private void open(Class<?> target, boolean needLogin) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), needLogin && BaseApplication.mid == 0 ? LoginActivity.class : target);
        startActivity(intent);
    }
}
