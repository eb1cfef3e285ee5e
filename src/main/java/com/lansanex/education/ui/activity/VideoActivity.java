/*
 * Shows a group chat beside a video screen. onCreate binds the views and sets the process-wide
 * player configuration. initData prepares an empty message list and the group id and shows a
 * loading indicator, and initView logs into the IM service. Only after login succeeds does the
 * code install the user config, load recent group messages into the list and register a listener
 * that appends new arrivals. Loaded history, incoming messages and sent messages all share
 * messageList. The send button posts the input text to the same group, and onDestroy unregisters
 * the listener.
 */
package com.lansanex.education.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vod.common.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.vondear.rxtool.RxKeyboardTool;
import com.lansanex.education.R;
import com.lansanex.education.ui.adapter.ChatAdapter;
import com.lansanex.education.ui.fragment.BaseFragment;
import com.lansanex.education.ui.helper.GenerateTestUserSig;
import com.lansanex.education.view.dialog.ChatNotesDialog;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

public class VideoActivity extends BaseActivity {

    private static final String TAG = "VideoActivity";

    @BindView(R.id.flayout_ad)
    FrameLayout flayoutAd;
    @BindView(R.id.img_ad1)
    RoundImageView imgAd1;
    @BindView(R.id.img_ad2)
    RoundImageView imgAd2;
    @BindView(R.id.img_ad3)
    RoundImageView imgAd3;
    @BindView(R.id.img_ad_close)
    ImageView imgAdClose;
    @BindView(R.id.layout_ad)
    LinearLayout layoutAd;
    @BindView(R.id.tv_course_type)
    TextView tvCourseType;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.et_chat)
    EditText etChat;
    @BindView(R.id.tv_bt_send)
    TextView tvBtSend;
    @BindView(R.id.img_chat_qq)
    ImageView imgChatQq;
    @BindView(R.id.img_chat_wx)
    ImageView imgChatWx;
    @BindView(R.id.tv_kf)
    TextView tvKf;
    @BindView(R.id.img_chat_add)
    ImageView imgChatAdd;
    @BindView(R.id.layout_do)
    LinearLayout layoutDo;
    @BindView(R.id.empty_view)
    RelativeLayout emptyView;
    @BindView(R.id.tv_do1)
    TextView tvDo1;
    @BindView(R.id.tv_do2)
    TextView tvDo2;

    /**
     * The single group conversation used both for loading history and for sending.
     */
    private String groupId;
    private ChatAdapter adapter;
    /**
     * Kept oldest first. Every path appends to it and then scrolls to the last index, so the
     * newest message stays in view.
     */
    List<TIMMessage> messageList;
    /**
     * Kept so that onDestroy can unregister it. It stays null unless login succeeded and
     * getChatData ran.
     */
    private TIMMessageListener messageListener;


    @Override
    protected void initData() {

        messageList = new ArrayList<>();

        // The indicator is dismissed on login failure and on either result of the history request.
        initLoding("加载中...");

        groupId = "@TGS#3ICXAQCGB";

    }

    @Override
    protected void initView() {
        // All further IM setup waits for the login success callback.
        loginChat();
    }

    ArrayList<BaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initVideo();

    }

    private void loginChat() {

        // The signature is generated locally for the same user id that login receives below.
        String userSig = GenerateTestUserSig.genTestUserSig("wxyz");

        TIMManager.getInstance().login("wxyz", userSig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码 code 和错误描述 desc，可用于定位请求失败原因
                Log.d("code====", "login failed. code: " + code + " errmsg: " + desc);
                // 登录失败时关闭加载框
                lodingDismiss();
                ToastUtil.showToast(VideoActivity.this, "聊天室连接失败");
            }

            @Override
            public void onSuccess() {
                Log.d("code====", "login succ");

                // Mode 0 is private to the app. commit writes the auto_login flag synchronously
                // before chat setup continues.
                SharedPreferences sp = getSharedPreferences("userInfo", 0);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("auto_login", true);
                editor.commit();

                // The config is installed first, and then the history is requested and the list is
                // built.
                initChat();

                initChatList();
            }
        });

    }

    /**
     * Every listener on this config only logs its event; none of them touch the UI or the message
     * list.
     */
    private void initChat() {

        //初始化配置对象
        TIMUserConfig userConfig = new TIMUserConfig()
                //设置用户状态变更事件监听器
                .setUserStatusListener(new TIMUserStatusListener() {
                    @Override
                    public void onForceOffline() {
                        //被其他终端踢下线
                        Log.i("txim=====", "onForceOffline");
                    }

                    @Override
                    public void onUserSigExpired() {
                        //用户签名过期了
                        Log.i("txim=====", "onUserSigExpired");
                    }
                })
                //设置连接状态事件监听器
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        Log.i("txim=====", "onConnected");
                    }

                    @Override
                    public void onDisconnected(int code, String desc) {
                        Log.i("txim=====", "onDisconnected");
                    }

                    @Override
                    public void onWifiNeedAuth(String name) {
                        Log.i("txim=====", "onWifiNeedAuth");
                    }
                })

                //设置群组资料变更事件监听器
                .setGroupEventListener(new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                        Log.i("txim=====", "onGroupTipsEvent, type: " + elem.getTipsType());
                    }
                })

                //设置会话刷新监听器
                .setRefreshListener(new TIMRefreshListener() {
                    @Override
                    public void onRefresh() {
                        Log.i("txim=====", "onRefresh");
                    }

                    @Override
                    public void onRefreshConversation(List<TIMConversation> conversations) {
                        Log.i("txim=====", "onRefreshConversation, conversation size: " + conversations.size());
                    }
                });

        userConfig.disableStorage();
        userConfig.enableReadReceipt(true);

        // Both settings above are applied to the config object before it is handed to the SDK
        // here.
        TIMManager.getInstance().setUserConfig(userConfig);

    }

    /**
     * Requests history and then builds a vertical list backed by ChatAdapter. Item clicks do
     * nothing, and load-more is turned off.
     */
    private void initChatList() {
        getChatData();

        RecyclerViewNoBugLinearLayoutManager linearLayoutManager = new RecyclerViewNoBugLinearLayoutManager(
                this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ChatAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(new ChatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the pull-to-refresh animation after 2000 ms without fetching any new
                // messages.
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setEnableLoadMore(false);
    }

    private void getChatData() {
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,    //会话类型：群聊
                groupId);                    //群组 ID

        //获取此会话的消息
        conversation.getMessage(
                20,                 //获取此会话最近的 20 条消息
                null,                 //不指定从哪条消息开始获取 - 等同于从最新的消息开始往前
                new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {//获取消息失败
                        Log.d(TAG, "get message failed. code: " + code + " errmsg: " + desc);
                        lodingDismiss();
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> msgs) {//获取消息成功
                        // 消息按从新到旧返回，倒序加入列表
                        for (int i = msgs.size() - 1; i >= 0; i--) {
                            // Walking i from the last index down to 0 reverses the newest-first
                            // result. For example, [m3, m2, m1] is appended as m1, m2, m3, so the
                            // latest message lands at the end.
                            messageList.add(msgs.get(i));
                        }

                        adapter.setData(messageList);
                        // The newest message is last, so scrolling to size minus one shows it.
                        recyclerView.scrollToPosition(messageList.size() - 1);
                        lodingDismiss();

                        // Logs the timestamp, the self flag and the string form of each fetched
                        // message.
                        for (TIMMessage msg : msgs) {
                            Log.e(TAG, "get msg:=== " + msg.timestamp() + " self: " + msg.isSelf() + " seq: " + msg.toString());
                        }

                    }
                });

        messageListener = new TIMMessageListener() {//消息监听器
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {//收到新消息
                // Arrivals are appended after everything already shown and the whole list is
                // redrawn.
                messageList.addAll(msgs);
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(messageList.size() - 1);
                return true; //返回 true 将终止回调链，不再调用下一个新消息监听器
            }
        };
        // Registered on the TIMManager singleton, so it outlives any single callback until
        // onDestroy removes it.
        TIMManager.getInstance().addMessageListener(messageListener);

    }

    private void sendNotes(String msg) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group,    //会话类型：群聊
                groupId);                    //群组 ID
        //构造一条消息
        TIMMessage timMessage = new TIMMessage();

        //添加文本内容
        TIMTextElem elem = new TIMTextElem();
        elem.setText(msg);

        //将 elem 添加到消息
        if (timMessage.addElement(elem) != 0) {
            Log.d(TAG, "addElement failed");
            return;
        }

        conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {//发送消息回调
            @Override
            public void onError(int code, String desc) {//发送消息失败
                Log.d(TAG, "send message failed. code: " + code + " errmsg: " + desc);

                ToastUtil.showToast(VideoActivity.this,"发送失败，请重试");
            }

            @Override
            public void onSuccess(TIMMessage msg) {//发送消息成功
                Log.e(TAG, "SendMsg ok");

                // The input is cleared only on success, so after a failed send the text stays for
                // a retry.
                etChat.setText("");

                // The sent message is appended here so the sender sees it without reloading.
                messageList.add(msg);
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(messageList.size() - 1);

                RxKeyboardTool.hideSoftInput(VideoActivity.this);

            }
        });

    }

    private void initVideo() {
        // 播放器全局配置：悬浮窗、悬浮窗位置和宽高、缓存个数、硬件加速
        SuperPlayerGlobalConfig instance = SuperPlayerGlobalConfig.getInstance();
        // These fields sit on a shared singleton, so they affect players created after this call.
        // The float window starts at 0,0 with a size of 810 by 540, and up to 5 items are cached.
        instance.enableFloatWindow=true;
        SuperPlayerGlobalConfig.TXRect rect=new SuperPlayerGlobalConfig.TXRect();
        rect.x=0;
        rect.y=0;
        rect.width=810;
        rect.height=540;
        instance.floatViewRect=rect;
        instance.maxCacheItem=5;
        instance.enableHWAcceleration=true;

        SuperPlayerModel model = new SuperPlayerModel();
        model.title = "";
        model.appId = 1255691857;
        model.url = "http://200024424.vod.myqcloud.com/200024424_709ae516bdf811e6ad39991f76a4df69.f20.mp4";

    }


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Null when login failed, in which case there is nothing to remove.
        if (messageListener != null) {
            TIMManager.getInstance().removeMessageListener(messageListener);
        }
        super.onDestroy();
    }

    @OnClick({R.id.img_ad_close, R.id.tv_bt_send, R.id.tv_kf, R.id.img_chat_qq, R.id.img_chat_wx, R.id.img_chat_add})
    public void onViewClicked(View view) {
        // One handler serves the six ids listed in @OnClick. The tv_kf case does nothing.
        switch (view.getId()) {
            case R.id.img_ad_close:
                flayoutAd.setVisibility(View.GONE);
                break;
            case R.id.tv_bt_send:
                // TextUtils.isEmpty only rejects zero-length text, so input made only of spaces
                // still passes and is sent.
                if (TextUtils.isEmpty(etChat.getText().toString())) {
                    ToastUtil.showToast(VideoActivity.this, "请输入消息内容");
                    return;
                }
                sendNotes(etChat.getText().toString());
                break;
            case R.id.tv_kf:
                break;
            case R.id.img_chat_qq:
                // Both dialogs share one class and differ in the type tag and display strings
                // passed in.
                new ChatNotesDialog(this,"qq","123456789","示例学堂","").show();
                break;
            case R.id.img_chat_wx:
                new ChatNotesDialog(this,"wx","123456789","","").show();
                break;
            case R.id.img_chat_add:
                // Each tap flips the extra actions row between visible and gone.
                if (layoutDo.getVisibility() == View.VISIBLE) {
                    layoutDo.setVisibility(View.GONE);
                } else {
                    layoutDo.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
