/*
 * Drives the address, course-buying, payment and order-list screens under Robolectric against the
 * stub server, checking both what the screens show and what the server holds afterwards. Each test
 * logs in, starts a screen and then walks the app's own navigation with follow, which launches
 * whatever intent the previous screen started. Server state is read back either straight over
 * OkHttp with the stored token (addressNames, course, post) or through the OrderApi area, so no
 * check rests on the screens alone. What Alipay does is set through PayTask's payer hook:
 * userPaysInAlipay installs a payer that marks the order paid, and nobodyPays clears the hook
 * after every test.
 */
package com.lansanex.education.ordernews;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.TestBase;
import com.lansanex.education.bean.Cource;
import com.lansanex.education.ui.activity.AddressListActivity;
import com.lansanex.education.ui.activity.AddressUpdateActivity;
import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.activity.MyOrderActivity;
import com.lansanex.education.ui.activity.MyOrderDetailActivity;
import com.lansanex.education.ui.activity.OrderCreatActivity;
import com.lansanex.education.ui.activity.OrderDetailActivity;
import com.lansanex.education.ui.activity.OrderPayActivity;
import com.lansanex.education.ui.fragment.OrderCourseFragment;
import com.lansanex.education.ui.fragment.OrderCourseNoFragment;
import com.lansanex.education.view.dialog.CourseSelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.After;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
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
 * row() looks rows up by adapter position, and findViewHolderForAdapterPosition returns null for a
 * row that has not been laid out, so the tall screen gives the lists room for all their rows.
 */
@Config(qualifiers = "w360dp-h1200dp")
public class OrderTest extends TestBase {

    /** Stands for the user paying in the Alipay cashier: Alipay tells the server, then answers the app. */
    private void userPaysInAlipay() {
        // The payer gets the whole order string the app hands to PayTask. Returning true reports
        // success to the app only after the server-side order has been marked paid, so the app's
        // follow-up checks see a paid order.
        PayTask.setPayer(orderInfo -> {
            // The greedy pattern keeps only the biz_content value: for example,
            // "app_id=x&biz_content=%7B...%7D&sign=y" becomes "%7B...%7D". With no biz_content the
            // string comes back unchanged, the JSON parse below fails and the test errors out.
            String biz = orderInfo.replaceAll(".*biz_content=([^&]*).*", "$1");
            try {
                String no = new JSONObject(URLDecoder.decode(biz, "UTF-8")).getString("out_trade_no");
                orders().markPaid(no);
                return true;
            } catch (Exception e) {
                // Any parse or lookup failure is rethrown unchecked, so a malformed order string
                // fails the test instead of being reported as an unpaid order.
                throw new IllegalStateException(e);
            }
        });
    }

    @After
    public void nobodyPays() {
        // Clearing the hook after each test keeps a paying payer from one test out of the next, so
        // tests that never call userPaysInAlipay always start from a cleared hook.
        PayTask.setPayer(null);
    }

    /** Starts, as Android would, the screen that the activity started last. */
    private Activity follow(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once; if nothing was started it returns null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // The class is loaded from the intent's component name, so follow works for any screen
        // without the caller naming its type.
        return start(type, next);
    }

    private void click(View v) {
        v.performClick();
        // Every tap in this class is followed by settle, before any assertion reads the result.
        settle();
    }

    private void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static View row(View root, int position) {
        // All the lists used here share the recly_todaylive id, so the same lookup serves the
        // address list and both order tabs.
        RecyclerView list = root.findViewById(R.id.recly_todaylive);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private OrderApi orders() {
        return server.area(OrderApi.class);
    }

    private String post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Fields come as name/value pairs, e.g. ("type", "1", "product_id", "304") adds type=1 and
        // product_id=304; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // The token is read from prefs at call time, so these calls act as whichever user last
        // logged in; without one an empty token is sent.
        return new OkHttpClient().newCall(new Request.Builder().url(server.url() + path)
                .header("token", prefs().getString("token", "")).post(form.build()).build()).execute().body().string();
    }

