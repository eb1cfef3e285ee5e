/*
 * Checks what tapping lessons on a bought live course's page does. An ended lesson plays its
 * replay and writes a study record, while a lesson that has not started only shows a toast and
 * leaves the player stopped.
 */
package com.lansanex.education.video;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.lansanex.education.R;
import com.lansanex.education.ui.activity.LiveDetailPolyvActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LessonPlayTest extends VideoBase {

    /** Live course 1: lesson 101 ended yesterday (its replay plays), 103 starts tomorrow. */
    @Test
    public void anEndedLiveLessonPlaysItsReplayAndIsRecordedOneNotStartedIsRefused() throws Exception {
        LiveDetailPolyvActivity page = coursePage(boughtCourse("1", "11"));
        PolyvVideoView player = page.findViewById(R.id.polyv_video_view);
        assertFalse(player.isPlaying());

        // settle lets the work posted by the click run before the player and the study records are
        // checked.
        row(lessons(page), 0).performClick();
        settle();

        assertTrue(player.isPlaying());
        JSONArray records = studyRecords();
        assertEquals(1, records.length());
        assertEquals("1", records.getJSONObject(0).getString("course_id"));
        // Exactly one record is expected, for course 1, with the watch_progress of 25 this page
        // sends for the replay.
        assertEquals(25, records.getJSONObject(0).getInt("watch_progress"));

        // The player is paused first, so that not playing at the end reflects the refused tap and
        // not the earlier replay. Row 2 is the third lesson.
        player.pause();
        row(lessons(page), 2).performClick();
        settle();
        assertEquals("当前直播尚未开始", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isPlaying());
    }
}
