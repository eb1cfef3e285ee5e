/*
 * Robolectric tests of two home-page rules. First, a bank the user has bought loses its price tag
 * and opens its parts for answering, and the pop-up ad shows once over two launches. Second, the
 * category tree follows the exam region picked in the tab row, and a guest who taps a category is
 * sent to log in. Server state is set through the stub server's HomeApi before MainActivity
 * starts.
 */
package com.lansanex.education.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lansanex.education.R;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.bean.User;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.activity.LoginActivity;
import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.view.dialog.MainAdDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.HomeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeRulesTest extends HomeBase {

    @Test
    public void aBoughtBankOpensForAnsweringAndThePopUpShowsOnlyOnce() throws Exception {
        agree();
        User user = login();
        chosen("11", "111", "公务员国考-广东广州");
        // Recorded before MainActivity starts, so the tree loads with bank 1004 already bought by
        // this user.
        server.area(HomeApi.class).markPurchased(user.mid, "1004");
        // Two launches: counting MainAdDialog over every dialog shown proves that the second
        // launch did not show the pop-up again.
        start(MainActivity.class);
        MainActivity main = start(MainActivity.class);
        int pops = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof MainAdDialog) pops++;
        assertEquals(1, pops);

        RecyclerView tree = categories(main);
        assertFalse(texts(row(tree, 3)).contains("￥29.90"));
        row(tree, 3).findViewById(R.id.img_layout).performClick();
        // In HomeDialogsTest the unbought bank opens a buy dialog, whereas this bought part starts
        // AnswerActivity straight away.
        row(row(tree, 3).findViewById(R.id.recly_kind_one), 1).performClick();      // 逻辑判断
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1042", open.getStringExtra("subject_category_id"));
    }

    @Test
    public void banksFollowTheChosenRegionAndAGuestIsSentToLogIn() {
        agree();
        chosen("21", "130", "事业单位综合应用能力-北京");
        // The chosen exam, kind 21 in region 130, has no banks. A second exam of the same kind in
        // region 111 is appended, and the list is written back before start, so the tab row has
        // two entries.
        List<ExamKind> mine = prefs().getExamList("MY_EXAM");
        ExamKind guangzhou = new ExamKind();
        guangzhou.exam_kind_id = "21";
        guangzhou.region_id = "111";
        guangzhou.title = "事业单位综合应用能力-广东广州";
        mine.add(guangzhou);
        prefs().setExamList("MY_EXAM", mine);
        MainActivity main = start(MainActivity.class);
        View home = home(main).getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(0, categories(main).getAdapter().getItemCount());

        // Tapping the second exam's tab saves its region 111 as region_id and reloads the tree.
        row(home.findViewById(R.id.recly_answer_tab), 1).performClick();
        settle();
        assertEquals("111", prefs().getString("region_id", ""));
        assertEquals(View.GONE, home.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals("公共基础知识", texts(row(categories(main), 0)).get(0));
        // No login was done in this test, so tapping a category starts LoginActivity instead of
        // AnswerActivity.
        row(categories(main), 0).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
