/*
 * Shows a layout with two clickable text views, binds them through ButterKnife, and routes both
 * clicks to one handler that switches on the view id.
 */
package com.lansanex.education.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansanex.education.R;

public class JPushActivity extends BaseActivity {
    @BindView(R.id.tv_share)
    TextView tvShare;

    @BindView(R.id.tv_notes)
    TextView tvNotes;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_dome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding here fills tvShare and tvNotes and connects their clicks to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_share, R.id.tv_notes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_share:
                break;
            case R.id.tv_notes:
                break;
        }
    }

}
