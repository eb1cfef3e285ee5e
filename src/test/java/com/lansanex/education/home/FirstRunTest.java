/*
 * A fresh start leads from MainActivity through the exam, sub-exam, region and sub-region pickers.
 * Picking the last entry must close the whole picker chain and save exactly one followed exam with
 * its kind and region ids. The app then returns to a home screen titled with that exam and showing
 * only its categories.
 */
package com.lansanex.education.home;

import android.support.v7.widget.RecyclerView;

import com.lansanex.education.R;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.activity.SelectAreaActivity;
import com.lansanex.education.ui.activity.SelectAreaTwoActivity;
import com.lansanex.education.ui.activity.SelectExamActivity;
import com.lansanex.education.ui.activity.SelectExamTwoActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FirstRunTest extends HomeBase {

    @Test
    public void choosingAnExamAndARegionSavesItAndShowsItsCategories() {
        agree();
        MainActivity first = start(MainActivity.class);
        SelectExamActivity exams = next(first, SelectExamActivity.class);
        RecyclerView list = exams.findViewById(R.id.recly_list);
        assertEquals("公务员", texts(row(list, 0)).get(0));
        // Clicking an exam row opens its sub-exams in SelectExamTwoActivity.
        row(list, 0).performClick();

        SelectExamTwoActivity subExams = next(exams, SelectExamTwoActivity.class);
        row(subExams.findViewById(R.id.recly_list), 0).performClick();          // 国考

        SelectAreaActivity regions = next(subExams, SelectAreaActivity.class);
        list = regions.findViewById(R.id.recly_list);
        assertEquals("广东", texts(row(list, 1)).get(0));
        // The arrow image on the region row opens its sub-regions; the row itself is not clicked
        // here.
        row(list, 1).findViewById(R.id.img_right).performClick();

        SelectAreaTwoActivity subRegions = next(regions, SelectAreaTwoActivity.class);
        row(subRegions.findViewById(R.id.recly_list), 0).performClick();      // 广州
        // Picking a sub-region must finish all three earlier pickers.
        assertTrue(subRegions.isFinishing() && regions.isFinishing() && exams.isFinishing());

        List<ExamKind> mine = prefs().getExamList("MY_EXAM");
        assertEquals(1, mine.size());
        assertEquals("公务员国考-广东广州", mine.get(0).title);
        assertEquals("11", prefs().getString("exam_kind_id", ""));
        assertEquals("111", prefs().getString("region_id", ""));
        // The EXAM_CACH list stays empty after the first choice.
        assertTrue(prefs().getExamList("EXAM_CACH").isEmpty());

        MainActivity main = next(subRegions, MainActivity.class);
        assertEquals("公务员国考-广东广州", texts(home(main).getView().findViewById(R.id.top_title)).get(0));
        List<String> shown = texts(categories(main));
        // The list is passed as the assert message so a failure prints the categories shown.
        assertTrue(shown.toString(), shown.contains("言语理解与表达") && shown.contains("申论"));
        assertTrue(shown.toString(), !shown.contains("公共基础知识") && !shown.contains("教育学"));
    }
}
