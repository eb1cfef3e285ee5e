package com.lansanex.education;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lansanex.education.ui.activity.MainActivity;
import com.lansanex.education.ui.activity.SelectExamActivity;
import com.lzy.imagepicker.ImagePicker;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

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
    public void refusingPrivacyClosesTheApp() throws Exception {
        Activity main = Launch.open(new String[0]);
        Dialog privacy = ShadowDialog.getLatestDialog();
        privacy.findViewById(R.id.tv_bt_no).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(main.isFinishing());
        assertEquals("", prefs().getString("ispRrivacy", ""));
    }
}
