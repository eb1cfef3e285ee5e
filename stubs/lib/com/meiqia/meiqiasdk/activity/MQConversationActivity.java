// Stand-in for the Meiqia customer-service SDK (com.meiqia.meiqiasdk), a chat service that isn't here: only the members the app calls.
package com.meiqia.meiqiasdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Map;

/** The customer-service screen MQIntentBuilder opens: the chat itself is a service that isn't here. */
public class MQConversationActivity extends Activity {
    public static final String CLIENT_INFO = "clientInfo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Map<?, ?> info = (Map<?, ?>) getIntent().getSerializableExtra(CLIENT_INFO);
        Object name = info == null ? null : info.get("name");
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("在线客服" + (name == null || "".equals(name) ? "" : "\n" + name));
        setContentView(text);
    }
}
