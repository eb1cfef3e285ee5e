/*
 * Robolectric tests of mock exams, past papers and essay answers. The mock list is followed from
 * sign-up and a calendar reminder, through sitting an open exam, to its report, with exam times
 * set on the stub server before the list loads. CalendarStore stands in for the phone's calendar
 * provider so the reminder's rows can be read back. Past-paper fragments are hosted in a plain
 * FragmentActivity. The essay tests write text, attach a picked photo, save, and check what the
 * server kept.
 */
package com.lansanex.education.mockdaka;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.bean.ReportResult;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.activity.AnswerWritingActivity;
import com.lansanex.education.ui.activity.AnswerWritingEditActivity;
import com.lansanex.education.ui.activity.MockTestActivity;
import com.lansanex.education.ui.activity.ReportActivity;
import com.lansanex.education.ui.activity.ReportZhentiActivity;
import com.lansanex.education.ui.fragment.EverYearFragment;
import com.lansanex.education.ui.fragment.EverYearScoreFragment;
import com.lansanex.education.util.imagepicker.ImageGridActivity;
import com.lansanex.education.view.dialog.GeneralNoticeDialog;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.AccountApi;
import stubserver.MockApi;
import stubserver.PracticeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MockTest extends Sitting {

    /** The phone's calendar provider, in memory: rows by table (calendars, events, reminders). */
    public static class CalendarStore extends ContentProvider {
        /**
         * The map is static, so the provider instance Robolectric creates and the test share it,
         * and onCreate empties it so each setup starts with no rows. Tables are made on first use
         * and keyed by the uri's last path segment, so a uri ending in /events fills "events".
         */
        static final Map<String, List<ContentValues>> rows = new LinkedHashMap<>();

        @Override
        public boolean onCreate() {
            rows.clear();
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Only an _id column is returned, numbered 1 up to the table's size, whatever the
            // selection asks for.
            MatrixCursor c = new MatrixCursor(new String[]{"_id"});
            for (int i = 0; i < table(uri).size(); i++) c.addRow(new Object[]{i + 1});
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            table(uri).add(values);
            // The new row's id is the table's size after the add, so the first event gets 1,
            // matching the ids query hands out. Query parameters are dropped from the returned
            // uri.
            return Uri.withAppendedPath(uri.buildUpon().clearQuery().build(), String.valueOf(table(uri).size()));
        }

        static List<ContentValues> table(Uri uri) {
            return rows.computeIfAbsent(uri.getLastPathSegment(), k -> new ArrayList<>());
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private static String button(RecyclerView list, int position) {
        // The list is laid out at a fixed size so that the holder for the position exists;
        // mk_bt_bm is the row's action button.
        list.layout(0, 0, 1000, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mk_bt_bm)).getText().toString();
    }

    /**
     * Agrees and logs in before MockTestActivity starts, so the list loads for that user.
     */
    private MockTestActivity mockList() throws Exception {
        agree();
        login();
        return start(MockTestActivity.class);
    }

    // the list, latest start first: 0 paid (in two days), 1 free (tomorrow), 2 free (open for 10 minutes),
    // 3 free, ended two days ago (the demo user sat it)
    @Test
    public void signUpRemindSitAndSeeTheReport() throws Exception {
        // The calendar permissions are granted and CalendarStore is registered under the calendar
        // authority before the list starts, so the app's reminder write lands in
        // CalendarStore.rows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        Robolectric.setupContentProvider(CalendarStore.class, "com.android.calendar");
        // Server times are in seconds: 86400 is one day past the stub server's clock, and exam 302
        // lasts 7200 seconds.
        long tomorrow = server.now() + 86400;
        server.area(MockApi.class).setTimes("302", tomorrow, tomorrow + 7200);
        MockTestActivity mock = mockList();
        RecyclerView list = mock.findViewById(R.id.recyclerView);
        assertEquals("立即报名", button(list, 1));

        click(list, 1);   // sign up for tomorrow's free one and add its reminder
        settle();
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // The notice dialog shown after sign-up offers the reminder, and its OK adds the event.
        dialog(GeneralNoticeDialog.class).findViewById(R.id.tv_bt_ok).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        ContentValues event = CalendarStore.rows.get("events").get(0);
        assertEquals("2024年省考行测模考", event.getAsString("description"));
        // The event starts 1800 seconds (half an hour) before the exam and is stored in
        // milliseconds. For example, a start of 1,000,000 s gives 998,200,000 ms.
        assertEquals((tomorrow - 1800) * 1000, (long) event.getAsLong("dtstart"));
        // There is one reminder row, set to one minute.
        assertEquals(1, (int) CalendarStore.rows.get("reminders").get(0).getAsInteger("minutes"));
        settle();
        assertTrue(server.area(MockApi.class).signedUp(1, "302"));
        assertEquals("考试未开始", button(list, 1));
        click(list, 1);   // not started yet: refused
        assertEquals("考试未开始", ShadowToast.getTextOfLatestToast());
        // A null next intent shows that the exam that has not started opened no screen.
        assertNull(shadowOf(mock).getNextStartedActivity());

        click(list, 2);   // sign up for the open one, then sit it
        settle();
        assertEquals("开始考试", button(list, 2));
        click(list, 2);
        AnswerActivity answer = start(AnswerActivity.class, next(mock, AnswerActivity.class));
        answerAndHandIn(answer, null);
        assertEquals("交卷成功", ShadowToast.getTextOfLatestToast());
        // Status 1 on user 1's latest record for exam 301 shows that the hand-in reached the
        // server.
        assertEquals(1, server.area(PracticeApi.class).latestRecord(1, "1", "301").status);

        click(list, 3);   // the ended one: its report
        settle();
        Intent report = next(mock, ReportZhentiActivity.class);
        assertEquals("2023年国考行测申论模考", report.getStringExtra("examTitle"));
        ReportResult result = (ReportResult) report.getSerializableExtra("reportResult");
        // The ended exam's report carries the id of the record the demo user already has for exam
        // 303, with its three questions.
        assertEquals(server.area(PracticeApi.class).latestRecord(1, "1", "303").id, result.data.practiseTaoti_record_id);
        assertEquals("3", result.data.total_subject);
    }

    @Test
    public void paidExamIsNotSignedUpFreeAndReportWaitsHalfAnHour() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        MockTestActivity mock = mockList();
        // The times change after the first list has loaded, so the list is started again to pick
        // them up. Exam 303 now ran two hours and ended 600 seconds ago, inside the half hour
        // before its report opens.
        server.area(MockApi.class).setTimes("303", now - 7200, now - 600);   // ended ten minutes ago
        mock = start(MockTestActivity.class);
        RecyclerView list = mock.findViewById(R.id.recyclerView);
        click(list, 0);   // the paid one: the app asks for a free sign-up, which the server refuses
        settle();
        // The paid exam 304 stays without a sign-up and keeps its sign-up button.
        assertFalse(server.area(MockApi.class).signedUp(1, "304"));
        assertEquals("立即报名", button(list, 0));

        // Within 30 minutes of the end, the button says that the report is being made, and tapping
        // it only shows the notice.
        assertEquals("报告生成中", button(list, 3));
        click(list, 3);
        settle();
        assertEquals("模考结束30分钟后才可查看解析报告", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mock).getNextStartedActivity());
    }

    @Test
    public void pastPapersByYear() throws Exception {
        agree();
        login();
        // The exam kind is put in the preferences directly, since no exam is chosen in this test.
        prefs().put("exam_kind_id", "11");
        // nothing in the app hosts these fragments: a plain activity does here
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EverYearScoreFragment()).commitNow();
        settle();
        // The score-estimate fragment lists one paper; the past-paper fragment below lists two,
        // newest first.
        assertEquals(Arrays.asList("2023年国考行测真题估分"), texts(host.findViewById(R.id.recly_todaylive)));
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new EverYearFragment()).commitNow();
        settle();
        RecyclerView papers = host.findViewById(R.id.recly_todaylive);
        assertEquals(Arrays.asList("2023年国家公务员考试行测真题", "2022年国家公务员考试行测真题"), texts(papers));
        click(papers, 0);
        AnswerActivity answer = start(AnswerActivity.class, next(host, AnswerActivity.class));
        // Handing in the 2023 paper leads to ReportZhentiActivity with six questions counted, and
        // the server's record for paper 401 gets status 1.
        Intent report = answerAndHandIn(answer, ReportZhentiActivity.class);
        ReportResult result = (ReportResult) report.getSerializableExtra("reportResult");
        assertEquals("6", result.data.total_subject);
        assertEquals(1, server.area(PracticeApi.class).latestRecord(1, "2", "401").status);
    }

    @Test
    public void essayWithTextAndPhotoHandedIn() throws Exception {
        agree();
        login();
        BaseApplication.testType = 1;
        AnswerActivity answer = start(AnswerActivity.class, new Intent(BaseApplication.getContext(), AnswerActivity.class)
                .putExtra("subject_category_id", "1003").putExtra("titleKind", "申论").putExtra("examTitle", "国考")
                .putExtra("result_type", "0"));
        View essay = page(answer);
        essay.findViewById(R.id.img_camera).performClick();
        AnswerWritingEditActivity edit = start(AnswerWritingEditActivity.class, next(answer, AnswerWritingEditActivity.class));
        String text = "成效：收入增长三成；问题：民宿同质化。";
        ((EditText) edit.findViewById(R.id.add_content)).setText(text);
        edit.findViewById(R.id.img_camera).performClick();
        Intent pick = next(edit, ImageGridActivity.class);
        // A real 40 by 40 PNG is written to the cache, so the upload has a file to read.
        File photo = new File(edit.getCacheDir(), "paper.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Stands in for the image picker's reply: request code 1004, with the picked items under
        // extra_result_items.
        shadowOf(edit).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", picked));
        settle();   // ButterKnife takes one click per frame
        // "1/9" counts one photo out of a limit of nine.
        assertEquals("1/9", ((TextView) edit.findViewById(R.id.tv_num)).getText().toString());
        edit.findViewById(R.id.top_right).performClick();   // save: the photo is uploaded, the answer goes back
        // Saving uploads the photo, so the test waits until the editor finishes rather than
        // settling once.
        waitFor(edit::isFinishing);
        settle();
        assertEquals(text, ((TextView) essay.findViewById(R.id.tv_myanswer)).getText().toString());

        answer.findViewById(R.id.img_writing_result).performClick();
        settle();
        Intent report = next(answer, ReportActivity.class);
        assertTrue(report.getBooleanExtra("isWriting", false));
        // The server keeps question 5013's answer as an array with the text first. Its third slot,
        // split on "#BDZ#", gives the photo key whose object must exist under answer/.
        String[] kept = server.area(PracticeApi.class).latestRecord(1, "0", "1003").answers.get("5013");
        assertEquals(text, kept[0]);
        assertNotNull(server.area(AccountApi.class).objectUrl("answer/" + kept[2].split("#BDZ#")[0]));
    }

    @Test
    public void essayInItsOwnScreen() throws Exception {   // AnswerWritingActivity: no screen of the app opens it
        agree();
        login();
        // Started directly with category 1003 and the two titles, without result_type.
        AnswerWritingActivity writing = start(AnswerWritingActivity.class, new Intent(BaseApplication.getContext(),
                AnswerWritingActivity.class).putExtra("subject_category_id", "1003").putExtra("titleKind", "申论").putExtra("examTitle", "国考"));
        writing.findViewById(R.id.img_writing_result).performClick();
        assertEquals("请先作答", ShadowToast.getTextOfLatestToast());
        settle();
        writing.findViewById(R.id.tv_writing_bj).performClick();
        AnswerWritingEditActivity edit = start(AnswerWritingEditActivity.class, next(writing, AnswerWritingEditActivity.class));
        ((EditText) edit.findViewById(R.id.add_content)).setText("对策：差异化经营民宿。");
        // No photo is added here, so one settle is enough for the saved text to come back.
        edit.findViewById(R.id.top_right).performClick();
        settle();
        assertEquals("对策：差异化经营民宿。", ((TextView) writing.findViewById(R.id.tv_myanswer)).getText().toString());
        writing.findViewById(R.id.img_writing_result).performClick();
        settle();
        assertTrue(next(writing, ReportActivity.class).getBooleanExtra("isWriting", false));
        // The server keeps the same text as the first entry of question 5013's answer.
        assertEquals("对策：差异化经营民宿。", server.area(PracticeApi.class).latestRecord(1, "0", "1003").answers.get("5013")[0]);
    }
}
