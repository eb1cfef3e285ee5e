/*
 * Checks the practice screens against a stub server. It covers answering a category in
 * AnswerActivity and handing it in through AnswerResultActivity to ReportActivity, the answer
 * card, and analysis with its scratch pad. It also covers the timer's pause, the collected and
 * wrong books, error reports, search, practice history, a past paper's answers kept in GreenDao,
 * and a bank refused until bought. Screens are opened with intents built like the app's own, and
 * next asserts the class of the intent a screen started before starting it. api and handIn set up
 * server state directly with the token kept in prefs.
 */
package com.lansanex.education.practice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.TestBase;
import com.lansanex.education.bean.MyAnswer;
import com.lansanex.education.dao.GreenDaoManager;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.activity.AnswerAnalyzeActivity;
import com.lansanex.education.view.widget.PaletteView;
import com.lansanex.education.ui.activity.AnswerResultActivity;
import com.lansanex.education.ui.activity.MyPracticeHistoryActivity;
import com.lansanex.education.ui.activity.ReportActivity;
import com.lansanex.education.ui.activity.SearchActivity;

import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.HomeApi;
import stubserver.PracticeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h640dp")   // a phone's screen: the material page's options fit below its 40dp icon
public class PracticeTest extends TestBase {

    /** Opens a category as MainFragment / MainKind*Adapter do. */
    private AnswerActivity practise(String category, String name) {
        Intent intent = new Intent(BaseApplication.getContext(), AnswerActivity.class);
        intent.putExtra("subject_category_id", category);
        intent.putExtra("titleKind", name);
        intent.putExtra("examTitle", "国考");
        // result_type "0" is used for plain practice. The books below use "300" and "200",
        // together with error_count and practise_id.
        intent.putExtra("result_type", "0");
        // testType is a static on BaseApplication, so it is set again before every start rather
        // than once per test.
        BaseApplication.testType = 1;
        return start(AnswerActivity.class, intent);
    }