    /** The address ids of the demo user, the default first, as the server lists them. */
    private List<String> addressNames() throws Exception {
        // Collects the receiver names, not ids, in the order the server returns them; the tests
        // below rely on that order putting the default address first.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api/Address/getAddress")
                .header("token", prefs().getString("token", "")).post(new FormBody.Builder().build()).build())
                .execute().body().string();
        List<String> names = new java.util.ArrayList<>();
        for (com.lansanex.education.bean.Address.DataBean a
                : new Gson().fromJson(body, com.lansanex.education.bean.Address.class).data) {
            names.add(a.receiver_uname);
        }
        return names;
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndListed() throws Exception {
        login();
        agree();
        AddressListActivity list = start(AddressListActivity.class);
        // The demo user starts with one seeded address, which the list shows.
        assertTrue(texts(list).contains("广东省广州市天河区体育西路1号"));

        click(list, R.id.tv_bt);
        Activity add = follow(list);
        assertTrue(texts(add).contains("保存并使用"));
        type(add, R.id.et_order_name, "李四");
        type(add, R.id.et_order_tel, "13900000001");
        type(add, R.id.et_order_address, "江苏省南京市鼓楼区中山路2号");
        click(add, R.id.tv_bt);
        assertTrue(ShadowToast.showedToast("地址添加成功"));
        assertTrue(add.isFinishing());
        // The new address is listed first, ahead of the seeded one, so adding it also made it the
        // default.
        assertEquals(java.util.Arrays.asList("李四", "演示学员"), addressNames());

        // A fresh list screen is started because the earlier one was left after following into the
        // add screen.
        list = start(AddressListActivity.class);
        List<String> shown = texts(list);
        assertTrue(shown.indexOf("李四") < shown.indexOf("演示学员"));
        // Row 1 is the seeded address, now second; its edit icon opens the edit screen already
        // filled in.
        click(row(list.getWindow().getDecorView(), 1).findViewById(R.id.img_update));
        Activity edit = follow(list);
        assertEquals("广东省广州市天河区体育西路1号", ((EditText) edit.findViewById(R.id.et_order_address)).getText().toString());
        type(edit, R.id.et_order_address, "广东省深圳市南山区科技园3号");
        click(edit, R.id.tv_bt);
        assertTrue(ShadowToast.showedToast("地址修改成功"));
        // After the edit the order flips back, so the saved edit made the seeded address the
        // default again.
        assertEquals(java.util.Arrays.asList("演示学员", "李四"), addressNames());

        // choosing one in the list makes it the default and hands it back
        list = start(AddressListActivity.class);
        assertTrue(texts(list).contains("广东省深圳市南山区科技园3号"));
        // Row 1 is now the added address; tapping a row (not its edit icon) selects it.
        click(row(list.getWindow().getDecorView(), 1));
        assertTrue(list.isFinishing());
        // The list closes with NET_SUCCESS_ADD as its result, and the server now lists the tapped
        // address first, as the default.
        assertEquals(AddressUpdateActivity.NET_SUCCESS_ADD, shadowOf(list).getResultCode());
        assertEquals(java.util.Arrays.asList("李四", "演示学员"), addressNames());
    }

