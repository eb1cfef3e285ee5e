/*
 * Menu screen whose buttons each open another screen, chosen by the id of the tapped view.
 */
package com.lansanex.education.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansanex.education.R;

public class TestActivity extends BaseActivity {
    @BindView(R.id.tv_notes)
    TextView tvNotes;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_zhibo)
    TextView tvZhibo;
    @BindView(R.id.tv_dianbo)
    TextView tvDianbo;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_wxplay)
    TextView tvWxplay;
    @BindView(R.id.tv_alplay)
    TextView tvAlplay;

    @Override
    protected int setLayoutId()
    {
        return R.layout.activity_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the click method to views in this activity's window.
        ButterKnife.bind(TestActivity.this);
    }

    /**
     * Nothing to load, and no setup in initView either; all behavior lives in the click handler.
     */
    @Override
    protected void initData()
    {

    }

    @Override
    protected void initView()
    {

    }

    /**
     * Click handling is registered by raw resource ids. The switch below maps view ids to the
     * screen to open, and an id without a case does nothing.
     */
    @OnClick({2131297648, 2131297577, 2131297551, 2131297737, 2131297389, 2131297748, 2131297481, 2131297475, 2131297390})
    public void onViewClicked(View view)
    {
        // One intent serves whichever case runs. setClass picks the target activity before
        // startActivity.
        Intent intent = new Intent();
        switch (view.getId())
        {

            case R.id.tv_notes:
                intent.setClass(TestActivity.this, JPushActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_share:
                intent.setClass(TestActivity.this, ShareDomeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_zhibo:
                intent.setClass(TestActivity.this, VideoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_dianbo:
                intent.setClass(TestActivity.this, VideoPointActivity.class);
                startActivity(intent);
            case R.id.tv_dialog:
                initDialog();
                break;
            case R.id.tv_login:
                intent.setClass(TestActivity.this, LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_wxplay:
                intent.setClass(TestActivity.this, PayWxActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_alplay:
                intent.setClass(TestActivity.this, PayAliActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void initDialog()
    {

    }
}
