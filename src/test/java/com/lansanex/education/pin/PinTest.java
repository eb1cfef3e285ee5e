/*
 * Tests group buying against a stub server. It covers browsing offers in MainActivity's spelling
 * tab with the kind and exam filters, then an offer's SCourseDetailActivity with its marquee and
 * collecting. It also covers starting and joining groups through the order screens, the invite and
 * result screens, and the cases where starting or joining is refused. offer opens a detail screen
 * and records it in `details`. orderUpToPayment walks OrderCreatActivity and OrderDetailActivity
 * to the pay intent, and payUnpaid or payRefused press pay and read the toast.
 * server.area(OrderApi.class) is used to inspect orders and mark them paid. After each test,
 * stopCountdowns empties the adapter of every recorded detail screen.
 */
package com.lansanex.education.pin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ListAdapter;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.TestBase;
import com.lansanex.education.bean.ExamKind;
import com.lansanex.education.bean.User;
import com.lansanex.education.ui.activity.LoginActivity;
import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.activity.OrderCreatActivity;
import com.lansanex.education.ui.activity.OrderDetailActivity;
import com.lansanex.education.ui.activity.OrderPayActivity;
import com.lansanex.education.ui.activity.SCourseDetailActivity;
import com.lansanex.education.ui.activity.SpellingCourseActivity;
import com.lansanex.education.ui.activity.SpellingInviteActivity;
import com.lansanex.education.ui.activity.SpellingResultActivity;
import com.lansanex.education.ui.activity.WebviewActivity;
import com.lansanex.education.ui.adapter.SpellingDetailAdapter;
import com.lansanex.education.ui.adapter.ViewPagerAdapter;
import com.lansanex.education.util.http.NetClient;
import com.lansanex.education.view.RecyclerView.AutoScrollRecyclerView;
import com.lansanex.education.view.dialog.CourseSelectPingDialog;
import com.lansanex.education.view.dialog.CourseTestSpellingDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.CourseApi;
import stubserver.OrderApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen lets each RecyclerView lay out more rows at once, since getChildAt and clickRow
 * only reach rows that are laid out.
 */
@Config(qualifiers = "w360dp-h1600dp")
public class PinTest extends TestBase {
    /**
     * Every SCourseDetailActivity a test starts, by offer or directly, must be added here or its
     * adapter is not emptied after the test.
     */
    private final List<SCourseDetailActivity> details = new ArrayList<>();

    /**
     * SpellingDetailAdapter counts its groups down with a java.util.Timer that is never cancelled; emptying its list
     * leaves that timer nothing to touch once this test is over.
     */
    @After
    public void stopCountdowns() {
        // Expects each detail screen's recly_todaylive to hold a SpellingDetailAdapter; setData
        // with an empty list is what clears it.
        for (SCourseDetailActivity detail : details) {
            ((SpellingDetailAdapter) ((RecyclerView) detail.findViewById(R.id.recly_todaylive)).getAdapter()).setData(new ArrayList<>());
        }
    }

    @Test
    public void browseGroupBuyingByKindAndOpenAnOffer() throws Exception {
        agree();
        // One exam kind, "11" in region "100", is saved under MY_EXAM before MainActivity starts.
        ExamKind exam = new ExamKind();
        exam.exam_kind_id = "11";
        exam.region_id = "100";
        prefs().setExamList("MY_EXAM", Collections.singletonList(exam));
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tab_spelling).performClick();
        settle();
        RecyclerView offers = page(main, 0);
        // With no filter, three offers are listed.
        assertEquals(3, offers.getAdapter().getItemCount());
        assertTrue(texts(offers).contains("原价¥1280.00"));   // the course's own line price, as in my groups

