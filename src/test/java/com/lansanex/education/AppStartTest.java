package com.lansanex.education;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.activity.SelectExamActivity;
import com.lzy.imagepicker.ImagePicker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppStartTest extends TestBase {

    @Test
    public void agreeingToPrivacyStoresConsentRunsStartUpAndAsksForAnExam() throws Exception {
        Activity main = Launch.open(new String[0]);
        assertTrue(main instanceof MainActivity);
        assertNull(BaseApplication.subjectList);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(texts(privacy.getWindow().getDecorView()).contains("温馨提示"));

        privacy.findViewById(R.id.tv_bt_ok).performClick();
        settle();

        assertFalse(privacy.isShowing());
        assertEquals("Y", prefs().getString("ispRrivacy", ""));
        assertNotNull(BaseApplication.subjectList);
        assertNotNull(ImagePicker.getInstance().getImageLoader());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SelectExamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new", next.getStringExtra("source"));
    }

    @Test
    public void everyTitleBarBackButtonHasRoomToBeTapped() throws Exception {
        Activity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (File file : new File("src/main/res/layout").listFiles()) {
            if (!new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("@+id/top_img_back")) {
                continue;
            }
            String name = file.getName().replace(".xml", "");
            FrameLayout parent = new FrameLayout(screen);
            LayoutInflater.from(screen).inflate(screen.getResources().getIdentifier(name, "layout", screen.getPackageName()), parent);
            parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            View back = parent.findViewById(R.id.top_img_back);
            assertTrue(name, back.getMeasuredWidth() > 0 && back.getMeasuredHeight() > 0);
        }
    }

    @Test
    public void refusingPrivacyClosesTheApp() throws Exception {
        Activity main = Launch.open(new String[0]);
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_bt_no).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(main.isFinishing());
        assertEquals("", prefs().getString("ispRrivacy", ""));
    }
}
