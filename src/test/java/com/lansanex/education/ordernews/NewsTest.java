package com.lansanex.education.ordernews;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.lansanex.education.R;
import com.lansanex.education.TestBase;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.ui.activity.FindDetailWebActivity;
import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.activity.MyNotesActivity;
import com.lansanex.education.ui.activity.MyOrderActivity;
import com.lansanex.education.ui.activity.MyQuestionActivity;
import com.lansanex.education.ui.activity.TestActivity;
import com.lansanex.education.ui.fragment.FindFragment;
import com.lansanex.education.ui.fragment.FindTuijianFragment;
import com.lansanex.education.util.imagepicker.ImageGridActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import stubserver.AccountApi;
import stubserver.PracticeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen: titles() counts only the rows laid out, so the whole list has to fit.
 */
@Config(qualifiers = "w360dp-h1200dp")
public class NewsTest extends TestBase {

    /**
     * Starts whichever screen the activity started last, whatever its class.
     */
    private Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return start(type, next);
    }

    private void click(View v) {
        v.performClick();
        settle();
    }

    /** Row `position` of the list, scrolled into view (a row grows once its picture has loaded). */
    private static View row(View root, int position) {
        RecyclerView list = root.findViewById(R.id.recly_todaylive);
        list.scrollToPosition(position);
        // Measured again at the list's own size, so a row that grew after its picture loaded is
        // placed correctly.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of every row of the screen's list. */
    private static List<String> rows(Activity screen) {
        List<String> out = new java.util.ArrayList<>();
        RecyclerView list = screen.findViewById(R.id.recly_todaylive);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The list itself is passed as root; findViewById matches a view's own id.
            out.addAll(texts(row(list, i)));
        }
        return out;
    }

    private MainActivity newsTab() throws Exception {
        agree();
        ExamKind exam = new ExamKind();
        exam.id = "1";
        exam.name = "公务员";
        prefs().setExamList("MY_EXAM", Collections.singletonList(exam));
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.tab_spelling));    // 拼团's pager has the same id as 资讯's
        click(main.findViewById(R.id.tab_find));
        return main;
    }

    private static <T extends Fragment> T fragment(MainActivity a, Class<T> type) {
        // Searched at three levels: top-level fragments, their children, and the manager each
        // fragment belongs to.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
            if (f.getFragmentManager() != null) {
                for (Fragment c : f.getFragmentManager().getFragments()) if (type.isInstance(c)) return type.cast(c);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Picks the named tag in the filter dialog the label opens, then closes it as the user does. */
    private void filter(View find, int label, String choice) {
        click(find.findViewById(label));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup tags = dialog.findViewById(R.id.id_flowlayout);
        for (int i = 0; i < tags.getChildCount(); i++) {
            // Every tag whose texts contain the choice is clicked, not only the first.
            if (texts(tags.getChildAt(i)).contains(choice)) tags.getChildAt(i).performClick();
        }
        // The filter takes effect when the dialog is closed, as the user does it.
        click(dialog.findViewById(R.id.tv_close));
    }

    @Test
    public void newsTypesAndArticlesFilteredByKindAndRegionAndOpened() throws Exception {
        MainActivity main = newsTab();
        View find = fragment(main, FindFragment.class).getView();
        assertTrue(texts(find).containsAll(java.util.Arrays.asList("推荐", "考试动态", "备考干货")));
        View list = fragment(main, FindTuijianFragment.class).getView();
        assertEquals(java.util.Arrays.asList("2025年国考公告解读：招录人数创新高", "北京积分落户政策新变化对考生的影响",
                "教师招聘面试：试讲十分钟怎么安排"), titles(list));

        EditText search = find.findViewById(R.id.ed_search);
        search.setText("落户");
        // Acts as the keyboard's search key; typing alone does not search.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals(Collections.singletonList("北京积分落户政策新变化对考生的影响"), titles(list));
        click(find.findViewById(R.id.img_close));
        // Clearing the search brings back all three articles.
        assertEquals(3, titles(list).size());

        assertEquals(Collections.singletonList("全部"), texts(find.findViewById(R.id.tv_kaoshi)));
        filter(find, R.id.tv_kaoshi, "备考指导");
        assertEquals(Collections.singletonList("教师招聘面试：试讲十分钟怎么安排"), titles(list));
        filter(find, R.id.tv_address, "江苏");
        // No article matches 江苏; picking 广东 then replaces the region and keeps 备考指导.
        assertTrue(titles(list).isEmpty());
        filter(find, R.id.tv_address, "广东");
        assertTrue(texts(find).containsAll(java.util.Arrays.asList("备考指导", "广东")));
        assertEquals(Collections.singletonList("教师招聘面试：试讲十分钟怎么安排"), titles(list));

        click(row(list, 0));
        FindDetailWebActivity article = (FindDetailWebActivity) follow(main);
        WebView web = article.findViewById(R.id.web_view);
        assertEquals(server.url() + "/index/news/detail/id/7", shadowOf(web).getLastLoadedUrl());
    }

    /** The article titles the list shows. */
    private static List<String> titles(View list) {
        RecyclerView rv = list.findViewById(R.id.recly_todaylive);
        List<String> out = new java.util.ArrayList<>();
        // Counts attached children only, not the adapter's item count.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((android.widget.TextView) rv.getChildAt(i).findViewById(R.id.tv_news_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void messageCategoriesWithCountsThenMessagesOpenWhereTheyLead() throws Exception {
        login();
        agree();
        MyNotesActivity notes = start(MyNotesActivity.class);
        List<String> shown = rows(notes);
        // "2" is the unread count shown on the system notice category.
        assertTrue(shown.containsAll(java.util.Arrays.asList("订单消息", "您有一笔订单待支付", "系统通知", "2")));

        click(row(notes.getWindow().getDecorView(), 0));
        Activity orderMessages = follow(notes);
        assertTrue(texts(orderMessages).containsAll(java.util.Arrays.asList("订单消息", "您有一笔订单待支付")));
        click(row(orderMessages.getWindow().getDecorView(), 0));
        assertEquals(MyOrderActivity.class.getName(),
                shadowOf(orderMessages).getNextStartedActivity().getComponent().getClassName());

        click(row(notes.getWindow().getDecorView(), 2));
        Activity system = follow(notes);
        assertTrue(texts(system).contains("系统维护通知"));
        click(row(system.getWindow().getDecorView(), 0));
        Intent page = shadowOf(system).getNextStartedActivity();
        assertEquals("系统通知", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").startsWith(server.url() + "/index/notice/"));

        shown = rows(start(MyNotesActivity.class));   // read now: only the group-buying message is left unread
        // Exactly one category still shows an unread count, 1.
        assertEquals(1, Collections.frequency(shown, "1"));
        assertFalse(shown.contains("2"));
    }

    private MyQuestionActivity feedback(String text) throws Exception {
        login();
        agree();
        MyQuestionActivity q = start(MyQuestionActivity.class);
        ((EditText) q.findViewById(R.id.add_content)).setText(text);
        return q;
    }

    @Test
    public void feedbackWithAPhotoIsUploadedAndSent() throws Exception {
        MyQuestionActivity q = feedback("做题页面偶尔卡顿");
        File dir = q.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The pictures directory may not exist yet; the picker's grid is expected to list this
        // file first.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(((RecyclerView) q.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0).itemView);
        // The same intent is reused below to route the grid's result back to the feedback screen.
        Intent pick = shadowOf(q).getNextStartedActivityForResult().intent;
        ImageGridActivity grid = start(ImageGridActivity.class, pick);
        ListView images = find(grid.getWindow().getDecorView(), ListView.class);
        images.performItemClick(images.getChildAt(0), 0, 0);
        for (View v : all(grid.getWindow().getDecorView())) {
            // The done button's text begins with 完成, so it is matched by prefix.
            if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith("完成")) {
                v.performClick();
            }
        }
        // The grid's result code and intent are handed to the feedback screen as its activity
        // result.
        shadowOf(q).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());

        q.findViewById(R.id.forget_bt_forget).performClick();   // its answer keeps its network thread (Looper.loop)
        PracticeApi practice = server.area(PracticeApi.class);
        // Waits for both the stored report and the toast, since they come off the main thread.
        waitFor(() -> !practice.errorReports().isEmpty() && ShadowToast.showedToast("您的问题我们已经收集处理中，感谢反馈"));
        JsonObject report = practice.errorReports().get(0);
        assertEquals("做题页面偶尔卡顿", report.get("content").getAsString());
        assertEquals("0", report.get("type").getAsString());
        String image = report.get("image").getAsString();
        // Each image name in the report is followed by the "#BDZ#" separator.
        assertTrue(image.endsWith(".png#BDZ#"));
        assertTrue(server.area(AccountApi.class).objectUrl("answer/" + image.replace("#BDZ#", "")) != null);
        assertTrue(q.isFinishing());
    }

    @Test
    public void emptyFeedbackIsRefused() throws Exception {
        // Empty feedback gets a toast; nothing reaches the server and the screen stays open.
        MyQuestionActivity q = feedback("");
        click(q.findViewById(R.id.forget_bt_forget));
        assertEquals("请填写反馈内容", ShadowToast.getTextOfLatestToast());
        assertTrue(server.area(PracticeApi.class).errorReports().isEmpty());
        assertFalse(q.isFinishing());
    }

    @Test
    public void customerServiceOpensTheChatWithTheUsersNameAndGrantingThePhonePermissionPlacesTheCall() throws Exception {
        login();
        agree();
        Activity pay = start(com.lansanex.education.ui.activity.OrderPayActivity.class, new Intent()
                .putExtra("type", 2).putExtra("product_id", "5").putExtra("total_fee", "680.00").putExtra("title", "课程"));
        click(pay.findViewById(R.id.tv_call_kf));
        Activity chat = follow(pay);
        assertEquals(com.meiqia.meiqiasdk.activity.MQConversationActivity.class, chat.getClass());
        assertEquals("在线客服\n演示学员", texts(chat).get(0));   // the name of the user the app keeps

        MainActivity main = newsTab();
        FindFragment find = fragment(main, FindFragment.class);
        find.callToPhone("400-800-1234");
        assertTrue(java.util.Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CALL_PHONE));
        // The permission request shows up as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Robolectric does not answer the request by itself, so the grant is delivered by hand.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }

    @Test
    public void theTestMenuLabelsAndOpensEachScreenItLists() throws Exception {
        agree();
        TestActivity menu = start(TestActivity.class);
        assertEquals(java.util.Arrays.asList("分享", "消息", "登录", "微信支付", "支付宝支付", "直播", "点播", "弹窗", "答题"), texts(menu));
        // Each menu entry's id with the simple name of the screen it should start.
        Object[][] entries = {{R.id.tv_notes, "JPushActivity"}, {R.id.tv_share, "ShareDomeActivity"},
                {R.id.tv_zhibo, "VideoActivity"}, {R.id.tv_dianbo, "VideoPointActivity"}, {R.id.tv_login, "LoginActivity"},
                {R.id.tv_wxplay, "PayWxActivity"}, {R.id.tv_alplay, "PayAliActivity"}};
        for (Object[] e : entries) {
            // Each click's started intent is consumed here, so the next entry sees only its own.
            click(menu.findViewById((Integer) e[0]));
            assertEquals("com.lansanex.education.ui.activity." + e[1],
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        // These two are actually started, to check the labels on their screens.
        click(menu.findViewById(R.id.tv_notes));
        assertEquals(java.util.Arrays.asList("分享", "消息"), texts(follow(menu)));
        click(menu.findViewById(R.id.tv_share));
        assertEquals(java.util.Arrays.asList("分享", "分享2"), texts(follow(menu)));
    }

    /**
     * Depth-first, parent before its children, the root included.
     */
    private static List<View> all(View v) {
        List<View> out = new java.util.ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // The first match in that depth-first order.
        for (View v : all(root)) if (type.isInstance(v)) return type.cast(v);
        throw new AssertionError("no " + type.getSimpleName());
    }
}
