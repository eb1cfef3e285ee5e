/*
 * Test screen with two text views. A tap on tv_test opens ShareUtil's share flow with a fixed
 * title and an empty second argument, while a tap on tv_test2 reaches onViewClicked but matches no
 * case.
 */
package com.lansanex.education.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansanex.education.R;
import com.lansanex.education.util.share.ShareUtil;

public class ShareDomeActivity extends BaseActivity {


    @BindView(R.id.tv_test)
    TextView tvTest;
    @BindView(R.id.tv_test2)
    TextView tvTest2;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_test_share;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_test, R.id.tv_test2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_test:
                ShareUtil.showShare(this,"分享测试","");
                break;

        }
    }
}
