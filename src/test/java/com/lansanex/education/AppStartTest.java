/*
 * Checks app start-up under Robolectric. On the first launch MainActivity shows the privacy
 * dialog. Agreeing records "Y" in preferences, fills BaseApplication.subjectList, gives the image
 * picker a loader and moves on to SelectExamActivity; refusing finishes MainActivity and stores
 * nothing. A further test inflates every layout file into a 1080x1920 frame and checks that the
 * listed icon ids show a drawable with a nonzero measured size. Screens open through Launch.open,
 * and network results are awaited with TestBase.settle.
 */
package com.lansanex.education;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.activity.SelectExamActivity;
import com.lzy.imagepicker.ImagePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends TestBase {

    @Test
    public void agreeingToPrivacyStoresConsentRunsStartUpAndAsksForAnExam() throws Exception {
        // An empty argument array makes Launch.open resolve the launcher activity, as a tap on the
        // home screen would.
        Activity main = Launch.open(new String[0]);
        assertTrue(main instanceof MainActivity);
        // TestBase nulls BaseApplication's statics after every test, so null here means this
        // launch has not loaded the list before consent.
        assertNull(BaseApplication.subjectList);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("温馨提示"));

        privacy.findViewById(R.id.tv_bt_ok).performClick();
        // Lets the network calls started by consent finish before the assertions below read their
        // results.
        settle();

        assertFalse(privacy.isShowing());
        assertEquals("Y", prefs().getString("ispRrivacy", ""));
        assertNotNull(BaseApplication.subjectList);
        assertNotNull(ImagePicker.getInstance().getImageLoader());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectExamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new", next.getStringExtra("source"));
    }

    /** Back, close and the practice bar's icons show an image with room to be tapped (screens nothing opens aside). */
    @Test
    public void everyTappableIconShowsAnImageWithRoomToBeTapped() throws Exception {
        // A plain AppCompatActivity supplies a themed context and the app's resources for
        // inflating layouts, without running any app screen's own code.
        Activity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> unopened = Arrays.asList("layout_main_tophead");
        // The path is relative, so it resolves only when the working directory is the module root.
        for (File file : new File("src/main/res/layout").listFiles()) {
            String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // The file name without ".xml" is the resource name passed to getIdentifier as a
            // "layout".
            String name = file.getName().replace(".xml", "");
            if (unopened.contains(name)) {
                continue;
            }
            FrameLayout parent = new FrameLayout(screen);
            LayoutInflater.from(screen).inflate(screen.getResources().getIdentifier(name, "layout", screen.getPackageName()), parent);
            // Exact specs give every view a real measured size, so a tappable icon that measures 0
            // wide or high fails the check below.
            parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            for (String icon : Arrays.asList("top_img_back", "img_back", "img_close", "img_dialog_close", "img_ad_close",
                    "img_update", "img_doc", "img_more", "img_tab_add", "img_tab_setting")) {
                // A plain text search decides the check: only icons declared with "@+id/" in this
                // file's own XML are looked up in it.
                if (xml.contains("@+id/" + icon + "\"")) {
                    ImageView view = parent.findViewById(screen.getResources().getIdentifier(icon, "id", screen.getPackageName()));
                    boolean hidden = false;   // inside a part the screen opens later, such as the draft pad
                    // Walks from the icon up to the frame. If the icon or any ancestor is GONE, it
                    // is exempt from the size check, but it must still have a drawable.
                    for (View v = view; v != parent; v = (View) v.getParent()) hidden |= v.getVisibility() == View.GONE;
                    // The message names the layout and the icon, so a failure shows which one to
                    // look at.
                    assertTrue(name + " " + icon, view.getDrawable() != null && (hidden || view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0));
                }
            }
        }
    }

    @Test
    public void refusingPrivacyClosesTheApp() throws Exception {
        Activity main = Launch.open(new String[0]);
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_bt_no).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(main.isFinishing());
        // The empty default shows that refusing wrote no consent value at all.
        assertEquals("", prefs().getString("ispRrivacy", ""));
    }
}
