/*
 * Runs the live-room group chat: on view creation it binds the views, attaches a ChatAdapter to a
 * shared message list and logs into the IM service as the current user. After login it loads the
 * last 20 group messages and registers a listener for new ones; a send adds the confirmed message
 * to the same list. Each path that changes the list ends in showNewest, which redraws and scrolls
 * to the last message and does nothing once the views are unbound.
 */
package com.lansanex.education.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.ui.adapter.ChatAdapter;
import com.lansanex.education.ui.helper.GenerateTestUserSig;
import com.lansanex.education.util.function.FunctionUtil;
import com.lansanex.education.util.general.ToastUtil;
import com.lansanex.education.view.widget.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间聊天：群聊消息列表和输入框（腾讯IM），同 VideoActivity。
 */
public class ChatFragment extends BaseFragment {

    private static final String TAG = "ChatFragment";
    /**
     * Every conversation lookup, for loading and for sending, uses this one group id.
     */
    private static final String GROUP_ID = "@TGS#3ICXAQCGB";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_chat)
    EditText etChat;
    Unbinder unbinder;
    private ChatAdapter adapter;
    /**
     * Must already exist when onCreateView hands it to the adapter; new messages appear by adding
     * to it and calling notifyDataSetChanged.
     */
    private List<TIMMessage> messageList;
    /**
     * Kept so the same listener object can be removed from TIMManager when the view goes away or
     * before a new one is added.
     */
    private TIMMessageListener messageListener;

    @Override
    public void initData() {
        messageList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat, container, false);
        unbinder = ButterKnife.bind(this, view);

        RecyclerViewNoBugLinearLayoutManager layoutManager = new RecyclerViewNoBugLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChatAdapter(getActivity());
        adapter.setData(messageList);
        recyclerView.setAdapter(adapter);
        // Login is started each time the view is created.
        loginChat();
        return view;
    }

    @OnClick(R.id.tv_bt_send)
    public void onViewClicked(View view) {
        // Only an empty string is rejected; text made only of spaces is still sent.
        if (TextUtils.isEmpty(etChat.getText().toString())) {
            ToastUtil.showToast(getActivity(), "请输入消息内容");
            return;
        }
        sendNotes(etChat.getText().toString());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // TIMManager is reached through a single shared instance, so without removal it would keep
        // calling this fragment's listener after its views are gone.
        if (messageListener != null) {
            TIMManager.getInstance().removeMessageListener(messageListener);
            messageListener = null;
        }
        // After unbind, recyclerView and etChat are null, which the callbacks check before
        // touching the views.
        unbinder.unbind();
    }

    private void loginChat() {
        // The user id is the application's mid as text; the same string goes to
        // GenerateTestUserSig.genTestUserSig for the second login argument.
        String userId = String.valueOf(BaseApplication.mid);
        TIMManager.getInstance().login(userId, GenerateTestUserSig.genTestUserSig(userId), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "login failed. code: " + code + " errmsg: " + desc);
                ToastUtil.showToast(getActivity(), "聊天室连接失败");
            }

            @Override
            public void onSuccess() {
                // History and the live listener are set up only after a successful login; on
                // failure the user sees a toast and nothing is loaded.
                getChatData();
            }
        });
    }

    private void getChatData() {
        // Asks the group conversation for up to 20 messages.
        TIMManager.getInstance().getConversation(TIMConversationType.Group, GROUP_ID)
                .getMessage(20, null, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onError(int code, String desc) {
                        Log.d(TAG, "get message failed. code: " + code + " errmsg: " + desc);
                    }

                    @Override
                    public void onSuccess(List<TIMMessage> msgs) {
                        // 消息按从新到旧返回，倒序加入列表
                        for (int i = msgs.size() - 1; i >= 0; i--) {
                            // A batch of c, b, a, newest first, is appended as a, b, c, so the
                            // newest ends up last, where showNewest scrolls.
                            messageList.add(msgs.get(i));
                        }
                        showNewest();
                    }
                });
        // Removing any earlier listener first keeps a repeated login from registering two and
        // showing each new message twice.
        if (messageListener != null) {
            TIMManager.getInstance().removeMessageListener(messageListener);
        }
        messageListener = msgs -> {
            messageList.addAll(msgs);
            showNewest();
            // Returning true reports the messages to TIMManager as handled.
            return true;
        };
        TIMManager.getInstance().addMessageListener(messageListener);
    }

    private void sendNotes(String msg) {
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.Group, GROUP_ID);
        TIMMessage timMessage = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(msg);
        // A nonzero result means the text element could not be attached; the send is then dropped
        // without telling the user.
        if (timMessage.addElement(elem) != 0) {
            return;
        }
        conversation.sendMessage(timMessage, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, "send message failed. code: " + code + " errmsg: " + desc);
                ToastUtil.showToast(getActivity(), "发送失败，请重试");
            }

            @Override
            public void onSuccess(TIMMessage message) {
                // The callback may arrive after the view is unbound, so etChat is checked for
                // null.
                if (etChat != null) {
                    etChat.setText("");
                }
                // The sent message is added only after the server confirms it, so a failed send
                // leaves the list unchanged and the typed text in place.
                messageList.add(message);
                showNewest();
                if (getActivity() != null) {
                    FunctionUtil.hideSoftInput(getActivity());
                }
            }
        });
    }

    private void showNewest() {
        // Returns early once the views are unbound, since adapter updates and scrolling need the
        // view.
        if (recyclerView == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the last index, where the newest message sits because every path appends at
        // the end.
        recyclerView.scrollToPosition(messageList.size() - 1);
    }
}
