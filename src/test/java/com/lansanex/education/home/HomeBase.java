package com.lansanex.education.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lansanex.education.R;
import com.lansanex.education.TestBase;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.fragment.MainFragment;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the home tests. */
abstract class HomeBase extends TestBase {

    /** Row `position` of a list, laid out. */
    static View row(RecyclerView list, int position) {
        // Views in the test get no layout pass of their own. Measuring 1080 wide and at most 4000
        // high, then laying out, creates the view holders. Rows below 4000 px get no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the position is out of range or outside the laid-out area.
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /** A click, then the frame ends (ButterKnife takes one click a frame). */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The screen the activity started last, started as Android would. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent means nothing was started. The check also catches a different screen
        // having started.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        // The screen is started with the same intent, so its extras reach it.
        return start(type, intent);
    }

    /** A user who already chose 公务员国考 in 广东广州, as the first run saves it. */
    void chosen(String kindId, String regionId, String title) {
        ExamKind exam = new ExamKind();
        exam.exam_kind_id = kindId;
        exam.region_id = regionId;
        exam.title = title;
        List<ExamKind> mine = new ArrayList<>();
        mine.add(exam);
        // Both the followed list and the current kind and region keys are written, so screens that
        // read either one see the same exam.
        prefs().setExamList("MY_EXAM", mine);
        prefs().put("exam_kind_id", kindId);
        prefs().put("region_id", regionId);
    }

    static MainFragment home(MainActivity main) {
        // Assumes the home fragment is the first one in the fragment manager.
        return (MainFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    static RecyclerView categories(MainActivity main) {
        return home(main).getView().findViewById(R.id.recly_answer);
    }
}
