/*
 * Base class for fragments that supplies a loading dialog, login-gated navigation, phone calling
 * behind a runtime permission, and a customer-service chat launcher. onCreate opens the preference
 * store and then calls the subclass's initData, so initData runs before any view exists.
 * showLoding and dissLoding post messages to a handler that shows, updates or dismisses a single
 * LoadingDialog; initLoding and lodingDismiss act on that same field directly. callToPhone and
 * onRequestPermissionsResult cooperate through request code 100 and the remembered number.
 */
package com.lansanex.education.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import com.hjq.toast.ToastUtils;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.ui.activity.LoginActivity;
import com.lansanex.education.util.dataBase.DataSaveSP;
import com.lansanex.education.util.general.ObjectisEmpty;
import com.lansanex.education.view.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseFragment extends Fragment {


    /**
     * Message codes for dialoghandler; a SHOW_DIALOG message carries its text in obj.
     */
    public static final int SHOW_DIALOG = 201;
    public static final int DISS_DIALOG = 202;
    /**
     * Static, so every fragment shares one instance and each onCreate replaces it.
     */
    public static DataSaveSP saveSP;
    /**
     * Shared by the handler path and by initLoding/lodingDismiss; a subclass field with the same
     * name hides it.
     */
    LoadingDialog dialog;
    protected View mContentView;
    /**
     * The number is kept so the call can be retried once the permission result arrives.
     */
    private String tel;
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";

    /**
     * Built without an explicit Looper, so it dispatches on the thread that creates the fragment;
     * callers on other threads go through showLoding/dissLoding.
     */
    private Handler dialoghandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            try {
                switch (message.what) {
                    case SHOW_DIALOG:
                        String str = (String) message.obj;
                        // The dialog is created lazily on the first show. Later shows reuse it and
                        // only replace the message if it is already visible.
                        if (ObjectisEmpty.isEmpty(dialog)) {
                            dialog = new LoadingDialog(getActivity(), str);
                        }
                        if (dialog.isShowing()) {
                            dialog.updateMessage(str);
                        } else {
                            dialog.show();
                        }
                        break;
                    case DISS_DIALOG:
                        dialog.dismiss();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initData runs, so subclasses can already read preferences there.
        saveSP = new DataSaveSP(getActivity(), "User_info");
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Records whether the fragment was hidden, under STATE_SAVE_IS_HIDDEN.
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    public abstract void initData();

    // 需要登录的页面：游客先去登录
    protected void open(Intent intent, Class<?> target, boolean needLogin) {
        // A mid of 0 counts as not logged in, so with needLogin true the intent goes to
        // LoginActivity instead of target. The caller's extras are kept either way.
        intent.setClass(getActivity(), needLogin && BaseApplication.mid == 0 ? LoginActivity.class : target);
        startActivity(intent);
    }

    public void callToPhone(String shopTel) {
        tel = shopTel;
        if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            // Asks for the permission instead of calling. The result comes back to
            // onRequestPermissionsResult with code 100, which redials tel.
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE},
                    100);
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("tel:" + shopTel));
                startActivity(intent);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results with codes other than 100 belong to nested fragments, so they are passed on to
        // each non-null child.
        if (requestCode != 100) {
            // 将结果转发给子 Fragment
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments != null) {
                for (Fragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
            }
        } else {
            // 0 equals PackageManager.PERMISSION_GRANTED. Only the first entry is checked because
            // only one permission was requested.
            if (grantResults[0] == 0) {
                callToPhone(tel);
            } else {
                ToastUtils.show("授权失败，请重试");
            }
        }
    }

    public void initLoding(String txt) {
        try {
            // Always builds a new dialog and replaces the field, so isShowing is false for this
            // fresh instance and it gets shown.
            dialog = new LoadingDialog(getActivity(), txt);
            if (dialog.isShowing()) {
            } else {
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void lodingDismiss() {
        try {
            // Does nothing when no dialog exists or it is already hidden.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean checkPermission(@NonNull String permission) {
        return ActivityCompat.checkSelfPermission(getActivity(), permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public void openKefu() {
        // The client info shown to the support agent is built from fixed values; updateClientInfo
        // is not passed on.
        Map<String, String> clientInfo = new HashMap<>();
        clientInfo.put("name", "富坚义博");
        clientInfo.put("avatar", "https://s3.cn-north-1.amazonaws.com.cn/pics.meiqia.bucket/1dee88eabfbd7bd4");
        clientInfo.put("gender", "男");
        clientInfo.put("tel", "1300000000");
        clientInfo.put("技能1", "休刊");

        Map<String, String> updateClientInfo = new HashMap<>();
        updateClientInfo.put("name", "update name");

        startActivity(new MQIntentBuilder(getActivity())
                .setClientInfo(clientInfo)
                .build());
    }

    /**
     * Only posts a message to dialoghandler, so the dialog itself is touched on the handler's
     * thread.
     */
    public void showLoding(String txt) {
        Message message = new Message();
        message.obj = txt;
        message.what = SHOW_DIALOG;
        dialoghandler.sendMessage(message);
    }

    public void dissLoding() {
        Message message = new Message();
        message.what = DISS_DIALOG;
        dialoghandler.sendMessage(message);
    }

}
