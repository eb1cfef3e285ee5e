/*
 * Drives MainActivity under Robolectric to check two things on the home screen. First, the
 * settings dialog saves its choices to preferences and shows them again on a later start. Second,
 * tapping a part of a bank for sale opens a buy dialog whose confirm button starts
 * OrderPayActivity with that product's id and price. A second test checks that the shown tab
 * follows FragmentSelectEvent posts on the default EventBus as well as tab clicks. assertShown
 * checks that exactly the expected tab fragment is visible.
 */
package com.lansanex.education.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lansanex.education.R;
import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.activity.OrderPayActivity;
import com.lansanex.education.ui.fragment.CourseNewFragment;
import com.lansanex.education.ui.fragment.FindFragment;
import com.lansanex.education.ui.fragment.MainFragment;
import com.lansanex.education.ui.fragment.SpellingCourseFragment;
import com.lansanex.education.util.eventbus.FragmentSelectEvent;
import com.lansanex.education.view.dialog.MainSettingDialog;
import com.lansanex.education.view.dialog.TestMoneySelectDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeDialogsTest extends HomeBase {

    @Test
    public void settingsDialogKeepsTheChoicesAndABankForSaleOpensTheBuyDialog() throws Exception {
        agree();
        login();
        chosen("11", "111", "公务员国考-广东广州");
        MainActivity main = start(MainActivity.class);
        View home = home(main).getView();

        click(home.findViewById(R.id.img_tab_setting));
        // getLatestDialog returns the dialog the tap just showed, so this is only the settings
        // dialog if the tap above opened one.
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings instanceof MainSettingDialog);
        click(settings.findViewById(R.id.tv_mum20));
        click(settings.findViewById(R.id.ck_show_night));
        click(settings.findViewById(R.id.ck_show_large));
        click(settings.findViewById(R.id.setting_bt_ok));
        // Confirming closes the dialog and writes the choices: tv_mum20 gives 20 questions, the
        // night box gives "night" and the large box gives "L".
        assertFalse(settings.isShowing());
        assertEquals(20, prefs().getInt("main_test_num", 0));
        assertEquals("night", prefs().getString("SettingTestlight", ""));
        assertEquals("L", prefs().getString("SettingTestSize", ""));
        click(home(start(MainActivity.class)).getView().findViewById(R.id.img_tab_setting));   // a new start, confirmed as it stands
        // The reference now points at the dialog of the second MainActivity, so the checked night
        // box shows the saved value read back, not the state left in the first dialog.
        settings = ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) settings.findViewById(R.id.ck_show_night)).isChecked());
        // Confirming again without touching anything must leave both saved values as they were.
        click(settings.findViewById(R.id.setting_bt_ok));
        assertEquals("night", prefs().getString("SettingTestlight", ""));
        assertEquals("L", prefs().getString("SettingTestSize", ""));

        // The category list is taken from the first activity, `main`, not from the one started for
        // the settings check.
        RecyclerView tree = categories(main);
        // Row 3 is fetched again after its img_layout is clicked, because its nested
        // recly_kind_one list is read from the row as it stands after that click.
        row(tree, 3).findViewById(R.id.img_layout).performClick();
        RecyclerView parts = row(tree, 3).findViewById(R.id.recly_kind_one);
        row(parts, 0).performClick();                       // 图形推理, part of the bank for sale
        Dialog buy = ShadowDialog.getLatestDialog();
        assertTrue(buy instanceof TestMoneySelectDialog);
        assertEquals("判断推理（精讲题库）", ((TextView) buy.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥29.90", ((TextView) buy.findViewById(R.id.tv_select_money)).getText().toString());
        // The pay intent is read from `main`, because the dialog was opened from that activity's
        // list.
        buy.findViewById(R.id.setting_bt_ok).performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The price goes out without the currency sign: "¥29.90" on screen becomes total_fee
        // "29.90", and type 0 goes with product 1004.
        assertEquals(0, pay.getIntExtra("type", -1));
        assertEquals("1004", pay.getStringExtra("product_id"));
        assertEquals("29.90", pay.getStringExtra("total_fee"));
    }

    @Test
    public void mainActivitySwitchesTabsOnFragmentSelectEvent() {
        agree();
        chosen("11", "111", "公务员国考-广东广州");
        MainActivity main = start(MainActivity.class);
        // Each post is followed by settle so the activity has handled the event before the
        // fragments are checked.
        EventBus.getDefault().post(new FragmentSelectEvent(1));
        settle();
        assertShown(main, CourseNewFragment.class);
        EventBus.getDefault().post(new FragmentSelectEvent(2));
        settle();
        assertShown(main, SpellingCourseFragment.class);
        // A tab click is tried between event posts, so both ways of switching have to reach the
        // same state.
        main.findViewById(R.id.tab_find).performClick();
        settle();
        assertShown(main, FindFragment.class);
        EventBus.getDefault().post(new FragmentSelectEvent(0));
        settle();
        // Index 0 brings back the home fragment and also marks tab_main as selected.
        assertTrue(home(main).isVisible() && main.findViewById(R.id.tab_main).isSelected());
    }

    /**
     * Goes over every fragment of the four tab types and requires each one to be visible exactly
     * when it is an instance of `type`. The class name is the failure message. Counting more than
     * one such fragment keeps a manager that holds only one tab from passing trivially.
     */
    private static void assertShown(MainActivity main, Class<? extends Fragment> type) {
        int tabs = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment || f instanceof CourseNewFragment || f instanceof SpellingCourseFragment
                    || f instanceof FindFragment) {
                assertEquals(f.getClass().getSimpleName(), type.isInstance(f), f.isVisible());
                tabs++;
            }
        }
        assertTrue(tabs > 1);
    }
}
