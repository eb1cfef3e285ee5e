/*
 * Tests AddQuestionActivity, the editor for followed exams. The first test adds a kind and region
 * through SelectAreaActivity, reorders rows with a simulated long-press drag, removes one with its
 * close icon and saves. The home screen must then follow the saved entry. The second test checks
 * that a duplicate add is refused and that the last entry cannot be removed. chosen seeds one
 * followed exam before any screen starts.
 */
package com.lansanex.education.home;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.lansanex.education.R;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.ui.activity.AddQuestionActivity;
import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.activity.SelectAreaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FollowedExamsTest extends HomeBase {

    @Test
    public void addDragAndRemoveFollowedExamsThenHomeShowsTheNewOne() throws Exception {
        agree();
        chosen("11", "111", "公务员国考-广东广州");
        MainActivity main = start(MainActivity.class);
        home(main).getView().findViewById(R.id.img_tab_add).performClick();
        AddQuestionActivity add = next(main, AddQuestionActivity.class);
        // Kind row 2 and region row 2 add "教师招聘-北京", which is appended after the seeded exam.
        addExam(add, 2, 2);                                                   // 教师招聘, 北京
        RecyclerView mine = add.findViewById(R.id.recly_todaylive);
        assertEquals("[公务员国考-广东广州, 教师招聘-北京]", titles(mine));

        // Dragging row 1 onto row 0 swaps the two, so the close icon on row 1 then removes the
        // Guangzhou entry.
        drag(mine, 1, 0);
        assertEquals("[教师招聘-北京, 公务员国考-广东广州]", titles(mine));
        row(mine, 1).findViewById(R.id.img_close).performClick();
        assertEquals("[教师招聘-北京]", titles(mine));

        // Saving must store the one remaining entry with kind id 3 and region id 130, and retitle
        // the home screen.
        add.findViewById(R.id.top_right).performClick();                      // 保存
        settle();
        assertTrue(add.isFinishing());
        List<ExamKind> saved = prefs().getExamList("MY_EXAM");
        assertEquals(1, saved.size());
        assertEquals("3", saved.get(0).exam_kind_id);
        assertEquals("130", prefs().getString("region_id", ""));
        View home = home(main).getView();
        assertEquals("教师招聘-北京", ((android.widget.TextView) home.findViewById(R.id.top_title)).getText().toString());
        assertEquals("教育学", texts(row(categories(main), 0)).get(0));
    }

    @Test
    public void aFollowedExamCannotBeAddedTwiceNorTheLastOneRemoved() {
        agree();
        // Seeds exactly the exam that addExam(add, 2, 2) picks, so adding it again is refused with
        // a toast.
        chosen("3", "130", "教师招聘-北京");
        AddQuestionActivity add = start(AddQuestionActivity.class);
        addExam(add, 2, 2);
        assertEquals("目标题库已经存在，不能重复添加", ShadowToast.getTextOfLatestToast());
        RecyclerView mine = add.findViewById(R.id.recly_todaylive);
        // Closing the only row must be refused, leaving the list unchanged.
        row(mine, 0).findViewById(R.id.img_close).performClick();
        assertEquals("不能全部删除", ShadowToast.getTextOfLatestToast());
        assertEquals("[教师招聘-北京]", titles(mine));
    }

    /** Picks an exam kind without sub-kinds in AddQuestionActivity, then a region without sub-regions. */
    private void addExam(AddQuestionActivity add, int kind, int region) {
        // kind indexes the recly_add list and region indexes the region list. Both must be entries
        // without sub-lists, or another picker would open instead of the region screen finishing.
        row(add.findViewById(R.id.recly_add), kind).performClick();
        SelectAreaActivity regions = next(add, SelectAreaActivity.class);
        row(regions.findViewById(R.id.recly_list), region).performClick();
        assertTrue(regions.isFinishing());
        // Runs pending main-thread work so the added row is in the list before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static String titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Takes the first text of each row and joins them as a list string such as "[a, b]".
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(texts(row(list, i)).get(0));
        return out.toString();
    }

    /** Long-presses row `from` and moves it just past the start of row `to`, as a finger would. */
    private static void drag(RecyclerView list, int from, int to) {
        View a = row(list, from), b = row(list, to);
        // Every event uses t as its down time, so they form one gesture.
        long t = SystemClock.uptimeMillis();
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding for one second after the down passes the long-press timeout, so the drag starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The target is a's centre shifted by the offset between the rows, minus 5 px. For
        // example, with 100 px rows, a at top 100 and b at top 0, y is 150 and my is 45, 5 px
        // above b's centre.
        float mx = x + b.getLeft() - a.getLeft() - 5, my = y + b.getTop() - a.getTop() - 5;
        for (int i = 0; i < 2; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, mx, my, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, mx, my, 0));
        // Idling after the up lets the drop finish before the caller reads the rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
