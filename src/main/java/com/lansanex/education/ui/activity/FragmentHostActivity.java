/*
 * Hosts one fragment, whose class name comes from the "fragment" extra, under a title bar showing
 * the "title" extra; back just finishes.
 */
package com.lansanex.education.ui.activity;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansanex.education.R;

/**
 * 标题栏和 intent 指名的页面：课程收藏、历年真题、真题估分
 */
public class FragmentHostActivity extends BaseActivity {
    @BindView(R.id.top_title)
    TextView topTitle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_fragment_host;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        topTitle.setText(getIntent().getStringExtra("title"));
        //转屏后页面已由系统恢复
        if (getSupportFragmentManager().findFragmentById(R.id.main_content) == null) {
            // Fragment.instantiate builds the fragment from its class name, so that class needs a
            // public no-argument constructor.
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra("fragment"));
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, fragment).commit();
        }
    }

    @OnClick(R.id.top_img_back)
    public void onViewClicked() {
        finish();
    }
}
