/*
 * Robolectric tests of daily check-in tasks for the demo user. A task is picked from
 * DakaMainActivity's list, and its DakaDetailActivity is built through an ActivityController, so a
 * test can pause and resume it as on a return from another screen. Checking in goes through
 * AnswerActivity and a hand-in. After that, the detail page, the month calendar, the sign-in card
 * and the ranking must show the new record. A second check-in on the same day and a task that has
 * ended are refused.
 */
package com.lansanex.education.mockdaka;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lansanex.education.R;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.activity.DakaDetailActivity;
import com.lansanex.education.ui.activity.DakaMainActivity;
import com.lansanex.education.ui.activity.DakaPaihangActivity;
import com.lansanex.education.ui.activity.DakaRiqianActivity;
import com.lansanex.education.ui.activity.ReportZhentiActivity;
import com.lansanex.education.ui.fragment.DakaRiliFragment;
import com.lansanex.education.view.dialog.DakaSuccessDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import stubserver.DakaApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DakaTest extends Sitting {

    /**
     * The detail page is set up from the intent the list started. The controller is returned
     * rather than just the activity, for the lifecycle calls a test needs.
     */
    private ActivityController<DakaDetailActivity> openTask(int position) {
        DakaMainActivity main = start(DakaMainActivity.class);
        click(main.findViewById(R.id.recly_todaylive), position);
        ActivityController<DakaDetailActivity> detail = Robolectric.buildActivity(DakaDetailActivity.class,
                next(main, DakaDetailActivity.class)).setup();
        settle();
        return detail;
    }

    @Test
    public void checkInTaskRecordsTheDay() throws Exception {
        agree();
        login();
        ActivityController<DakaDetailActivity> c = openTask(0);
        DakaDetailActivity detail = c.get();
        // The demo data starts at three days checked in, all three in a row.
        assertTrue(texts(detail).toString(), texts(detail).contains("已打卡3天，连续3天"));
        detail.findViewById(R.id.tv_bt_daka).performClick();
        // The dialog's tv_bt_add leads on to AnswerActivity, which carries the task's daka_id.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bt_add).performClick();
        Intent to = next(detail, AnswerActivity.class);
        assertEquals("1", to.getStringExtra("daka_id"));
        AnswerActivity answer = start(AnswerActivity.class, to);
        answerAndHandIn(answer, ReportZhentiActivity.class);
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the detail page make it reload, and it then shows the success
        // dialog with the run now at four days.
        c.pause().resume();   // back on the task page
        settle();
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success instanceof DakaSuccessDialog);
        assertEquals("打卡成功，已连续打卡4天", ((TextView) success.findViewById(R.id.tv_jiangli)).getText().toString());
        assertEquals("今日已打卡，查看日签", ((TextView) detail.findViewById(R.id.tv_bt_daka)).getText().toString());

        // a second check-in the same day is refused: AnswerActivity says so and closes
        AnswerActivity again = start(AnswerActivity.class, to);
        assertEquals("今日已打卡", ShadowToast.getTextOfLatestToast());
        // The repeat is stopped by AnswerActivity at start, before any answering.
        assertTrue(again.isFinishing());
    }

    @Test
    public void calendarShowsTheMonthsCheckIns() throws Exception {
        agree();
        login();
        DakaDetailActivity detail = openTask(0).get();
        DakaRiliFragment month = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            // Only the calendar page whose user-visible hint is set is taken as the month on
            // screen.
            if (f instanceof DakaRiliFragment && f.getUserVisibleHint()) month = (DakaRiliFragment) f;
        }
        RecyclerView days = month.getView().findViewById(R.id.recly_rl);
        List<String> done = new ArrayList<>();
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            // Every position is bound into a fresh holder of view type 0 instead of laying out the
            // list, so days that would fall off screen are checked too.
            RecyclerView.ViewHolder h = days.getAdapter().createViewHolder(days, 0);
            days.getAdapter().bindViewHolder(h, i);
            View bg = h.itemView.findViewById(R.id.tv_lan_bg);
            // A day counts as done when its background was inflated from shap_daka_rl_lan.
            if (shadowOf(bg.getBackground()).getCreatedFromResId() == R.drawable.shap_daka_rl_lan) {
                done.add(((TextView) h.itemView.findViewById(R.id.tv_rili)).getText().toString());
            }
        }
        // the demo user checked in on the three days before today (those of them in this month)
        List<String> expected = new ArrayList<>();
        // Days are added oldest first to match the calendar's order. On the 2nd of a month only
        // "1" is expected; on the 10th, "7", "8" and "9".
        for (int i = 3; i >= 1; i--) {
            Calendar d = Calendar.getInstance();
            d.add(Calendar.DAY_OF_MONTH, -i);
            if (d.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) expected.add(String.valueOf(d.get(Calendar.DAY_OF_MONTH)));
        }
        assertEquals(expected, done);
    }

    @Test
    public void signInCardAndRankingFollowTheRecords() throws Exception {
        agree();
        login();
        server.area(DakaApi.class).recordCheckin(server.users.byId(1), "1", 5, 5, 60);   // today's, all right
        DakaDetailActivity detail = openTask(0).get();
        // With today's check-in already on record, the same button opens the sign-in card instead
        // of the answer screen.
        detail.findViewById(R.id.tv_bt_daka).performClick();
        DakaRiqianActivity card = start(DakaRiqianActivity.class, next(detail, DakaRiqianActivity.class));
        // days, points so far (54 + 10 + 2 per right one + 5 from the third day in a row), questions, time, score, points won
        assertEquals(Arrays.asList("4", "79", "5", "60S", "100", "25", "演示学员", new SimpleDateFormat("yyyy-MM-dd").format(new Date())),
                texts(card));

        detail.findViewById(R.id.top_right).performClick();
        DakaPaihangActivity rank = start(DakaPaihangActivity.class, next(detail, DakaPaihangActivity.class));
        // The ranking lists names with their points, highest first: the demo user's 79 after
        // today's 25, ahead of 58.
        assertEquals(Arrays.asList("积分排名", "演示学员", "79分", "王同学", "58分"), texts(rank).subList(0, 5));
    }

    @Test
    public void endedTaskIsRefused() throws Exception {
        agree();
        login();
        DakaDetailActivity detail = openTask(2).get();   // the last round, ended yesterday
        detail.findViewById(R.id.tv_bt_daka).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bt_add).performClick();
        AnswerActivity answer = start(AnswerActivity.class, next(detail, AnswerActivity.class));
        assertEquals("打卡已结束", ShadowToast.getTextOfLatestToast());
        // The refusal comes from AnswerActivity itself, which also shows its no-data layout.
        assertEquals(View.VISIBLE, answer.findViewById(R.id.layout_nodata).getVisibility());
    }
}