    private Cource.DataBean course(String id) throws Exception {
        // Only page 1 of the course list is fetched, without a token, so a course not on that page
        // fails with the AssertionError below.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api/course/getCourseList")
                .post(new FormBody.Builder().add("page", "1").build()).build()).execute().body().string();
        for (Cource.DataBean c : new Gson().fromJson(body, Cource.class).data) {
            if (c.id.equals(id)) return c;
        }
        throw new AssertionError("no course " + id);
    }

    private Activity[] toPay() throws Exception {
        // Course 5 at 680.00 is the paid course the payment tests share.
        return toPay("5", "680.00");
    }

    /** The course chosen in its buy dialog (立即报名), the order created and confirmed: the pay screen. */
    private Activity[] toPay(String courseId, String price) throws Exception {
        login();
        agree();
        // A bare host activity gives the buy dialog a window and records the screen the dialog
        // starts, which follow then reads.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CourseSelectDialog select = new CourseSelectDialog(host, course(courseId));
        select.show();
        settle();
        select.findViewById(R.id.setting_bt_ok).performClick();
        Activity create = follow(host);
        // The order screen comes up with the demo user's seeded address already filled in.
        assertTrue(texts(create).contains("广东省广州市天河区体育西路1号"));
        click(create, R.id.tv_bt_buy);
        Activity detail = follow(create);
        // The detail and pay screens show the price with different currency signs, and each check
        // uses the sign its own screen renders.
        assertTrue(texts(detail).contains("¥" + price));
        click(detail, R.id.tv_bt_buy);
        Activity pay = follow(detail);
        assertTrue(texts(pay).contains("￥" + price));
        // All three screens are returned so callers can check they all close after a successful
        // payment.
        return new Activity[]{create, detail, pay};
    }

    @Test
    public void buyingACourseLeavesItUnpaidWhenAlipayDoesNotPay() throws Exception {
        Activity pay = toPay()[2];
        pay.findViewById(R.id.tv_bt_pay).performClick();
        // With no payer installed the result is awaited with waitFor rather than asserted at once.
        waitFor(() -> ShadowToast.showedToast("支付失败，请重试"));
        OrderApi.Order order = orders().lastOrder(1);
        assertEquals("5", order.product_id);
        assertEquals("680.00", order.total);
        // The order was still created on the server, for course 5 at 680.00, with status 0
        // (unpaid), and the pay screen stays open for another try.
        assertEquals(0, order.status);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aFreeCourseSignsTheUserUpWithoutAPayment() throws Exception {
        // Course 7 costs 0.00, so the same pay button signs the user up without going through a
        // payment.
        Activity pay = toPay("7", "0.00")[2];
        pay.findViewById(R.id.tv_bt_pay).performClick();
        waitFor(() -> ShadowToast.showedToast("报名成功"));
        assertEquals(1, orders().lastOrder(1).status);
        // The course area records the sign-up for user 1, and no payment failure is shown.
        assertTrue(server.area(CourseApi.class).signedUp(1, server.area(CourseApi.class).course("7")));
        assertFalse(ShadowToast.showedToast("支付失败，请重试"));
    }

    @Test
    public void aPaidCourseOrderIsMarkedPaidAndTheAppMovesOnToTheCourses() throws Exception {
        Activity[] screens = toPay();
        // The payer is installed only after the pay screen is reached, just before the pay button
        // is tapped.
        userPaysInAlipay();
        screens[2].findViewById(R.id.tv_bt_pay).performClick();
        waitFor(() -> ShadowToast.showedToast("支付成功"));
        assertEquals(1, orders().lastOrder(1).status);
        // Create, detail and pay screens all finish, and the pay screen starts MainActivity.
        for (Activity a : screens) assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(screens[2]).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatPayAsksForPermissionsAndLeavesTheOrderUnpaid() throws Exception {
        Activity pay = toPay()[2];
        click(pay, R.id.img_pay_wx);
        click(pay, R.id.tv_bt_pay);
        // Without the phone-state permission the first tap only shows a notice and asks for
        // permissions; no order is sent.
        assertTrue(ShadowToast.showedToast("请允许必要的权限"));
        assertTrue(java.util.Arrays.asList(shadowOf(pay).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // The newest order is still the seeded one for product 1, showing that this tap created
        // nothing.
        assertEquals("1", orders().lastOrder(1).product_id);   // a seeded order: nothing new yet

        shadowOf(pay.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once both permissions are granted the same tap creates an order for course 5 with
        // pay_way wxpay, left at status 0.
        click(pay, R.id.tv_bt_pay);
        OrderApi.Order order = orders().lastOrder(1);
        assertEquals("5", order.product_id);
        assertEquals("wxpay", order.pay_way);
        assertEquals(0, order.status);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void myOrdersListsPaidAndUnpaidPaysOneAndShowsDelivery() throws Exception {
        login();
        agree();
        MyOrderActivity mine = start(MyOrderActivity.class);
        // The order screen holds one fragment per tab; the all-orders tab lists both paid and
        // unpaid orders.
        Fragment all = fragment(mine, OrderCourseFragment.class);
        List<String> shown = texts(all.getView());
        assertTrue(shown.contains("已支付"));
        assertTrue(shown.contains("未支付"));

        Fragment unpaid = fragment(mine, OrderCourseNoFragment.class);
        assertFalse(texts(unpaid.getView()).contains("已支付"));
        // Tapping the only unpaid row opens the pay screen for that order at 398.00.
        click(row(unpaid.getView(), 0));
        OrderPayActivity pay = (OrderPayActivity) follow(mine);
        assertTrue(texts(pay).contains("￥398.00"));
        // The order number is taken from the server before paying, so the detail screen can later
        // be matched against it.
        String unpaidNo = orders().lastOrder(1).no;
        userPaysInAlipay();
        pay.findViewById(R.id.tv_bt_pay).performClick();
        waitFor(() -> ShadowToast.showedToast("支付成功"));
        assertEquals(1, orders().order(unpaidNo).status);
        ((SmartRefreshLayout) unpaid.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        settle();   // the paid order leaves the 待付款 tab it was paid from
        assertEquals(Collections.singletonList("暂无数据"), texts(unpaid.getView()));

        mine = start(MyOrderActivity.class);
        all = fragment(mine, OrderCourseFragment.class);
        assertFalse(texts(all.getView()).contains("未支付"));
        assertEquals(Collections.singletonList("暂无数据"), texts(fragment(mine, OrderCourseNoFragment.class).getView()));
        click(row(all.getView(), 0));
        MyOrderDetailActivity detail = (MyOrderDetailActivity) follow(mine);
        shown = texts(detail);
        assertTrue(shown.contains("订单号：" + unpaidNo));
        assertTrue(shown.contains("订单已支付，仓库正在备货"));

        // a mock-exam order left unpaid and a question-bank order paid
        post("/api/Alipay/pay", "type", "1", "product_id", "304", "total_fee", "19.90");
        post("/api/Alipay/pay", "type", "0", "product_id", "1004", "total_fee", "29.90");
        // The question-bank order was posted last, so it is the newest order and the one marked
        // paid here; the mock-exam order stays unpaid.
        orders().markPaid(orders().lastOrder(1).no);
        click(mine, R.id.layout_mk);
        shown = texts(mine);
        assertTrue(shown.contains("2024年国考冲刺模考（付费）"));
        assertTrue(shown.contains("未支付"));
        click(mine, R.id.layout_zx);
        shown = texts(mine);
        assertTrue(shown.contains("判断推理（精讲题库）"));
        assertTrue(shown.contains("已支付"));
        assertFalse(shown.contains("未支付"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(MyOrderActivity a, Class<T> type) {
        // Returns the first attached fragment of the type, or fails the test if the screen has
        // none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aNewBuyerTypesTheAddressInPlaceAndABoughtCourseIsRefused() throws Exception {
        login("13800000001", "123456");
        agree();
        Activity create = start(OrderCreatActivity.class, new Intent()
                .putExtra("course", course("6")).putExtra("buyListBean", firstFormat("6")));
        // A user with no saved address gets the inline address form instead of a chosen address.
        assertEquals(View.VISIBLE, create.findViewById(R.id.layout_new_add).getVisibility());
        type(create, R.id.et_order_name, "学员小李");
        click(create, R.id.tv_bt_buy);
        // The name alone is refused: the phone check comes next.
        assertEquals("请填写收货人电话", ShadowToast.getTextOfLatestToast());
        type(create, R.id.et_order_tel, "1380000");
        type(create, R.id.et_order_address, "江苏省苏州市姑苏区人民路8号");
        click(create, R.id.tv_bt_buy);
        // A second tap with the same seven-digit phone still shows the format error, and no screen
        // has been started.
        click(create, R.id.tv_bt_buy);   // the refused address is not taken for a saved one
        assertEquals("收货人电话格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());
        type(create, R.id.et_order_tel, "13800000001");
        click(create, R.id.tv_bt_buy);
        // A valid phone lets the order go on: the typed address is saved as the user's only
        // address and the order detail screen starts.
        assertEquals(java.util.Collections.singletonList("学员小李"), addressNames());
        assertEquals(OrderDetailActivity.class.getName(),
                shadowOf(create).getNextStartedActivity().getComponent().getClassName());

        login();   // the demo user has bought course 3 already
        // Extras are put as the pay screen reads them; course 3 with format 31 is one the demo
        // user has already signed up for.
        Activity pay = start(OrderPayActivity.class, new Intent().putExtra("type", 2).putExtra("product_id", "3")
                .putExtra("format_id", "31").putExtra("total_fee", "299.00").putExtra("address_id", "1"));
        click(pay, R.id.tv_bt_pay);
        // The server refuses the purchase and the app shows its already-signed-up notice.
        assertEquals("您已报名该课程", ShadowToast.getTextOfLatestToast());
    }

    private com.lansanex.education.bean.CourceLesson.DataBeanXX.BuyListBean.DataBean firstFormat(String course)
            throws Exception {
        // Takes the first buy format from the course's lesson data; a course without formats
        // throws IndexOutOfBoundsException.
        return new Gson().fromJson(post("/api/course/getCourseLesson", "course_id", course),
                com.lansanex.education.bean.CourceLesson.class).data.buy_list.data.get(0);
    }

    @Test
    public void anAddressWithoutNamePhoneOrPlaceIsRefused() throws Exception {
        login();
        agree();
        Activity add = start(AddressUpdateActivity.class, new Intent().putExtra("type", "add"));
        // Fields are checked in order, name, then phone, then address, one notice per tap.
        click(add, R.id.tv_bt);
        assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_order_name, "李四");
        click(add, R.id.tv_bt);
        assertEquals("请填写收货人电话", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_order_tel, "13900000001");
        click(add, R.id.tv_bt);
        assertEquals("请填写收货人地址", ShadowToast.getTextOfLatestToast());
        // Nothing was saved: the demo user still has only the seeded address, and the screen stays
        // open.
        assertEquals(1, addressNames().size());
        assertFalse(add.isFinishing());
    }
}
