/*
 * Tests the offline-lesson screens, which are built on greenDAO rows and files in the Polyv
 * download directory. A helper seeds the state a finished download leaves for two lessons of
 * course 3. The tests then open the cached-course list, its lesson detail list and the player,
 * delete lessons through a confirm dialog, and check the remaining rows, files and counts. They
 * also filter the course list by exam type.
 */
package com.lansanex.education.video;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.lansanex.education.R;
import com.lansanex.education.bean.CachFileVideo;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.bean.CourseCach;
import com.lansanex.education.dao.GreenDaoManager;
import com.lansanex.education.greendao.gen.DaoSession;
import com.lansanex.education.ui.activity.MyCachActivity;
import com.lansanex.education.ui.activity.MyCachDetailActivity;
import com.lansanex.education.ui.activity.PolyvPlayerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OfflineLessonsTest extends VideoBase {

    /**
     * Each call opens a new session from the shared GreenDaoManager. Helpers and assertions below
     * go through this one method.
     */
    private DaoSession db() {
        return GreenDaoManager.getInstance().getNewSession();
    }

    /** Two lessons of course 3 as a finished download leaves them: the files and their greenDAO rows. */
    private File downloaded(Cource.DataBean course) throws Exception {
        // The 2 and 4 become lessonNum and allLesson, which the course list shows as "已缓存2/4课时".
        db().getCourseCachDao().insert(new CourseCach(null, course.id, course.title, course.introductio,
                course.group_id, course.region_id, 2, 4, 0, "0", "301"));
        db().getCachFileVideoDao().insert(new CachFileVideo(null, "301", "v301", course.id, "第一讲：行测考情分析", "0"));
        db().getCachFileVideoDao().insert(new CachFileVideo(null, "302", "v302", course.id, "第二讲：数字推理速解", "0"));
        // mkdirs comes before the writes because Files.write does not create missing parent
        // directories.
        File dir = PolyvSDKClient.getInstance().getDownloadDir();
        dir.mkdirs();
        // Sixteen zero bytes are enough, since the tests only check whether each file exists. The
        // names follow vid plus "_0.mp4", as the download test expects.
        Files.write(new File(dir, "v301_0.mp4").toPath(), new byte[16]);
        Files.write(new File(dir, "v302_0.mp4").toPath(), new byte[16]);
        return dir;
    }

    /**
     * Reads the text of the TextView with the given id inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listTheDownloadedCourseOpenALessonOfflineAndDeleteIt() throws Exception {
        File dir = downloaded(boughtCourse("3", "31"));

        MyCachActivity mine = start(MyCachActivity.class);
        View courseRow = row(mine.findViewById(R.id.recly_todaylive), 0);
        assertEquals("行测高分技巧精讲（录播）", text(courseRow, R.id.tv_title));
        assertEquals("已缓存2/4课时", text(courseRow, R.id.tv_lesson_num));
        courseRow.performClick();
        // The detail page is started from the intent captured when the course row was tapped.
        MyCachDetailActivity detail = start(MyCachDetailActivity.class, shadowOf(mine).getNextStartedActivity());
        RecyclerView lessons = detail.findViewById(R.id.recly_todaylive);
        // The two CachFileVideo rows seeded for course 3 give two lesson rows.
        assertEquals(2, lessons.getAdapter().getItemCount());

        row(lessons, 0).performClick();
        PolyvPlayerActivity player = start(PolyvPlayerActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("第一讲：行测考情分析", ((TextView) player.findViewById(R.id.top_title)).getText().toString());
        assertTrue(((PolyvVideoView) player.findViewById(R.id.polyv_video_view)).isPlaying());
        // Opening a cached lesson still writes a study record, here for course 3.
        assertEquals("3", studyRecords().getJSONObject(0).getString("course_id"));

        // Deleting takes two steps: the row's delete view opens an AlertDialog, and only its
        // positive button removes the lesson.
        row(lessons, 0).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, lessons.getAdapter().getItemCount());
        assertEquals("第二讲：数字推理速解", text(row(lessons, 0), R.id.tv_name));
        // Only the deleted lesson's file goes; v302_0.mp4 stays. The course's lessonNum drops from
        // 2 to 1.
        assertFalse(new File(dir, "v301_0.mp4").exists());
        assertTrue(new File(dir, "v302_0.mp4").exists());
        assertEquals(1, db().getCourseCachDao().loadAll().get(0).lessonNum);
    }

    @Test
    public void deletingTheLastLessonRemovesTheCourseFromTheOfflineList() throws Exception {
        downloaded(boughtCourse("3", "31"));
        // The seed is reshaped so that only lesson 302 is cached and lessonNum is 1. Deleting that
        // one lesson then deletes the last one.
        db().getCachFileVideoDao().deleteAll();
        db().getCachFileVideoDao().insert(new CachFileVideo(null, "302", "v302", "3", "第二讲：数字推理速解", "0"));
        CourseCach one = db().getCourseCachDao().loadAll().get(0);
        one.lessonNum = 1;
        db().getCourseCachDao().update(one);

        // The detail page is started directly with a course_id and a course extra, not through the
        // course list.
        MyCachDetailActivity detail = start(MyCachDetailActivity.class,
                new android.content.Intent().putExtra("course_id", "3").putExtra("course", course("3")));
        row(detail.findViewById(R.id.recly_todaylive), 0).findViewById(R.id.tv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        // Removing the last lesson shows the empty layout and deletes the CourseCach row. A
        // freshly opened list page then shows its empty layout too.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_nodata).getVisibility());
        assertEquals(0, db().getCourseCachDao().count());
        MyCachActivity mine = start(MyCachActivity.class);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.layout_nodata).getVisibility());
    }

    @Test
    public void theOfflineListFiltersByExam() throws Exception {
        downloaded(boughtCourse("3", "31"));
        Cource.DataBean other = course("6");
        // Course 6 is added with 1 of 3 lessons cached, so the list starts with two courses.
        db().getCourseCachDao().insert(new CourseCach(null, other.id, other.title, other.introductio,
                other.group_id, other.region_id, 1, 3, 0, "0", "601"));
        MyCachActivity mine = start(MyCachActivity.class);
        RecyclerView courses = mine.findViewById(R.id.recly_todaylive);
        assertEquals(2, courses.getAdapter().getItemCount());

        // tv_kaoshi opens the filter dialog, whose flow layout holds one tag view per exam type.
        mine.findViewById(R.id.tv_kaoshi).performClick();
        settle();
        Dialog filter = ShadowDialog.getLatestDialog();
        ViewGroup tags = filter.findViewById(R.id.id_flowlayout);
        assertEquals("事业单位", texts(tags.getChildAt(2)).get(0));
        // The third tag, whose first text is "事业单位", is picked. The dialog is then closed so the
        // list refreshes.
        tags.getChildAt(2).performClick();
        filter.findViewById(R.id.tv_close).performClick();
        settle();

        assertEquals(1, courses.getAdapter().getItemCount());
        // The remaining title is course 6's. Course 3's title is "行测高分技巧精讲（录播）", so course 3 was
        // filtered out.
        assertEquals("公共基础知识精讲（录播）", text(row(courses, 0), R.id.tv_title));
    }
}
