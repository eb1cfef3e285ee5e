/*
 * Robolectric tests for caching lessons from a course page's lesson list. One test clicks the
 * cache icon on two rows of a bought course, waits for each asynchronous download to finish,
 * checks the row's progress views and the downloaded file, then checks that GreenDao holds one
 * course record and one file record per lesson. The other checks that caching is refused with a
 * toast, and shows no progress, for a course not set up as bought and when storage permission is
 * denied.
 */
package com.lansanex.education.video;

import android.Manifest;
import android.app.Application;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.CachFileVideo;
import com.lansanex.education.bean.CourseCach;
import com.lansanex.education.dao.GreenDaoManager;
import com.lansanex.education.greendao.gen.DaoSession;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LessonDownloadTest extends VideoBase {

    @Test
    public void downloadingTwoLessonsShowsProgressAndStoresTheCourseAndFilesInGreenDao() throws Exception {
        RecyclerView lessons = lessons(coursePage(boughtCourse("3", "31")));
        // Each row is fetched through the VideoBase helpers, which build the course page and its
        // lesson list.
        View row = row(lessons, 0);
        // the blue teacher's name sits in a blue outline (shape_class_blue), not on a blue fill
        assertNull(((GradientDrawable) row.findViewById(R.id.tv_teacher_name).getBackground()).getColor());

        row.findViewById(R.id.img_hc).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.flayout_pro).getVisibility());
        // The download runs asynchronously, so the assertions below only hold once the cached
        // marker has appeared.
        waitFor(() -> row.findViewById(R.id.tv_is_hc).getVisibility() == View.VISIBLE);

        assertEquals("缓存完成", ShadowToast.getTextOfLatestToast());
        assertEquals("已下载100%", ((TextView) row.findViewById(R.id.tv_pronum)).getText().toString());
        assertEquals(100, ((NumberProgressBar) row.findViewById(R.id.number_progress_bar)).getProgress());
        assertEquals(View.GONE, row.findViewById(R.id.flayout_pro).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.img_hc).getVisibility());
        // The first lesson's video, vid v301, is saved as v301_0.mp4 with 5120 bytes.
        assertEquals(5120, new File(PolyvSDKClient.getInstance().getDownloadDir(), "v301_0.mp4").length());

        View second = row(lessons, 1);
        second.findViewById(R.id.img_hc).performClick();
        waitFor(() -> second.findViewById(R.id.tv_is_hc).getVisibility() == View.VISIBLE);
        // The first row is looked up again because the list rebinds its rows after the second
        // download, and it must still show as cached.
        assertEquals(View.VISIBLE, row(lessons, 0).findViewById(R.id.tv_is_hc).getVisibility());   // the row bound anew

        DaoSession db = GreenDaoManager.getInstance().getNewSession();
        List<CourseCach> courses = db.getCourseCachDao().loadAll();
        // Two lessons of one course share a single course record: lessonNum counts the 2 cached
        // lessons, and allLesson is the course's total of 4.
        assertEquals(1, courses.size());
        assertEquals("3", courses.get(0).course_id);
        assertEquals("行测高分技巧精讲（录播）", courses.get(0).title);
        assertEquals(2, courses.get(0).lessonNum);
        assertEquals(4, courses.get(0).allLesson);
        List<CachFileVideo> files = db.getCachFileVideoDao().loadAll();
        assertEquals(2, files.size());
        // File records come back in download order, so lesson 301 comes first and v302 second.
        assertEquals("301", files.get(0).lesson_id);
        assertEquals("v302", files.get(1).vid);
        assertEquals("第二讲：数字推理速解", files.get(1).name);
    }

    @Test
    public void downloadIsRefusedBeforeSignUpAndWithoutStoragePermission() throws Exception {
        // Only course 3 is set up as bought, so the click on course 6 fails the sign-up check.
        boughtCourse("3", "31");
        View notBought = row(lessons(coursePage(course("6"))), 0);
        notBought.findViewById(R.id.img_hc).performClick();
        assertEquals("请报名课程后缓存下载", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, notBought.findViewById(R.id.flayout_pro).getVisibility());

        // Permission is denied only after the first check, so the bought course 3 is refused for
        // storage permission instead.
        shadowOf((Application) BaseApplication.getContext()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View bought = row(lessons(coursePage(course("3"))), 0);
        bought.findViewById(R.id.img_hc).performClick();
        assertEquals("请允许写入文件的权限", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, bought.findViewById(R.id.flayout_pro).getVisibility());
        // Neither refused click may leave a file record behind.
        assertEquals(0, GreenDaoManager.getInstance().getNewSession().getCachFileVideoDao().count());
    }
}
