package com.lansanex.education.pin;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lansanex.education.R;
import com.lansanex.education.TestBase;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.activity.SCourseDetailActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h1600dp")
public class PinTest extends TestBase {

    private MainActivity groupBuyingTab() {
        agree();
        ExamKind exam = new ExamKind();
        exam.exam_kind_id = "11";
        exam.region_id = "100";
        exam.title = "公务员国考-北京";
        prefs().setExamList("MY_EXAM", Collections.singletonList(exam));
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_spelling).performClick();
        settle();
        return main;
    }

    @Test
    public void browseGroupBuyingByKindAndOpenOne() throws Exception {
        MainActivity main = groupBuyingTab();
        System.out.println("TAB " + texts(main));
        main.findViewById(R.id.tv_fenlei).performClick();
        TagFlowLayout kinds = ShadowDialog.getLatestDialog().findViewById(R.id.id_flowlayout);
        kinds.getChildAt(2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        settle();
        System.out.println("TAB2 " + texts(main));
        RecyclerView list = main.findViewById(R.id.course_viewpager).findViewById(R.id.recly_todaylive);
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        System.out.println("EXTRAS " + intent.getExtras());
        SCourseDetailActivity detail = start(SCourseDetailActivity.class, intent);
        System.out.println("DETAIL " + texts(detail));
    }
}