    private static View page(Activity a) {
        ViewPager pager = a.findViewById(R.id.viewpager);
        // instantiateItem for the current position gives the fragment shown there, whose view
        // holds the page's widgets.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /**
     * The options are row positions in recly_answer. Settling after each tap lets a
     * multiple-choice page take them one by one, so pick(a, 0, 1) is kept as "A,B".
     */
    private void pick(Activity a, int... options) {
        RecyclerView list = page(a).findViewById(R.id.recly_answer);
        for (int o : options) {
            list.getChildAt(o).performClick();
            settle();
        }
    }

    /** A tap: ButterKnife takes one click per main-loop turn. */
    private static void click(View v) {
        v.performClick();
        // Running the main looper once after each tap means the next tap is taken as a new click.
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void click(Dialog d, int id) {
        click(d.findViewById(id));
    }

    /**
     * Fails unless the next started intent names `type`, then starts that activity with the intent
     * unchanged.
     */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Calls the server as the logged-in user (to set up state the test is not about). */
    private JSONObject api(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(server.url() + "/api/" + path)
                .header("token", prefs().getString("token", "")).post(form.build()).build();
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** Practises a category and hands in answers (question id, answer, ...); returns the report. */
    private JSONObject handIn(String category, String... answers) throws Exception {
        // The practice record id is read from the category's first question and attached to every
        // answer handed in.
        String record = api("Subject/getSubject", "subject_category_id", category).getJSONArray("data")
                .getJSONObject(0).getString("zhuanxiag_record_id");
        JSONArray data = new JSONArray();
        for (int i = 0; i < answers.length; i += 2) {
            // Each (id, answer) pair becomes one answer with a fixed use_time of 5 and select 0,
            // and the category as other_id. For example ("5008", "B") answers question 5008 with
            // B.
            data.put(new JSONObject().put("subject_id", answers[i]).put("answer", answers[i + 1]).put("use_time", "5")
                    .put("select", "0").put("other_id", category).put("zhuanxiag_record_id", record));
        }
        return api("Answer/batchAnswer", "data", data.toString()).getJSONObject("data");
    }

    @Test
    public void practiseCategoryAndHandIn() throws Exception {
        agree();
        login();
        AnswerActivity a = practise("1001", "言语理解与表达");
        ViewPager pager = a.findViewById(R.id.viewpager);
        // The counter shows seven questions in this category.
        assertTrue(texts(page(a)).contains("1/7"));
        pick(a, 0);                                   // single choice, right: the page turns by itself
        // The page turns by itself after a tap, so the test waits for the pager instead of
        // settling once.
        waitFor(() -> pager.getCurrentItem() == 1);
        pick(a, 1);                                   // wrong
        waitFor(() -> pager.getCurrentItem() == 2);
        pager.setCurrentItem(4);                      // material, single choice
        settle();
        assertTrue(texts(page(a)).toString().contains("城市更新"));
        pick(a, 1);
        waitFor(() -> pager.getCurrentItem() == 5);
        pick(a, 0, 1);                                // material, multiple choice
        // Answers are kept in prefs by question position: positions 0, 1, 4 and 5 hold A, B, B and
        // "A,B". Positions 2, 3 and 6 stay unanswered, which is why the notice below appears.
        List<MyAnswer> kept = prefs().getSubjectList("subject_my_answer");
        assertEquals("A", kept.get(0).answer);
        assertEquals("B", kept.get(1).answer);
        assertEquals("B", kept.get(4).answer);
        assertEquals("A,B", kept.get(5).answer);

        // img_doc opens the answer card as AnswerResultActivity.
        click(a, R.id.img_doc);
        AnswerResultActivity result = next(a, AnswerResultActivity.class);
        click(result, R.id.tv_bt_result);
        Dialog notice = ShadowDialog.getLatestDialog();   // three questions are unanswered
        click(notice, R.id.tv_bt_ok);
        settle();
        // Confirming the notice hands in anyway, and the result screen starts ReportActivity.
        ReportActivity report = next(result, ReportActivity.class);
        List<String> shown = texts(report);
        assertEquals("3", shown.get(2));                        // right answers, as the server counted them
        assertTrue(shown.contains("共（7）题"));
        assertTrue(shown.contains("片段阅读"));      // the two material questions, both right
        // The line after the section name carries its counts: two questions, both right, 100%.
        assertTrue(shown.get(shown.indexOf("片段阅读") + 1).startsWith("共2题，答对2题，正确率100%"));
    }

    @Test
    public void answerCardCellsOpenTheirQuestions() throws Exception {
        agree();
        login();
        AnswerActivity a = practise("1001", "言语理解与表达");
        ViewPager pager = a.findViewById(R.id.viewpager);
        pick(a, 0);
        waitFor(() -> pager.getCurrentItem() == 1);
        // Cells are tried out of order. Cell n must turn the pager to item n - 1, so cell 3 opens
        // item 2. A new card is opened each round because the previous one finishes.
        for (int cell : new int[]{3, 1, 6, 2}) {
            click(a, R.id.img_doc);
            AnswerResultActivity result = next(a, AnswerResultActivity.class);
            click(((RecyclerView) result.findViewById(R.id.recly_result)).getChildAt(cell - 1));
            settle();
            assertEquals(cell - 1, pager.getCurrentItem());
            assertTrue(result.isFinishing());
        }
    }

    @Test
    public void analysisTimerPauseAndScratchPad() throws Exception {
        agree();
        login();
        JSONObject report = handIn("1021", "5008", "B", "5009", "A", "5010", "A,C");   // 5009 is wrong (C)
        Intent intent = new Intent(BaseApplication.getContext(), AnswerAnalyzeActivity.class);
        intent.putExtra("subject_category_id", "1021");              // as ReportActivity's "wrong ones" button puts them
        intent.putExtra("examTitle", "国考");
        intent.putExtra("titleKind", "数学运算");
        intent.putExtra("result_type", "0");
        intent.putExtra("postion", 0);
        intent.putExtra("group", report.getInt("group"));
        // Together with the hand-in's group and record id, this opens the analysis of only the
        // wrong answers of that practice.
        intent.putExtra("screenCondition", "wrong");
        intent.putExtra("zhuanxiag_record_id", report.getString("zhuanxiag_record_id"));
        AnswerAnalyzeActivity analysis = start(AnswerAnalyzeActivity.class, intent);
        String shown = texts(page(analysis)).toString();           // only the wrong one, with its analysis
        assertTrue(shown.contains("1/1"));
        assertTrue(shown.contains("正确答案：C") && shown.contains("我的答案：A"));
        // The analysis text is shown under the answers, with the worked price.
        assertTrue(shown.contains("定价 = 120 ÷ 0.8 = 150元"));

        click(analysis, R.id.img_update);     // scratch pad
        PaletteView pad = analysis.findViewById(R.id.palette);
        assertTrue(pad.isShown());
        // One stroke is drawn as down, move and up events sharing the down time t, with event
        // times 10 ms apart.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 90, 120, 0));
        // After a stroke, undo becomes available.
        assertTrue(analysis.findViewById(R.id.img_cancel).isEnabled());
        click(analysis, R.id.img_cancel);     // undo, then redo is offered
        assertFalse(pad.canUndo());
        assertTrue(analysis.findViewById(R.id.img_anti_cancel).isEnabled());
        click(analysis, R.id.img_close);
        // Closing hides the pad again.
        assertFalse(pad.isShown());

        AnswerActivity a = practise("1022", "资料分析");            // the timer runs while answering
        TextView timer = a.findViewById(R.id.tv_time);
        // Tapping the time pauses the timer and shows a dialog with the counts: two questions,
        // none answered yet.
        click(a, R.id.tv_time);
        Dialog pause = ShadowDialog.getLatestDialog();
        assertTrue(texts(pause.getWindow().getDecorView()).contains("共2道题，还剩2道题未做"));
        String paused = timer.getText().toString();
        // With the dialog open, five seconds on the main looper leave the clock unchanged; after
        // continuing, the same wait moves it.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(paused, timer.getText().toString());
        click(pause, R.id.tv_bt_continue);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNotEquals(paused, timer.getText().toString());
    }

    /** Opens the collected (300) or wrong (200) questions of a category as MyErrorTwoAdapter does. */
    private AnswerActivity book(String resultType, String category, String name, String count) {
        Intent intent = new Intent(BaseApplication.getContext(), AnswerActivity.class);
        intent.putExtra("subject_category_id", category);
        intent.putExtra("titleKind", name);
        // examTitle gets the category name here as well, unlike plain practice.
        intent.putExtra("examTitle", name);
        intent.putExtra("result_type", resultType);
        intent.putExtra("error_count", count);
        intent.putExtra("practise_id", category);
        BaseApplication.testType = 1;
        return start(AnswerActivity.class, intent);
    }

    @Test
    public void collectUncollectAndPractiseCollected() throws Exception {
        agree();
        login();
        AnswerActivity a = practise("10111", "实词辨析");
        // The third text of the first page is kept as the question's title, to find it again in
        // the collected book.
        String title = texts(page(a)).get(2);
        // The star toggles: collect, then cancel, then collect again. The server's list holds 0
        // after the cancel and 1 after the last tap.
        click(a, R.id.img_shoucan);
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        click(a, R.id.img_shoucan);
        settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, api("Collect/myCollectSubjectList").getJSONArray("data").length());
        click(a, R.id.img_shoucan);
        settle();
        assertEquals(1, api("Collect/myCollectSubjectList").getJSONArray("data").length());

        // The collected book for "1011" with a count of "1" must show just the question starred
        // above.
        AnswerActivity collected = book("300", "1011", "逻辑填空", "1");
        List<String> shown = texts(page(collected));
        assertTrue(shown.contains("1/1"));
        assertTrue(shown.contains(title));
        pick(collected, 1);                                       // answering shows the right answer and analysis
        assertTrue(texts(page(collected)).toString().contains("正确答案：A"));
    }

    @Test
    public void wrongBookMarkMastered() throws Exception {
        agree();
        login();
        handIn("1021", "5008", "A", "5009", "A", "5010", "A,C");    // 5008 (B) and 5009 (C) wrong
        AnswerActivity a = book("200", "1021", "数学运算", "2");
        // Two wrong answers give two pages, and the first is question 5009.
        assertTrue(texts(page(a)).contains("1/2"));
        assertTrue(texts(page(a)).toString().contains("八折"));    // 5009
        pick(a, 2);                                               // answered right this time: mastered
        // The server is polled until the wrong list for 1021 has shrunk to one; checked exceptions
        // are rethrown unchecked because the lambda cannot throw them.
        waitFor(() -> {
            try {
                return api("Subject/myWrongSubjectList", "subject_category_id", "1021").getJSONArray("data").length() == 1;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        assertTrue(texts(page(a)).toString().contains("正确答案：C"));
        Spanned mine = (Spanned) ((TextView) page(a).findViewById(R.id.tv_succes_answer)).getText();
        // The colour is read from the span on the last character of the text.
        assertEquals(0xFF2A52A3, mine.getSpans(mine.length() - 1, mine.length(), ForegroundColorSpan.class)[0].getForegroundColor());   // 我的答案 in blue, as right
    }

    @Test
    public void reportAnErrorEmptyRefused() throws Exception {
        agree();
        login();
        AnswerActivity a = practise("10111", "实词辨析");
        click(page(a).findViewById(R.id.img_answer_question));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // An empty report is refused with a toast, and the dialog stays open.
        click(dialog, R.id.tv_bt_ok);
        assertEquals("请输入纠错内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("B项“严格”也能填");
        click(dialog, R.id.tv_bt_ok);
        assertFalse(dialog.isShowing());
        // the app shows its thanks from a Looper it starts on the network thread (first-commit code): wait for the toast
        waitFor(() -> "感谢反馈".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> reports = server.area(PracticeApi.class).errorReports();
        assertEquals(1, reports.size());
        assertEquals("B项“严格”也能填", reports.get(0).get("content").getAsString());
        // The report is sent as type "2" for 5001, the question on the page that was open.
        assertEquals("2", reports.get(0).get("type").getAsString());
        assertEquals("5001", reports.get(0).get("subject_id").getAsString());
    }

    @Test
    public void searchQuestions() throws Exception {
        agree();
        login();
        prefs().put("exam_kind_id", "11");                      // 国考, as SelectExamTwoActivity keeps it
        SearchActivity search = start(SearchActivity.class);
        EditText box = search.findViewById(R.id.ed_search);
        // Searching with an empty box shows a toast and nothing is searched.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        box.setText("量子");                                         // nothing matches: the empty view
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(search.findViewById(R.id.layout_nodata).isShown());
        box.setText("材料");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertFalse(search.findViewById(R.id.layout_nodata).isShown());
        RecyclerView list = search.findViewById(R.id.recly_todaylive);
        assertEquals(2, list.getChildCount());                   // the two questions on the material about 微改造
        // The term just searched is first in the kept search history.
        assertEquals("材料", prefs().getDataList("search_list").get(0));
        // Tapping a row's html_text opens that question's analysis.
        click(list.getChildAt(0).findViewById(R.id.html_text));
        AnswerAnalyzeActivity analysis = next(search, AnswerAnalyzeActivity.class);
        String shown = texts(page(analysis)).toString();
        assertTrue(shown.contains("“微改造”的主要特点"));
        assertTrue(shown.contains("正确答案：B"));
    }

    @Test
    public void historyListReportContinueDelete() throws Exception {
        agree();
        login();
        handIn("1021", "5008", "B");                                // a finished practice
        // The second question of an open 10111 practice is answered A through putZhuanxiangRecord,
        // leaving that practice unfinished.
        JSONArray open = api("Subject/getSubject", "subject_category_id", "10111").getJSONArray("data");
        JSONObject second = open.getJSONObject(1);                  // an unfinished one, its second question answered
        api("Answer/putZhuanxiangRecord", "data", new JSONArray().put(new JSONObject().put("subject_id", second.getString("id"))
                .put("answer", "A").put("use_time", "3").put("zhuanxiag_record_id", second.getString("zhuanxiag_record_id"))).toString());

        MyPracticeHistoryActivity history = start(MyPracticeHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.recly_todaylive);
        assertEquals(3, list.getChildCount());                      // and the seeded mock exam, the oldest
        // Rows are listed newest first: the unfinished 实词辨析, then the finished 数学运算.
        List<String> newest = texts(list.getChildAt(0)), older = texts(list.getChildAt(1));
        assertEquals("实词辨析", newest.get(0));
        assertTrue(newest.get(1).endsWith("未做完"));
        assertEquals("数学运算", older.get(0));
        assertTrue(older.get(1).endsWith("已完成"));

        click(list.getChildAt(1));                                  // finished: its report
        settle();
        ReportActivity report = next(history, ReportActivity.class);
        assertTrue(texts(report).contains("共（3）题"));
        // The report counts one right answer among three questions: 5008 was answered B.
        assertEquals("1", texts(report).get(2));

        click(list.getChildAt(0));                                  // unfinished: go on where it was left
        AnswerActivity a = next(history, AnswerActivity.class);
        // Continuing resumes at the second of three questions, the one answered above.
        assertTrue(texts(page(a)).contains("2/3"));

        Object helper = field(list, "mItemTouchHelper");             // the user swipes the finished one away
        // field walks up the class chain, so a field declared in a superclass is found too.
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) field(helper, "mItemTouchHelperCallback");
        // Calling onSwiped directly stands in for a left swipe on the second row.
        swipe.onSwiped(list.getChildViewHolder(list.getChildAt(1)), ItemTouchHelper.LEFT);
        settle();
        // The server drops the finished practice and the adapter drops its row, leaving two in
        // each.
        JSONArray left = api("subject/getUserPractiseRecord").getJSONArray("data");
        assertEquals(2, left.length());
        assertFalse(left.toString().contains("数学运算"));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void continuedPaperKeepsAnswersInGreenDao() throws Exception {
        agree();
        login();
        api("True_exam/getTrueExamSubjectList", "id", "401");      // a past paper begun, not handed in
        MyPracticeHistoryActivity history = start(MyPracticeHistoryActivity.class);
        // The first row is the paper begun above, the newest entry.
        click(((RecyclerView) history.findViewById(R.id.recly_todaylive)).getChildAt(0));
        AnswerActivity a = next(history, AnswerActivity.class);
        ViewPager pager = a.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);                                  // past the section's title page
        settle();
        // The third option is kept as "C".
        pick(a, 2);
        // GreenDao holds one answer, for question 5001, with the paper's id 401 as other_id.
        List<MyAnswer> kept = GreenDaoManager.getInstance().getNewSession().getMyAnswerDao().loadAll();
        assertEquals(1, kept.size());
        assertEquals("5001", kept.get(0).subject_id);
        assertEquals("C", kept.get(0).answer);
        assertEquals("401", kept.get(0).other_id);
    }

    @Test
    public void paidBankRefusedUntilBought() throws Exception {
        agree();
        login();
        AnswerActivity a = practise("1041", "图形推理");             // under 判断推理（精讲题库）, 29.90
        // Without a purchase, the bank shows a toast and the empty view, and the answer card
        // button is hidden.
        assertEquals("请先购买该题库", ShadowToast.getTextOfLatestToast());
        assertTrue(a.findViewById(R.id.layout_nodata).isShown());
        assertFalse(a.findViewById(R.id.img_doc).isShown());
        // Product 1004 is marked bought for the current user, and opening the bank again shows the
        // first of two questions.
        server.area(HomeApi.class).markPurchased(BaseApplication.mid, "1004");
        assertTrue(texts(page(practise("1041", "图形推理"))).contains("1/2"));
    }

    /**
     * Looks for the field from the object's class up through its superclasses and reads it past
     * Java access checks. It throws NoSuchFieldException when no class declares it.
     */
    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
