/*
 * Exercises the live-class chat. The live page is reached through TestActivity's live button.
 * Sending text should append a row with the message and an HH:mm time and clear the input box,
 * while sending with an empty box shows a toast and adds no row.
 */
package com.lansanex.education.video;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lansanex.education.R;
import com.lansanex.education.TestBase;
import com.lansanex.education.ui.activity.TestActivity;
import com.lansanex.education.ui.activity.VideoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveChatTest extends TestBase {

    /**
     * Robolectric records started activities without launching them. So the intent fired by the
     * live button is taken from the shadow and the VideoActivity is started with it by hand.
     */
    private VideoActivity openLiveClass() {
        agree();
        TestActivity test = start(TestActivity.class);
        test.findViewById(R.id.tv_zhibo).performClick();
        Intent next = shadowOf(test).getNextStartedActivity();
        return start(VideoActivity.class, next);
    }

    @Test
    public void aSentMessageAppearsInTheChatListWithItsTime() {
        VideoActivity live = openLiveClass();
        RecyclerView list = live.findViewById(R.id.recyclerView);
        // The count is taken first, so the test holds whether or not the chat list starts with
        // messages.
        int before = list.getAdapter().getItemCount();

        ((EditText) live.findViewById(R.id.et_chat)).setText("老师，第二题怎么做？");
        live.findViewById(R.id.tv_bt_send).performClick();
        settle();

        assertEquals(before + 1, list.getAdapter().getItemCount());
        assertEquals("", ((EditText) live.findViewById(R.id.et_chat)).getText().toString());
        // The new message is expected at index before, that is, appended after every earlier row.
        View row = VideoBase.row(list, before);
        assertEquals("老师，第二题怎么做？", ((TextView) row.findViewById(R.id.tv_notes)).getText().toString());
        String time = ((TextView) row.findViewById(R.id.tv_time)).getText().toString();
        // The pattern needs two digits, a colon and two digits, such as "09:05". The text is
        // passed as the message so a failure shows what was shown.
        assertTrue(time, time.matches("\\d\\d:\\d\\d"));
    }

    @Test
    public void anEmptyMessageIsRefused() {
        VideoActivity live = openLiveClass();
        RecyclerView list = live.findViewById(R.id.recyclerView);
        int before = list.getAdapter().getItemCount();

        // The input box is never filled, so the send tap goes through with empty text.
        live.findViewById(R.id.tv_bt_send).performClick();
        settle();

        assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
        assertEquals(before, list.getAdapter().getItemCount());
    }
}
