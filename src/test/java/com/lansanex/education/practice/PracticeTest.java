package com.lansanex.education.practice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.TestBase;
import com.lansanex.education.bean.MyAnswer;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.activity.AnswerResultActivity;
import com.lansanex.education.ui.activity.ReportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PracticeTest extends TestBase {

    /** Opens a category as MainFragment / MainKind*Adapter do. */
    private AnswerActivity practise(String category, String name) {
        Intent intent = new Intent(BaseApplication.getContext(), AnswerActivity.class);
        intent.putExtra("subject_category_id", category);
        intent.putExtra("titleKind", name);
        intent.putExtra("examTitle", "国考");
        intent.putExtra("result_type", "0");
        BaseApplication.testType = 1;
        return start(AnswerActivity.class, intent);
    }

    private static View page(Activity a) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private void pick(Activity a, int... options) {
        RecyclerView list = page(a).findViewById(R.id.recly_answer);
        for (int o : options) {
            list.getChildAt(o).performClick();
            settle();
        }
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    @Test
    public void practiseCategoryAndHandIn() throws Exception {
        agree();
        login();
        AnswerActivity a = practise("1001", "言语理解与表达");
        ViewPager pager = a.findViewById(R.id.viewpager);
        assertTrue(texts(page(a)).contains("1/7"));
        pick(a, 0);                                   // single choice, right: the page turns by itself
        waitFor(() -> pager.getCurrentItem() == 1);
        pick(a, 1);                                   // wrong
        waitFor(() -> pager.getCurrentItem() == 2);
        pager.setCurrentItem(4);                      // material, single choice
        settle();
        assertTrue(texts(page(a)).toString().contains("城市更新"));
        pick(a, 1);
        waitFor(() -> pager.getCurrentItem() == 5);
        pick(a, 0, 1);                                // material, multiple choice
        List<MyAnswer> kept = prefs().getSubjectList("subject_my_answer");
        assertEquals("A", kept.get(0).answer);
        assertEquals("B", kept.get(1).answer);
        assertEquals("B", kept.get(4).answer);
        assertEquals("A,B", kept.get(5).answer);

        a.findViewById(R.id.img_doc).performClick();
        AnswerResultActivity result = next(a, AnswerResultActivity.class);
        result.findViewById(R.id.tv_bt_result).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();   // three questions are unanswered
        notice.findViewById(R.id.tv_bt_ok).performClick();
        settle();
        ReportActivity report = next(result, ReportActivity.class);
        List<String> shown = texts(report);
        assertEquals("3", shown.get(2));                        // right answers, as the server counted them
        assertTrue(shown.contains("共（7）题"));
        assertTrue(shown.contains("片段阅读"));      // the two material questions, both right
        assertTrue(shown.get(shown.indexOf("片段阅读") + 1).startsWith("共2题，答对2题，正确率100%"));
    }
}
