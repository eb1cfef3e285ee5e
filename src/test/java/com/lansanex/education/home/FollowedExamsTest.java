package com.lansanex.education.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.lansanex.education.R;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.ui.activity.AddQuestionActivity;
import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.activity.SelectAreaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FollowedExamsTest extends HomeBase {

    @Test
    public void addDragAndRemoveFollowedExamsThenHomeShowsTheNewOne() throws Exception {
        agree();
        chosen("11", "111", "公务员国考-广东广州");
        MainActivity main = start(MainActivity.class);
        home(main).getView().findViewById(R.id.img_tab_add).performClick();
        AddQuestionActivity add = next(main, AddQuestionActivity.class);
        addExam(add, 2, 2);                                                   // 教师招聘, 北京
        RecyclerView mine = add.findViewById(R.id.recly_todaylive);
        assertEquals("[公务员国考-广东广州, 教师招聘-北京]", titles(mine));

        drag(mine, 1, 0);
        assertEquals("[教师招聘-北京, 公务员国考-广东广州]", titles(mine));
        row(mine, 1).findViewById(R.id.img_close).performClick();
        assertEquals("[教师招聘-北京]", titles(mine));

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
        chosen("3", "130", "教师招聘-北京");
        AddQuestionActivity add = start(AddQuestionActivity.class);
        addExam(add, 2, 2);
        assertEquals("目标题库已经存在，不能重复添加", ShadowToast.getTextOfLatestToast());
        RecyclerView mine = add.findViewById(R.id.recly_todaylive);
        row(mine, 0).findViewById(R.id.img_close).performClick();
        assertEquals("不能全部删除", ShadowToast.getTextOfLatestToast());
        assertEquals("[教师招聘-北京]", titles(mine));
    }

    /** Picks an exam kind without sub-kinds in AddQuestionActivity, then a region without sub-regions. */
    private void addExam(AddQuestionActivity add, int kind, int region) {
        row(add.findViewById(R.id.recly_add), kind).performClick();
        SelectAreaActivity regions = next(add, SelectAreaActivity.class);
        row(regions.findViewById(R.id.recly_list), region).performClick();
        assertTrue(regions.isFinishing());
        ShadowLooper.idleMainLooper();
    }

    private static String titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) out.add(texts(row(list, i)).get(0));
        return out.toString();
    }

    /** What ItemTouchHelper does when a long-pressed row is dragged over another: asks its callback to move it. */
    private static void drag(RecyclerView list, int from, int to) throws Exception {
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        row(list, from);
        ((ItemTouchHelper.Callback) callback.get(helper)).onMove(list,
                list.findViewHolderForAdapterPosition(from), list.findViewHolderForAdapterPosition(to));
        ShadowLooper.idleMainLooper();
    }
}
