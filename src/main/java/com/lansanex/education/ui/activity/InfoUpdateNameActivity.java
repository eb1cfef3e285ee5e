/*
 * Lets the user change their nickname. initData reads the cached User from saveSP, and initView
 * prefills the field with its name. The confirm button trims the input, rejects an empty value
 * with a toast, and posts it to the edit-user endpoint. Both network callbacks only forward the
 * outcome to a main-thread Handler, as message 1001 for failure or 1002 carrying the raw response
 * text. On a code of 1 the handler writes the new name into the cached User, saves it, posts a
 * "login" RefrshEvent and closes the screen.
 */
package com.lansanex.education.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.lansanex.education.R;
import com.lansanex.education.bean.User;
import com.lansanex.education.util.eventbus.RefrshEvent;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 修改昵称
 */
public class InfoUpdateNameActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Cached copy read from saveSP in initData. It is changed in place and saved back only after a
     * successful edit.
     */
    private User user;
    /**
     * Trimmed input from the last confirm tap. The response handler falls back to it when the
     * reply carries no name.
     */
    private String name;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_update_name;
    }

    @Override
    protected void initData() {
        user = saveSP.getDataObiect("user", User.class);
    }

    @Override
    protected void initView() {
        if (user != null && !TextUtils.isEmpty(user.name)) {
            etName.setText(user.name);
            // Puts the cursor after the prefilled text, e.g. position 3 for "Tom".
            etName.setSelection(user.name.length());
        }
    }

    @OnClick({R.id.top_img_back, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                finish();
                break;
            case R.id.bt_ok:
                // Because of the trim, input made only of spaces counts as empty and is rejected
                // below.
                name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showToast(this, "请输入昵称");
                    return;
                }
                sendData();
                break;
        }
    }

    private void sendData() {
        // handleMessage dismisses this dialog for either outcome.
        initLoding("保存中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("name", name);
        NetClient.getNetClient().callNetPostLogin("http://app.example/api/User/editUserInfo", params, this, new MyCallBack() {
            @Override
            public void onFailure(int code, String msg) {
                handler.sendEmptyMessage(1001);
            }

            @Override
            public void onResponse(String response) {
                Message message = new Message();
                message.obj = response;
                message.what = 1002;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * Built together with the activity, so it is tied to the main looper. Views can be touched and
     * the screen finished here whatever thread the network callbacks use.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            lodingDismiss();
            switch (msg.what) {
                case 1001:
                    ToastUtil.showToast("网络异常,请检查你的网络");
                    break;
                case 1002:
                    try {
                        JSONObject object = new JSONObject((String) msg.obj);
                        if (object.optInt("code") == 1) {
                            JSONObject data = object.optJSONObject("data");
                            // Prefers the name echoed in data. The submitted name is used when
                            // data is absent or has no name, e.g. data {"name":"Ann"} stores Ann.
                            user.name = data != null ? data.optString("name", name) : name;
                            saveSP.setDataObiect("user", user);
                            // Uses the same "login" tag as the login flow, so its subscribers
                            // reload the user.
                            EventBus.getDefault().post(new RefrshEvent("login"));
                            ToastUtil.showToast("修改成功");
                            finish();
                        } else {
                            ToastUtil.showToast(object.optString("desc"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return false;
        }
    });
}
