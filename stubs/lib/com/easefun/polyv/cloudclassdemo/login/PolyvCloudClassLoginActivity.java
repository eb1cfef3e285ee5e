// Stand-in for the Polyv cloud-class demo's live-room entry (com.easefun.polyv.cloudclassdemo), not served here: the live room is a service that isn't here.
package com.easefun.polyv.cloudclassdemo.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/** Shows which live channel the viewer would enter (extras channelId, viewerId, viewerName, imageUrl). */
public class PolyvCloudClassLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText("直播间 " + getIntent().getStringExtra("channelId") + "\n"
                + getIntent().getStringExtra("viewerName") + "（" + getIntent().getStringExtra("viewerId") + "）");
        setContentView(text);
    }
}
