package com.lansanex.education.video;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.ui.activity.LiveDetailPolyvActivity;
import com.lansanex.education.ui.fragment.LiveClassLBFragment;

import org.json.JSONArray;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LessonPlayTest extends VideoBase {

    @Test
    public void clickingALessonOnTheCoursePagePlaysItAndRecordsItAsStudied() throws Exception {
        Cource.DataBean course = boughtCourse();
        Intent intent = new Intent(BaseApplication.getContext(), LiveDetailPolyvActivity.class);
        intent.putExtra("course_id", course.id);
        intent.putExtra("course", course);
        intent.putExtra("type", 1);
        LiveDetailPolyvActivity page = start(LiveDetailPolyvActivity.class, intent);
        PolyvVideoView player = page.findViewById(R.id.polyv_video_view);
        assertTrue(!player.isPlaying());

        row(lessons(page), 1).performClick();
        settle();

        assertTrue(player.isPlaying());
        JSONArray records = studyRecords();
        assertEquals(1, records.length());
        assertEquals("3", records.getJSONObject(0).getString("course_id"));
        assertEquals(25, records.getJSONObject(0).getInt("watch_progress"));
    }

    static RecyclerView lessons(LiveDetailPolyvActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveClassLBFragment) {
                return f.getView().findViewById(R.id.recly_todaylive);
            }
        }
        throw new AssertionError("no lesson list");
    }
}
