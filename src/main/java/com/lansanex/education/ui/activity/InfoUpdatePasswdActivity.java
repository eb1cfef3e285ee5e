/*
 * Lets the user change their password: the confirm button reads three text fields, checks that
 * each is non-empty and that the two new entries match, then posts the old and new password to the
 * server. The network callback wraps the raw response in a Message with what 1002 and passes it to
 * a Handler, so JSON parsing, toasts and finish() run on the Handler's looper thread. A reply with
 * code 1 closes the screen; any other code shows the server's desc text. sendData reads the
 * password fields that onViewClicked fills, so it must run only after those reads.
 */
package com.lansanex.education.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lansanex.education.R;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.util.http.MyCallBack;
import com.lansanex.education.util.http.NetClient;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoUpdatePasswdActivity extends BaseActivity {
    @BindView(R.id.top_img_back)
    ImageView topImgBack;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top_right)
    TextView topRight;
    @BindView(R.id.top_bar_root)
    LinearLayout topBarRoot;
    @BindView(R.id.et_old_passwd)
    EditText etOldPasswd;
    @BindView(R.id.et_new_passwd)
    EditText etNewPasswd;
    @BindView(R.id.et_passwd_two)
    EditText etPasswdTwo;
    @BindView(R.id.bt_ok)
    Button btOk;
    /**
     * Snapshot of the three inputs taken on each confirm click; sendData sends these fields rather
     * than reading the EditTexts again.
     */
    private String oldPasswd;
    private String newPasswd;
    private String newTwoPasswd;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_update_passwd;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the @BindView fields and attaches the click listeners that route to
        // onViewClicked; before this call those fields are null.
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        topTitle.setText("修改密码");
    }

    /**
     * Created together with the activity object, so it uses that thread's looper; its callback can
     * therefore update views and call finish for results that arrive from the network callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1002:
                    try {
                        // msg.obj holds the raw response string; a body that is not valid JSON
                        // throws JSONException, which is only printed, so no toast appears and the
                        // screen stays open.
                        JSONObject object = new JSONObject((String) msg.obj);
                        // optInt returns 0 when "code" is absent, so such a reply takes the else
                        // branch, and optString returns "" when "desc" is absent.
                        if(object.optInt("code")==1){
                            ToastUtil.showToast("修改成功");
                            InfoUpdatePasswdActivity.this.finish();
                        }else {
                            ToastUtil.showToast(object.optString("desc"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });


    @OnClick({R.id.top_img_back, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_img_back:
                this.finish();
                break;
            case R.id.bt_ok:
                oldPasswd = etOldPasswd.getText().toString();
                newPasswd = etNewPasswd.getText().toString();
                newTwoPasswd = etPasswdTwo.getText().toString();
                // Checks run in order and stop at the first failure, so only one prompt appears
                // per click; for example, if the old password is filled and the new one is empty,
                // the new-password prompt shows and the confirm field is not checked.
                if(TextUtils.isEmpty(oldPasswd)){
                    ToastUtil.showToast(this,"请输入旧密码");
                    return;
                }
                if(TextUtils.isEmpty(newPasswd)){
                    ToastUtil.showToast(this,"请输入新密码");
                    return;
                }
                if(TextUtils.isEmpty(newTwoPasswd)){
                    ToastUtil.showToast(this,"请再次输入新密码");
                    return;
                }
                // Exact string comparison with no trimming, so "abc " and "abc" count as different
                // entries.
                if(!newTwoPasswd.equals(newPasswd)){
                    ToastUtil.showToast(this,"两次输入的密码不一致");
                    return;
                }
                sendData();
                break;
        }
    }

    private void sendData() {
        // Only the old and new passwords are sent; the confirmation entry is checked locally and
        // never leaves the device.
        HashMap<String,String> params = new HashMap<>();
        params.put("old_pwd",oldPasswd);
        params.put("new_pwd",newPasswd);
        NetClient.getNetClient().Post("https://app.example/api/User/editUserInfo", params, this, new MyCallBack() {
            @Override
            public void onFailure(int errorNo, String strMsg) {
                // A failure posts what 1001 with no obj.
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
}
