package com.lansanex.education.mockdaka;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lansanex.education.R;
import com.lansanex.education.TestBase;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.activity.AnswerResultManyActivity;
import com.lansanex.education.view.dialog.GeneralNoticeDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps the mock-exam and check-in tests share: following a started screen, and sitting a question set. */
abstract class Sitting extends TestBase {

    /**
     * Pops the next started intent and checks its target. Each intent can be read only once, and
     * none started gives a NullPointerException.
     */
    static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static View page(AnswerActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The page the pager shows has the user-visible hint set, and only fragments with a
            // view count.
            if (f.getUserVisibleHint() && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page shown");
    }

    /** Clicks the list's item at the position, laying the list out first. */
    static void click(RecyclerView list, int position) {
        // Holders exist only for laid-out positions, so the list is scrolled, measured and laid
        // out at a fixed 1000 by 4000 before the lookup.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The latest shown dialog of the type. */
    static <T extends Dialog> T dialog(Class<T> type) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walked from the end so the most recently shown dialog of the type wins.
        for (int i = shown.size() - 1; i >= 0; i--) if (type.isInstance(shown.get(i))) return type.cast(shown.get(i));
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Picks the first option of the first question (past a section's intro page), then hands the set in from the answer sheet; returns what opens next. */
    Intent answerAndHandIn(AnswerActivity answer, Class<?> then) {
        // A section's intro page has no option list, so the pager moves to page 1 first.
        if (page(answer).findViewById(R.id.recly_answer) == null) {
            ((ViewPager) answer.findViewById(R.id.viewpager)).setCurrentItem(1, false);
            settle();
        }
        click(page(answer).findViewById(R.id.recly_answer), 0);
        settle();
        answer.findViewById(R.id.img_doc).performClick();
        AnswerResultManyActivity sheet = start(AnswerResultManyActivity.class, next(answer, AnswerResultManyActivity.class));
        sheet.findViewById(R.id.tv_bt_result).performClick();
        dialog(GeneralNoticeDialog.class).findViewById(R.id.tv_bt_ok).performClick();   // some are left unanswered
        settle();
        // With no expected screen nothing is popped, so a later next() still sees the intent.
        return then == null ? null : next(sheet, then);
    }
}
