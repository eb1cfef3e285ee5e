/*
 * Robolectric test of the home page for a logged-in user who chose an exam. It checks the banner,
 * the ad strip, the contact config saved to preferences and the pop-up ad. It then checks the
 * category tree's first row, its unfold and the AnswerActivity intent that row starts, and finally
 * the pop-up's link. questionsUnder derives the expected question count from the stub server's
 * seed rather than from a fixed number.
 */
package com.lansanex.education.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lansanex.education.R;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.activity.MockTestActivity;
import com.lansanex.education.view.dialog.MainAdDialog;
import com.youth.banner.Banner;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.HomeApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomePageTest extends HomeBase {

    @Test
    public void homeShowsBannerAdsConfigUserAndCategoryTreeAndOpensACategory() throws Exception {
        agree();
        login();
        chosen("11", "111", "公务员国考-广东广州");
        MainActivity main = start(MainActivity.class);
        View home = home(main).getView();

        assertEquals(3, ((Banner) home.findViewById(R.id.banner)).getChildCount());   // two pages and the dots
        assertEquals(View.VISIBLE, home.findViewById(R.id.flayout_ad).getVisibility());
        assertEquals("lansanex_edu", prefs().getString("wxnumber", ""));
        assertEquals("13800000000", prefs().getString("tel", ""));
        // The pop-up ad is the latest dialog after start, and dialog_ad then lists "4".
        // HomeRulesTest checks that two launches show the pop-up once.
        Dialog pop = ShadowDialog.getLatestDialog();
        assertTrue(pop instanceof MainAdDialog && pop.isShowing());
        assertEquals("[4]", prefs().getStringList("dialog_ad").toString());

        RecyclerView tree = categories(main);
        List<String> first = texts(row(tree, 0));
        assertEquals("言语理解与表达", first.get(0));
        // A row's second text ends with "/" and the number of seeded questions in that category
        // and all below it. For example, five seeded questions under 1001 or its parts give a text
        // ending in "/5".
        assertTrue(first.toString(), first.get(1).endsWith("/" + questionsUnder("1001")));
        // A bank not yet bought shows its price in the tree; HomeRulesTest checks that the price
        // is gone once the bank is bought.
        assertTrue(texts(row(tree, 3)).contains("￥29.90"));

        // Tapping img_layout only unfolds the row; tapping the row itself opens it.
        row(tree, 0).findViewById(R.id.img_layout).performClick();   // unfold: 逻辑填空, 片段阅读
        assertTrue(texts(row(tree, 0)).toString(), texts(row(tree, 0)).contains("片段阅读"));
        row(tree, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AnswerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1001", open.getStringExtra("subject_category_id"));
        assertEquals("言语理解与表达", open.getStringExtra("titleKind"));
        assertEquals("公务员国考-广东广州", open.getStringExtra("examTitle"));
        // result_type "0" marks an opening from the home tree; the wrong book sends "200" and
        // favourites send "300" in MineTest.
        assertEquals("0", open.getStringExtra("result_type"));

        pop.findViewById(R.id.img_ad).performClick();               // the pop-up leads to the mock exams
        assertEquals(MockTestActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Seeded questions of a category and all categories under it. */
    private int questionsUnder(String category) {
        // The subtree from the stub server holds the category and every category below it; each
        // seeded practice question whose category is in that list adds one.
        List<String> tree = server.area(HomeApi.class).subtree(category);
        int n = 0;
        for (JsonElement q : server.seed("practice").getAsJsonArray("questions")) {
            if (tree.contains(q.getAsJsonObject().get("category").getAsString())) n++;
        }
        return n;
    }
}
