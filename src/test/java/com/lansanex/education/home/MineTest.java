/*
 * Robolectric tests of the 我的 tab and the menu rows that open the user's own screens: info,
 * courses, records, cache, notes, questions, wrong book, favourites and past papers. Each test
 * first sets server state, either by logging in or by posting to the stub server with api as that
 * user. It then opens the tab with mineTab and follows the started intent with next. count,
 * categoryRow and openFirstPart read the category tree of MyErrorActivity, which serves both the
 * wrong book and question favourites. A guest is checked to be sent to login from every guarded
 * row, and a recreate test checks that pages are not doubled after the phone is turned.
 */
package com.lansanex.education.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lansanex.education.R;
import com.lansanex.education.bean.User;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.activity.FragmentHostActivity;
import com.lansanex.education.ui.activity.LoginActivity;
import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.activity.MyCachActivity;
import com.lansanex.education.ui.activity.MyErrorActivity;
import com.lansanex.education.ui.activity.MyInfoActivity;
import com.lansanex.education.ui.activity.MyLessonRecordActivity;
import com.lansanex.education.ui.activity.MyNotesActivity;
import com.lansanex.education.ui.activity.MyQuestionActivity;
import com.lansanex.education.ui.activity.MySignCourseActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends HomeBase {

    /** MainActivity of a user who chose 公务员国考 in 广东广州, on its 我的 tab. */
    private MainActivity mineTab() {
        // Any login must happen before this call, because the tab is opened right after
        // MainActivity starts.
        agree();
        chosen("11", "111", "公务员国考-广东广州");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_mine));
        return main;
    }

    /** Calls the server as the logged-in user (to set up state the test is not about). */
    private JSONObject api(String path, String... kv) throws Exception {
        // kv holds names and values in turn, so ("course_id", "3") posts course_id=3; an odd count
        // leaves the last name without a value for kv[i + 1].
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        // The token saved by login is sent in the token header, so the call acts as that user.
        Request request = new Request.Builder().url(server.url() + "/api/" + path)
                .header("token", prefs().getString("token", "")).post(form.build()).build();
        // The call is synchronous, and the whole reply body is parsed as one JSON object.
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /**
     * The info row is checked first, by finding the user's name on MyInfoActivity. After that,
     * rows[i] must start screens[i], so the two arrays are kept in the same order.
     */
    @Test
    public void rowsOpenTheUsersScreens() throws Exception {
        User me = login();
        MainActivity main = mineTab();
        click(main.findViewById(R.id.tv_mine_info));
        assertTrue(texts(next(main, MyInfoActivity.class)).contains(me.name));
        int[] rows = {R.id.tv_mine_course, R.id.tv_mine_record, R.id.tv_mine_cach, R.id.tv_mine_notes, R.id.tv_mine_question};
        Class<?>[] screens = {MySignCourseActivity.class, MyLessonRecordActivity.class, MyCachActivity.class,
                MyNotesActivity.class, MyQuestionActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            // next throws if the started screen is of another class, so each pairing is checked.
            // asSubclass only turns the Class<?> into an Activity class for the generic call.
            next(main, screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void courseFavouritesShowTheUsersCourses() throws Exception {
        login();
        // Course 3 is added to the favourites over the API before the tab opens, so the list loads
        // with it.
        api("Collect/addCollect_course", "course_id", "3");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.tv_mine_course_collect));
        List<String> shown = texts(next(main, FragmentHostActivity.class));
        assertEquals("课程收藏", shown.get(0));
        assertTrue(shown.toString(), shown.contains("行测高分技巧精讲（录播）"));
    }

    @Test
    public void wrongBookCountsTheUsersWrongAnswersAndOpensThem() throws Exception {
        login();
        // getSubject for category 1021 returns the practice record id that batchAnswer needs to
        // file the answer under.
        String record = api("Subject/getSubject", "subject_category_id", "1021").getJSONArray("data")
                .getJSONObject(0).getString("zhuanxiag_record_id");
        JSONArray answers = new JSONArray();
        answers.put(new JSONObject().put("subject_id", "5009").put("answer", "A").put("use_time", "5")   // wrong (C)
                .put("select", "0").put("other_id", "1021").put("zhuanxiag_record_id", record));
        // The single wrong answer sent here gives the "1道" counted below.
        api("Answer/batchAnswer", "data", answers.toString());
        MainActivity main = mineTab();
        click(main.findViewById(R.id.tv_mine_error));
        MyErrorActivity book = next(main, MyErrorActivity.class);
        assertEquals("错题本", texts(book).get(0));
        assertEquals("1道", count(book, "数量关系"));
        Intent open = openFirstPart(book, "数量关系");
        assertEquals("1021", open.getStringExtra("subject_category_id"));
        // result_type "200" marks an opening from the wrong book; question favourites send "300".
        assertEquals("200", open.getStringExtra("result_type"));
    }

    @Test
    public void questionFavouritesCountTheUsersCollectedQuestions() throws Exception {
        login();
        api("Collect/addCollect_tiku", "subject_id", "5008");
        api("Collect/addCollect_tiku", "subject_id", "5011");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.tv_mine_collect));
        MyErrorActivity favourites = next(main, MyErrorActivity.class);
        assertEquals("题目收藏", texts(favourites).get(0));
        assertEquals("2道", count(favourites, "数量关系"));   // one in 数学运算, one in 资料分析
        Intent open = openFirstPart(favourites, "数量关系");
        assertEquals("1021", open.getStringExtra("subject_category_id"));
        assertEquals("300", open.getStringExtra("result_type"));
        // error_count "1": of the two favourites, only the one in the first part is counted.
        assertEquals("1", open.getStringExtra("error_count"));
    }

    @Test
    public void aFavouriteCategoryWithNoPartsOpensItsQuestions() throws Exception {
        login();
        api("Collect/addCollect_tiku", "subject_id", "5013");   // 申论 has no parts
        MainActivity main = mineTab();
        click(main.findViewById(R.id.tv_mine_collect));
        MyErrorActivity favourites = next(main, MyErrorActivity.class);
        assertEquals("1道", count(favourites, "申论"));
        // This category has no parts, so its row itself starts AnswerActivity, which is then
        // started so the question text can be checked.
        categoryRow(favourites, "申论").performClick();
        AnswerActivity answer = next(favourites, AnswerActivity.class);
        assertEquals("1003", answer.getIntent().getStringExtra("subject_category_id"));
        assertEquals("300", answer.getIntent().getStringExtra("result_type"));
        assertTrue(texts(answer).toString(), texts(answer).toString().contains("茶旅融合"));
    }

    @Test
    public void anEmptyWrongBookSaysSo() throws Exception {
        login("13800000001", "123456");   // 学员小李 has answered nothing yet
        MainActivity main = mineTab();
        click(main.findViewById(R.id.tv_mine_error));
        MyErrorActivity book = next(main, MyErrorActivity.class);
        assertTrue(texts(book).toString(), texts(book).contains("暂无数据"));
        click(book.findViewById(R.id.top_img_back));
        // The back arrow finishes the wrong book.
        assertTrue(book.isFinishing());
    }

    /**
     * After recreate, the fragment manager restores the pages, and exactly one page in
     * main_content may be left unhidden; a second visible one would mean a tab page was added over
     * the restored one.
     */
    @Test
    public void turningThePhoneKeepsOnePageOfEach() throws Exception {
        login();
        agree();
        chosen("11", "111", "公务员国考-广东广州");
        ActivityController<MainActivity> tabs = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        click(tabs.get().findViewById(R.id.tab_mine));
        tabs.recreate();
        settle();
        int shown = 0;
        for (Fragment page : tabs.get().getSupportFragmentManager().getFragments()) {
            shown += page.getId() == R.id.main_content && !page.isHidden() ? 1 : 0;
        }
        assertEquals(1, shown);

        click(tabs.get().findViewById(R.id.tv_menu_everyear));
        ActivityController<FragmentHostActivity> papers = Robolectric.buildActivity(FragmentHostActivity.class,
                shadowOf(tabs.get()).getNextStartedActivity()).setup();
        settle();
        papers.recreate();
        settle();
        List<String> listed = texts(papers.get());
        // indexOf equals lastIndexOf only when the title is listed at most once; the next line
        // rules out that it is missing.
        assertEquals(listed.indexOf("2023年国家公务员考试行测真题"), listed.lastIndexOf("2023年国家公务员考试行测真题"));
        assertTrue(listed.contains("2023年国家公务员考试行测真题"));
    }

    /** The count shown beside a category of the tree. */
    private static String count(MyErrorActivity screen, String category) {
        // The count is the text right after the category's name among the tree's texts, so
        // ["数量关系", "2道", ...] gives "2道".
        List<String> shown = texts(screen.findViewById(R.id.recly_todaylive));
        return shown.get(shown.indexOf(category) + 1);
    }

    /** The row of a category of the tree. */
    private static View categoryRow(MyErrorActivity screen, String category) {
        // Each adapter position is laid out and checked in turn, and the first row whose texts
        // contain the name is returned.
        RecyclerView tree = screen.findViewById(R.id.recly_todaylive);
        for (int i = 0; i < tree.getAdapter().getItemCount(); i++) {
            if (texts(row(tree, i)).contains(category)) {
                return row(tree, i);
            }
        }
        throw new AssertionError(category + " not listed");
    }

    /** Taps the first part listed under a category and returns what that opens. */
    private static Intent openFirstPart(MyErrorActivity screen, String category) {
        // The category's nested part list is laid out through row before its first part is tapped.
        row((RecyclerView) categoryRow(screen, category).findViewById(R.id.recly_kind_one), 0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    /**
     * Both menu rows open FragmentHostActivity, with a page title first and the exam's papers
     * listed under it.
     */
    @Test
    public void pastPapersAndScoreEstimatesOpenFromTheMenu() throws Exception {
        login();
        agree();
        chosen("11", "111", "公务员国考-广东广州");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tv_menu_everyear));
        List<String> shown = texts(next(main, FragmentHostActivity.class));
        assertEquals("历年真题", shown.get(0));
        assertTrue(shown.toString(), shown.contains("2023年国家公务员考试行测真题"));
        click(main.findViewById(R.id.tv_menu_score));
        shown = texts(next(main, FragmentHostActivity.class));
        assertEquals("真题估分", shown.get(0));
        assertTrue(shown.toString(), shown.contains("2023年国考行测真题估分"));
    }

    @Test
    public void guestIsSentToLogInFirst() {
        MainActivity main = mineTab();
        // Every one of these rows needs a login. getNextStartedActivity takes each started intent
        // off the queue, so each pass checks only the intent from its own tap.
        int[] rows = {R.id.tv_mine_course, R.id.tv_mine_record, R.id.tv_mine_notes, R.id.tv_mine_course_collect,
                R.id.tv_mine_error, R.id.tv_mine_collect, R.id.tv_menu_everyear, R.id.tv_menu_score};
        for (int id : rows) {
            click(main.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