        assertEquals("全部", text(main, R.id.tv_fenlei));
        // The kind filter is applied only when the dialog's tv_close is pressed; after that, "录播"
        // leaves two offers.
        main.findViewById(R.id.tv_fenlei).performClick();
        ((TagFlowLayout) ShadowDialog.getLatestDialog().findViewById(R.id.id_flowlayout)).getChildAt(2).performClick();   // 录播
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_close).performClick();
        settle();
        assertEquals("录播", text(main, R.id.tv_fenlei));
        assertEquals(2, offers.getAdapter().getItemCount());
        List<String> shown = texts(offers);
        assertTrue(shown.contains("行测高分技巧精讲（录播）"));
        assertTrue(shown.contains("公共基础知识精讲（录播）"));
        assertFalse(shown.contains("2025国考行测系统直播班"));

        main.findViewById(R.id.tv_kaoshi).performClick();
        settle();
        // shown finds the exam dialog even if the kind dialog is still in the list of shown
        // dialogs.
        CourseTestSpellingDialog exams = shown(CourseTestSpellingDialog.class);
        ((TagFlowLayout) exams.findViewById(R.id.id_flowlayout)).getChildAt(2).performClick();   // 事业单位
        exams.findViewById(R.id.tv_close).performClick();
        settle();
        assertEquals("事业单位", text(main, R.id.tv_kaoshi));
        // With both filters applied, only one offer is left.
        assertEquals(1, offers.getAdapter().getItemCount());

        offers.getChildAt(0).performClick();
        // Robolectric records the started intent but does not launch it, so the test starts
        // SCourseDetailActivity itself with that same intent.
        Intent open = next(main);
        assertEquals("3", open.getStringExtra("pin_id"));
        SCourseDetailActivity detail = start(SCourseDetailActivity.class, open);
        details.add(detail);
        List<String> page = texts(detail);
        assertTrue(page.containsAll(Arrays.asList("公共基础知识精讲（录播）", "拼团价", "¥129.00", "原价：¥299.00",
                "何同学", "全部课时 差1人拼成", "演示学员", "全部课时 差2人拼成")));
        AutoScrollRecyclerView marquee = detail.findViewById(R.id.recly_huadong);
        assertEquals(11, marquee.getAdapter().getItemCount());   // every seeded joiner
        assertTrue(page.contains("学员小李刚刚参与了拼团"));
        // Idling the main looper for 500 ms lets the marquee's scheduled scrolling run, so its
        // vertical offset moves past 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(marquee.computeVerticalScrollOffset() > 0);   // it scrolls by itself

        User me = login();                                      // collected since the list was loaded
        // The course is collected through the API with the new token, then a fresh detail screen
        // is started. That screen loads the collected state, so the tap toggles it off and shows
        // "取消收藏".
        post("Collect/addCollect_course", me.token, "course_id", open.getStringExtra("course_id"));
        SCourseDetailActivity again = start(SCourseDetailActivity.class, open);
        details.add(again);
        again.findViewById(R.id.tv_shoucang).performClick();
        settle();
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startAGroupAndJoinAnOpenOneThenSeeThemInMyGroups() throws Exception {
        agree();
        login();
        // Opened with pin_id "1" only, as the home banner opens it.
        SCourseDetailActivity detail = offer("1");
        detail.findViewById(R.id.tv_shoucang).performClick();
        settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Starting a group opens CourseSelectPingDialog. Its second tag is a format priced 268.00,
        // shown without the currency sign.
        detail.findViewById(R.id.tv_bt_kaituan).performClick();
        settle();
        CourseSelectPingDialog lessons = shown(CourseSelectPingDialog.class);
        ((TagFlowLayout) lessons.findViewById(R.id.id_flowlayout)).getChildAt(1).performClick();   // 言语专项
        assertEquals("268.00", text(lessons, R.id.tv_select_money));
        lessons.findViewById(R.id.setting_bt_ok).performClick();
        Intent create = next(detail);
        // A started group has ispin set and no extra_json; a joined one, further down, carries
        // extra_json naming the group.
        assertTrue(create.getBooleanExtra("ispin", false));
        assertNull(create.getStringExtra("extra_json"));
        Intent pay = orderUpToPayment(create);
        // Starting a group pays as type 4 for format "12" at the 268.00 shown in the dialog.
        assertEquals(4, pay.getIntExtra("type", 0));
        assertEquals("12", pay.getStringExtra("format_id"));
        assertEquals("268.00", pay.getStringExtra("total_fee"));
        OrderApi.Order started = payUnpaid(pay);

        // Tapping another member's row in the detail screen's group list joins that group, and the
        // next started intent goes to the order screens.
        clickRow(detail.findViewById(R.id.recly_todaylive), "王同学");
        pay = orderUpToPayment(next(detail));
        assertEquals("{\"pincreate_id\":\"1\"}", pay.getStringExtra("extra_json"));
        assertEquals("680.00", pay.getStringExtra("total_fee"));
        OrderApi.Order joined = payUnpaid(pay);
        // Both orders are marked paid on the server before SpellingCourseActivity is started, so
        // the two lists load them.
        server.area(OrderApi.class).markPaid(started.no);
        server.area(OrderApi.class).markPaid(joined.no);

        SpellingCourseActivity mine = start(SpellingCourseActivity.class);
        // Page 1 lists the groups the user started and page 2 the groups the user joined; page()
        // selects the page and settles before reading it.
        List<String> startedByMe = texts(page(mine, 1));
        assertEquals("2025国考行测系统直播班", startedByMe.get(0));
        assertTrue(startedByMe.containsAll(Arrays.asList("¥268.00", "原价¥1280.00", "3人团 已参与1人")));
        List<String> joinedByMe = texts(page(mine, 2));
        assertEquals("2025国考行测系统直播班", joinedByMe.get(0));
        assertTrue(joinedByMe.containsAll(Arrays.asList("¥680.00", "3人团 已参与2人")));
        assertFalse(texts(mine).contains("暂无数据"));   // both lists have rows
    }

    @Test
    public void inviteToMyGroupAndSeeTheResultOfAGroupThatFormed() throws Exception {
        agree();
        String token = login().token;
        SpellingCourseActivity mine = start(SpellingCourseActivity.class);
        page(mine, 1).getChildAt(0).performClick();   // my open group of 公共基础知识精讲
        Intent open = next(mine);
        assertEquals(SpellingInviteActivity.class.getName(), open.getComponent().getClassName());
        SpellingInviteActivity invite = start(SpellingInviteActivity.class, open);
        List<String> shown = texts(invite);
        assertTrue(shown.containsAll(Arrays.asList("公共基础知识精讲（录播）", "¥129.00", "3人团还差2人", "拼团成功后团长可获得15.00元奖学金")));
        // The member list must read exactly in this order: the leader label, the user, then two
        // open places.
        assertEquals(Arrays.asList("团长", "演示学员", "待邀请\n  ", "待邀请\n  "), texts(invite.findViewById(R.id.recly_todaylive)));

        invite.findViewById(R.id.bt_to_share).performClick();
        // The share button shows an AlertDialog whose first two list items are the two sharing
        // targets.
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        ListAdapter targets = sheet.getListView().getAdapter();
        assertEquals(Arrays.asList("微信好友", "微信朋友圈"), Arrays.asList(targets.getItem(0), targets.getItem(1)));
        // Choosing the first target shows the toast that asks for the messaging app to be
        // installed, and nothing is shared.
        shadowOf(sheet).clickOnItem(0);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        settle();
        invite.findViewById(R.id.tv_tuan_notes).performClick();
        Intent scholarship = next(invite);
        assertEquals(WebviewActivity.class.getName(), scholarship.getComponent().getClassName());
        // The scholarship page URL ends with the user's token, and its body is fetched over OkHttp
        // to check it names the user's scholarship.
        assertTrue(scholarship.getStringExtra("url").endsWith("/api/Withdrawal/index/authorization/" + token));
        Request page = new Request.Builder().url(NetClient.withServer(scholarship.getStringExtra("url"))).build();
        assertTrue(new OkHttpClient().newCall(page).execute().body().string().contains("演示学员的奖学金"));

        // the last place of a 2-of-3 group is paid: the group forms and the course opens
        JSONArray groups = new JSONObject(post("Course_Pin/getPinRecordBypinId", token, "pin_id", "3")).getJSONArray("data");
        String groupId = null;
        for (int i = 0; i < groups.length(); i++) {
            if (groups.getJSONObject(i).getInt("join_count") == 2) groupId = groups.getJSONObject(i).getString("pincreate_id");
        }
        // The last place is bought directly through the API as type 4 for product 6, format 61.
        // extra_json names the chosen group, and code 1 means the order was accepted.
        JSONObject paying = new JSONObject(post("Alipay/pay", token, "type", "4", "product_id", "6", "format_id", "61",
                "total_fee", "129.00", "address_id", "1", "mark", "", "extra_json", "{\"pincreate_id\":\"" + groupId + "\"}"));
        assertEquals(1, paying.getInt("code"));
        server.area(OrderApi.class).markPaid(server.area(OrderApi.class).lastOrder(1).no);
        CourseApi courses = server.area(CourseApi.class);
        // Once that order is paid, the group is full and user 1 is signed up for course 6.
        assertTrue(courses.signedUp(1, courses.course("6")));

        mine = start(SpellingCourseActivity.class);
        RecyclerView joined = page(mine, 2);
        assertTrue(texts(joined).contains("3人团 已参与3人"));
        // The joined row is found by its member count, and tapping it starts
        // SpellingResultActivity.
        clickRow(joined, "3人团 已参与3人");
        SpellingResultActivity result = start(SpellingResultActivity.class, next(mine));
        shown = texts(result);
        assertTrue(shown.containsAll(Arrays.asList("拼课成功", "公共基础知识精讲（录播）")));
        assertEquals(Arrays.asList("团长", "何同学\n  ", "吕同学\n  ", "演示学员"), texts(result.findViewById(R.id.recly_todaylive)));
    }

    @Test
    public void startingOrJoiningIsRefusedWhenNotLoggedInAlreadyInTheGroupOrTheCourseIsBought() throws Exception {
        agree();
        BaseApplication.mid = 0;   // as after a fresh start: nobody is logged in
        SCourseDetailActivity detail = offer("2");
        detail.findViewById(R.id.tv_bt_kaituan).performClick();
        settle();
        // With mid 0, tapping start sends the user to LoginActivity instead of opening the format
        // dialog.
        assertEquals(LoginActivity.class.getName(), next(detail).getComponent().getClassName());

        login();
        // After login, the same detail screen is used and the tap opens the format dialog.
        detail.findViewById(R.id.tv_bt_kaituan).performClick();   // the course is bought already
        settle();
        CourseSelectPingDialog lessons = shown(CourseSelectPingDialog.class);
        // For a course already bought, the confirm button reads "已报名" and is disabled.
        assertEquals("已报名", text(lessons, R.id.setting_bt_ok));
        assertFalse(lessons.findViewById(R.id.setting_bt_ok).isEnabled());
        lessons.dismiss();
        // The last order number is taken before the two refused payments; comparing it at the end
        // shows that neither refusal created an order.
        String lastOrder = server.area(OrderApi.class).lastOrder(1).no;

        clickRow(detail.findViewById(R.id.recly_todaylive), "学员小李");   // joining a group of it is refused too
        // Joining a group of a bought course gets through both order screens and is refused only
        // when pay is pressed, with "您已报名该课程".
        payRefused(orderUpToPayment(next(detail)), "您已报名该课程");
        SCourseDetailActivity other = offer("1");
        clickRow(other.findViewById(R.id.recly_todaylive), "陈同学");     // a group the user is in
        payRefused(orderUpToPayment(next(other)), "您已在该拼团中");
        assertEquals(lastOrder, server.area(OrderApi.class).lastOrder(1).no);   // no order was made
    }

    // ---- the app's own steps ----

    /** Group buying opened as the home banner's group-buying ad opens it: with the offer's pin_id only. */
    private SCourseDetailActivity offer(String pinId) {
        Intent intent = new Intent(BaseApplication.getContext(), SCourseDetailActivity.class);
        intent.putExtra("pin_id", pinId);
        SCourseDetailActivity detail = start(SCourseDetailActivity.class, intent);
        // Added so the countdowns of this screen are emptied after the test.
        details.add(detail);
        return detail;
    }

    /** OrderCreatActivity -> OrderDetailActivity, confirming the saved address; returns OrderPayActivity's intent. */
    private Intent orderUpToPayment(Intent create) {
        // Each screen is started by hand from the intent the one before it recorded; both buy taps
        // happen without editing anything, so the saved address is kept.
        assertEquals(OrderCreatActivity.class.getName(), create.getComponent().getClassName());
        OrderCreatActivity creat = start(OrderCreatActivity.class, create);
        creat.findViewById(R.id.tv_bt_buy).performClick();
        OrderDetailActivity detail = start(OrderDetailActivity.class, next(creat));
        detail.findViewById(R.id.tv_bt_buy).performClick();
        return next(detail);
    }

    /** Pays by Alipay: the order is made on the server, and the payment answers unpaid. */
    private OrderApi.Order payUnpaid(Intent pay) {
        // The toast count is taken before pressing pay, because the answer arrives later and
        // waitFor needs to see a new toast, not an older one with the same text.
        int toasts = ShadowToast.shownToastCount();
        start(OrderPayActivity.class, pay).findViewById(R.id.tv_bt_pay).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
        // The newest order is expected to be a PIN order with status 0, that is unpaid, and it is
        // returned so the test can mark it paid later.
        OrderApi.Order order = server.area(OrderApi.class).lastOrder(1);
        assertEquals(OrderApi.PIN, order.type);
        assertEquals(0, order.status);
        return order;
    }

    private void payRefused(Intent pay, String message) {
        // Only settle is used here; the refusal message must already be the latest toast once the
        // main looper is idle.
        start(OrderPayActivity.class, pay).findViewById(R.id.tv_bt_pay).performClick();
        settle();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    // ---- looking at the screens ----

    private RecyclerView page(Activity host, int index) {
        // Selecting the page and settling makes sure that page's fragment has a view before its
        // recly_todaylive is read. The adapter must be a ViewPagerAdapter.
        ViewPager pages = host.findViewById(R.id.course_viewpager);
        pages.setCurrentItem(index);
        settle();
        return ((ViewPagerAdapter) pages.getAdapter()).getItem(index).getView().findViewById(R.id.recly_todaylive);
    }

    /**
     * Taps the first laid-out row whose texts contain `text` and stops. If no row matches, the
     * assertion lists every text of the list.
     */
    private static void clickRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row with " + text + " in " + texts(list));
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Dialog> T shown(Class<T> type) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.isInstance(all.get(i))) return (T) all.get(i);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static Intent next(Activity from) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call returns
        // the next recorded start, or null when none is left.
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * kv holds key, value pairs in turn. The call is sent to the stub server's /api/ path with the
     * token as a header, and the raw body is returned as text.
     */
    private String post(String api, String token, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        Request request = new Request.Builder().url(server.url() + "/api/" + api).header("token", token).post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
