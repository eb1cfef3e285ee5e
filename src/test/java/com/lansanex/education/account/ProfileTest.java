/*
 * Robolectric tests drive the profile screen against the stub server. Each test logs in, opens the
 * screen, follows a row into the screen it starts, types and clicks there, and then checks the
 * stub server's user record and the saved preferences. The field info holds the controller that
 * openInfo builds, and open, shown and confirmDialog all read it. So openInfo must run first in
 * every test.
 */
package com.lansanex.education.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.TestBase;
import com.lansanex.education.bean.User;
import com.lansanex.education.ui.activity.InfoBindTelActivity;
import com.lansanex.education.ui.activity.InfoUpdateNameActivity;
import com.lansanex.education.ui.activity.InfoUpdatePasswdActivity;
import com.lansanex.education.ui.activity.MyInfoActivity;
import com.lansanex.education.util.imagepicker.ImageGridActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.AccountApi;
import stubserver.Users;

import static com.lansanex.education.account.LoginTest.click;
import static com.lansanex.education.account.LoginTest.toast;
import static com.lansanex.education.account.LoginTest.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends TestBase {

    /**
     * Controller for the profile screen, assigned by openInfo and null before it. It is also used
     * to pause and resume the screen so it shows fresh data.
     */
    private ActivityController<MyInfoActivity> info;

    private MyInfoActivity openInfo() throws Exception {
        // Accepting and logging in come before the activity is built, so the screen starts with a
        // logged-in user; setup() then takes it through create, start and resume.
        agree();
        login();
        info = Robolectric.buildActivity(MyInfoActivity.class).setup();
        settle();
        return info.get();
    }

    /** Clicks a row of MyInfoActivity and starts the screen it opens. */
    private <T extends android.app.Activity> T open(int rowId, Class<T> type) {
        click(info.get(), rowId);
        // The row click only records the intent. The class check runs before start launches it, so
        // a row that opens the wrong screen fails here and not later with a ClassCastException.
        Intent next = shadowOf(info.get()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    private String shown(int id) {
        return ((TextView) info.get().findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first ListView in pre-order, or null when the tree has
     * none. The loop condition stops at once for a leaf that is not a ViewGroup.
     */
    private static ListView listIn(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private void confirmDialog() {
        // Takes the most recently shown dialog, so it must run right after the click that shows
        // it; the clear-cache and logout prompts both use it.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_bt_ok).performClick();
        settle();
    }

    @Test
    public void profileShowsInfoAndChangesNicknamePhoneAndPassword() throws Exception {
        openInfo();
        assertEquals("演示学员", shown(R.id.tv_info_name));
        assertEquals("13800000000", shown(R.id.tv_info_tel));
        // The stub's record for the demo user is fetched once and read after each step, so the
        // asserts below see the changes the app's requests make to it.
        Users.User me = server.users.byPhone("13800000000");

        InfoUpdateNameActivity name = open(R.id.layout_info_name, InfoUpdateNameActivity.class);
        type(name, R.id.et_name, "小明");
        click(name, R.id.bt_ok);
        settle();
        assertEquals("小明", me.nickname);
        assertTrue(name.isFinishing());

        InfoBindTelActivity tel = open(R.id.layout_info_tel, InfoBindTelActivity.class);
        type(tel, R.id.et_tel, "13900000005");
        click(tel, R.id.tv_get_yzm);
        settle();
        // The code is read back from the stub server's last SMS to that number, so tv_get_yzm must
        // be clicked and settled first.
        type(tel, R.id.et_yzm, server.lastSmsCode("13900000005"));
        click(tel, R.id.bt_ok);
        settle();
        assertEquals("绑定成功", toast());
        assertEquals("13900000005", me.phone);
        // A successful binding also rewrites the phone saved locally under "tel".
        assertEquals("13900000005", prefs().getString("tel", ""));

        InfoUpdatePasswdActivity pwd = open(R.id.layout_info_passwd, InfoUpdatePasswdActivity.class);
        type(pwd, R.id.et_old_passwd, "123456");
        type(pwd, R.id.et_new_passwd, "654321");
        type(pwd, R.id.et_passwd_two, "654321");
        click(pwd, R.id.bt_ok);
        settle();
        assertEquals("修改成功", toast());
        assertEquals("654321", me.password);

        // Pausing and resuming the profile screen makes it show the new name and phone, which the
        // next two asserts read.
        info.pause().resume();
        assertEquals("小明", shown(R.id.tv_info_name));
        assertEquals("13900000005", shown(R.id.tv_info_tel));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void avatarUploadClearCacheAndLogOut() throws Exception {
        // Writes one 40x40 PNG into the app's external pictures folder so the image picker lists
        // an image at position 0.
        File pictures = BaseApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A 4096-byte file under the cache's glide folder makes the shown cache size differ from
        // "0MB", and it must be gone after clearing.
        File cached = new File(BaseApplication.getContext().getCacheDir(), "glide/old.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        MyInfoActivity me = openInfo();
        assertNotEquals("0MB", shown(R.id.tv_cash));

        click(me, R.id.img_header);
        // The header click starts the picker for a result; the same intent then starts
        // ImageGridActivity and later delivers its result back.
        ShadowActivity.IntentForResult pick = shadowOf(me).getNextStartedActivityForResult();
        ImageGridActivity grid = start(ImageGridActivity.class, pick.intent);
        ListView list = listIn(grid.getWindow().getDecorView());
        // Clicking the first row with a view built by the adapter picks the image, and the grid
        // then finishes with a result.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(grid.isFinishing());
        Intent result = shadowOf(grid).getResultIntent();
        ImageItem picked = ((ArrayList<ImageItem>) result.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS)).get(0);
        // Handing the grid's code and intent back to MyInfoActivity starts the upload. The two
        // waits then poll until the object exists on the stub and the success toast has shown.
        shadowOf(me).receiveResult(pick.intent, shadowOf(grid).getResultCode(), result);
        AccountApi oss = server.area(AccountApi.class);
        waitFor(() -> oss.objectUrl("avatar/" + picked.name) != null);   // OssService put it on the server
        waitFor(() -> "头像更新成功".equals(toast()));

        Users.User u = server.users.byPhone("13800000000");
        assertEquals(oss.objectUrl("avatar/" + picked.name), u.avatar);
        // u.avatar is the server URL followed by the object key, so cutting off server.url()
        // leaves the key; the stored bytes must equal the picked file.
        assertArrayEquals(Files.readAllBytes(new File(picked.path).toPath()),
                oss.object(u.avatar.substring(server.url().length())));
        assertEquals(u.avatar, prefs().getDataObiect("user", User.class).headurl);

        click(me, R.id.layout_info_cash);
        confirmDialog();
        assertFalse(cached.exists());
        assertEquals("0MB", shown(R.id.tv_cash));

        // Logging out must clear the saved token to empty, reset BaseApplication.mid to 0 and
        // finish the profile screen.
        click(me, R.id.tv_bt_logout);
        confirmDialog();
        assertEquals("", prefs().getString("token", ""));
        assertEquals(0, BaseApplication.mid);
        assertTrue(me.isFinishing());
    }

    @Test
    public void takenPhoneAndWrongOldPasswordAreRefused() throws Exception {
        openInfo();
        InfoBindTelActivity tel = open(R.id.layout_info_tel, InfoBindTelActivity.class);
        // This number is expected to belong to another account, so binding it is refused. The
        // logged-in user, found through the mid saved in prefs, keeps 13800000000.
        type(tel, R.id.et_tel, "13800000001");
        click(tel, R.id.tv_get_yzm);
        settle();
        type(tel, R.id.et_yzm, server.lastSmsCode("13800000001"));
        click(tel, R.id.bt_ok);
        settle();
        assertEquals("当前手机号码已经绑定其他账户", toast());   // 53003
        assertEquals("13800000000", server.users.byId(prefs().getInt("mid", 0)).phone);

        InfoUpdatePasswdActivity pwd = open(R.id.layout_info_passwd, InfoUpdatePasswdActivity.class);
        // A wrong old password leaves the screen open and the stub's password at 123456.
        type(pwd, R.id.et_old_passwd, "000000");
        type(pwd, R.id.et_new_passwd, "654321");
        type(pwd, R.id.et_passwd_two, "654321");
        click(pwd, R.id.bt_ok);
        settle();
        assertEquals("原密码错误", toast());
        assertFalse(pwd.isFinishing());
        assertEquals("123456", server.users.byPhone("13800000000").password);
    }
}
