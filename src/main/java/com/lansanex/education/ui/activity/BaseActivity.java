/*
 * Gives every screen subclass one startup order. onCreate opens the "User_info" preference store
 * into saveSP, inflates the subclass's layout id and binds views with ButterKnife. It then calls
 * initData before initView, so initView can rely on fields loaded in initData. Each activity also
 * keeps one lazily created loading dialog, which onDestroy dismisses.
 */
package com.lansanex.education.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.HashMap;
import java.util.Map;

import butterknife.ButterKnife;
import cn.jpush.android.api.JPushInterface;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.lansanex.education.bean.User;
import com.lansanex.education.util.dataBase.DataSaveSP;
import com.lansanex.education.view.dialog.LoadingDialog;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so it is replaced by each activity created later and wraps that activity's context.
     */
    public static DataSaveSP saveSP;
    LoadingDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saveSP = new DataSaveSP(this, "User_info");
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        initData();
        initView();
    }

    protected abstract int setLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    /**
     * The dialog is built once with the first txt, and later calls reuse it unchanged. It is not
     * shown again while visible or while the activity is finishing.
     */
    public void initLoding(String txt) {
        if (dialog == null) {
            dialog = new LoadingDialog(this, txt);
        }
        if (!dialog.isShowing() && !isFinishing()) {
            dialog.show();
        }
    }

    public void lodingDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    // 极光推送别名
    public void setJPush(String alias) {
        JPushInterface.setAlias(this, 1, alias);
    }

    // 美洽客服
    public void openKefu() {
        Map<String, String> clientInfo = new HashMap<>();
        User user = saveSP.getDataObiect("user", User.class);   // 游客没有保存的用户
        clientInfo.put("name", user == null ? "" : user.name);
        startActivity(new MQIntentBuilder(this).setClientInfo(clientInfo).build());
    }

    @Override
    protected void onDestroy() {
        lodingDismiss();
        super.onDestroy();
    }
}
