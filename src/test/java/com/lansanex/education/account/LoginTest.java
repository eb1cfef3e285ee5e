/*
 * Exercises the log-in screens end to end against the stub backend: password and SMS-code log-in,
 * registration, password reset, WeChat log-in, the user agreement and server refusals. Each test
 * grants consent, starts LoginActivity, types into fields and clicks by view id. It waits with
 * settle for the network round trip, then checks toasts, the server's user records and what was
 * saved to preferences. Screens reached from LoginActivity are started from the intent it actually
 * fired, so the navigation itself is checked too.
 */
package com.lansanex.education.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lansanex.education.BaseApplication;
import com.lansanex.education.R;
import com.lansanex.education.TestBase;
import com.lansanex.education.bean.User;
import com.lansanex.education.ui.activity.LoginActivity;
import com.lansanex.education.ui.activity.LoginForgetActivity;
import com.lansanex.education.ui.activity.LoginRegisteredActivity;
import com.lansanex.education.ui.activity.LoginVcodeActivity;
import com.lansanex.education.ui.activity.WebviewActivity;
import com.lansanex.education.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Users;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends TestBase {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void check(Activity a, int id) {
        ((CheckBox) a.findViewById(id)).setChecked(true);
    }

    /** Clicks as a user does: ButterKnife takes the next click only after the main looper ran once. */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Only the click's posted re-enable is run here; network replies still need settle.
        ShadowLooper.idleMainLooper();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens LoginActivity, clicks the view that leads on, and starts the screen it asked for. */
    private <T extends Activity> T fromLogin(LoginActivity login, int clickId, Class<T> type) {
        click(login, clickId);
        // getNextStartedActivity takes the intent off the queue, so each call sees the next one
        // that was started.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Starting from the captured intent carries its extras to the new screen, and start
        // settles it before returning.
        return start(type, next);
    }

    /** The user is kept as the log-in screens keep it, with the server's token. */
    private void assertLoggedIn(String phone) {
        // Four places must agree with the server's record: the token and mid in preferences, the
        // mid inside the saved User object, and BaseApplication.mid.
        Users.User u = server.users.byPhone(phone);
        User saved = prefs().getDataObiect("user", User.class);
        assertEquals(u.token, prefs().getString("token", ""));
        assertEquals(u.mid, prefs().getInt("mid", 0));
        assertEquals(u.mid, saved.mid);
        assertEquals(u.mid, BaseApplication.mid);
    }

    @Test
    public void registerWithSmsCodeRefusesAWrongCode() {
        agree();
        LoginActivity login = start(LoginActivity.class);
        LoginRegisteredActivity reg = fromLogin(login, R.id.login_tv_zhuce, LoginRegisteredActivity.class);
        type(reg, R.id.register_ed_name, "13900000001");
        click(reg, R.id.register_ed_yzm_bt);
        settle();
        assertEquals("短信验证码已发送手机，请注意查收", toast());
        TextView yzmBt = reg.findViewById(R.id.register_ed_yzm_bt);
        assertEquals("60s后重新获取", yzmBt.getText().toString());
        assertFalse(yzmBt.isEnabled());
        // The code the server generated for this phone is read back, so the test needs no fixed
        // code.
        String code = server.lastSmsCode("13900000001");
        assertNotNull(code);

        type(reg, R.id.register_ed_passwd, "abc123");
        check(reg, R.id.register_cb_service);
        // Chooses a code that surely differs from the real one: "222222" if the real code is
        // "111111", otherwise "111111".
        type(reg, R.id.register_ed_yzm, code.equals("111111") ? "222222" : "111111");
        click(reg, R.id.register_bt_register);
        settle();
        assertEquals("验证码错误", toast());
        // A refused code must not create the account on the server.
        assertNull(server.users.byPhone("13900000001"));

        type(reg, R.id.register_ed_yzm, code);
        click(reg, R.id.register_bt_register);
        settle();
        assertEquals("注册成功", toast());
        assertEquals("abc123", server.users.byPhone("13900000001").password);
        assertLoggedIn("13900000001");
        // After registration succeeds, both the registration screen and the login screen beneath
        // it finish.
        assertTrue(reg.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginByPasswordSavesUserTokenAndMidAndRefusesEmptyOrShortInput() {
        agree();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_bt_login);
        // The checks run in order: empty phone, empty password, then a password under 6 characters
        // ("12345" has five). All of them fail before any request, so no settle is needed between
        // them.
        assertEquals("手机号不能为空", toast());
        type(login, R.id.login_ed_name, "13800000000");
        click(login, R.id.login_bt_login);
        assertEquals("密码不能为空", toast());
        type(login, R.id.login_ed_passwd, "12345");
        click(login, R.id.login_bt_login);
        assertEquals("密码长度不少于6位", toast());

        type(login, R.id.login_ed_passwd, "123456");
        check(login, R.id.login_cb_service);
        click(login, R.id.login_bt_login);
        settle();
        assertLoggedIn("13800000000");
        // Password log-in also keeps the phone under "tel"; the WeChat test requires that key to
        // be empty.
        assertEquals("13800000000", prefs().getString("tel", ""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginBySmsCode() {
        agree();
        LoginActivity login = start(LoginActivity.class);
        LoginVcodeActivity vcode = fromLogin(login, R.id.login_tv_veriCode_login, LoginVcodeActivity.class);
        type(vcode, R.id.login_ed_name, "13800000001");
        click(vcode, R.id.login_tv_get_yzm);
        settle();
        // The code is taken from the server after settle, because the request that makes the
        // server send it must finish first.
        type(vcode, R.id.login_et_yzm, server.lastSmsCode("13800000001"));
        check(vcode, R.id.login_cb_service);
        click(vcode, R.id.login_bt_login);
        settle();
        assertLoggedIn("13800000001");
        assertTrue(vcode.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void resetAForgottenPassword() {
        agree();
        LoginActivity login = start(LoginActivity.class);
        LoginForgetActivity forget = fromLogin(login, R.id.login_tv_czmm, LoginForgetActivity.class);
        type(forget, R.id.forget_ed_name, "13800000001");
        click(forget, R.id.forget_ed_yzm_bt);
        settle();
        type(forget, R.id.forget_ed_yzm, server.lastSmsCode("13800000001"));
        click(forget, R.id.forget_bt_forget);
        // Reset checks run in order: empty password, empty confirmation, then a mismatch. Only
        // "newpass1" typed twice reaches the server.
        assertEquals("请输入密码", toast());
        type(forget, R.id.forget_ed_passwd, "newpass1");
        click(forget, R.id.forget_bt_forget);
        assertEquals("请确认密码", toast());
        type(forget, R.id.forget_ed_passwd2, "newpass2");
        click(forget, R.id.forget_bt_forget);
        assertEquals("两次输入的密码不一致", toast());
        type(forget, R.id.forget_ed_passwd2, "newpass1");
        click(forget, R.id.forget_bt_forget);
        settle();
        assertEquals("newpass1", server.users.byPhone("13800000001").password);
        // A successful reset leaves the user logged in, with the same saved state as the other
        // log-in paths.
        assertLoggedIn("13800000001");
        assertTrue(forget.isFinishing());
    }

    @Test
    public void weChatCodeLogsTheUserIn() {
        agree();
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.login_img_wx);   // the WeChat SDK asks WeChat, which is not here
        SendAuth.Resp resp = new SendAuth.Resp();   // WeChat's answer, sent to the app's WXEntryActivity as WeChat does
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The server records this code as the user's openid, which is checked below.
        resp.code = "wx-code-42";
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = login.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = answer;
        MMessageActV2.send(login.getApplication(), args);
        // send starts the activity through the application context, so the intent is read from the
        // application's shadow, not the activity's.
        Intent intent = shadowOf(login.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(start(WXEntryActivity.class, intent).isFinishing());   // its SDK handleIntent takes the answer
        settle();
        User saved = prefs().getDataObiect("user", User.class);
        // With no phone involved, the server's user is found by the token the app saved.
        Users.User u = server.users.byToken(prefs().getString("token", ""));
        assertEquals("wx-code-42", u.openid);
        assertEquals(u.mid, saved.mid);
        // The default "x" tells a missing key from a stored empty string, so the test requires
        // that "tel" was written as "".
        assertEquals("", prefs().getString("tel", "x"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void userAgreementOpensInTheWebview() {
        agree();
        LoginActivity login = start(LoginActivity.class);
        WebviewActivity web = fromLogin(login, R.id.login_tv_service, WebviewActivity.class);
        assertEquals("用户协议", ((TextView) web.findViewById(R.id.top_title)).getText().toString());
        // The agreement URL must point at this test's server, so the page address follows the
        // server property.
        assertEquals(server.url() + "/Index/index/userAgreement.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void serverRefusalsShowTheAppsMessages() {
        agree();
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_ed_name, "13800000000");
        type(login, R.id.login_ed_passwd, "654321");
        check(login, R.id.login_cb_service);
        click(login, R.id.login_bt_login);
        settle();
        // A correct phone with a wrong password is refused and keeps the login screen open.
        assertEquals("用户名或密码错误", toast());   // 53000
        assertFalse(login.isFinishing());

        LoginVcodeActivity vcode = fromLogin(login, R.id.login_tv_veriCode_login, LoginVcodeActivity.class);
        // This phone has no account: the SMS code is still sent, but the log-in is refused.
        type(vcode, R.id.login_ed_name, "13900000002");
        click(vcode, R.id.login_tv_get_yzm);
        settle();
        type(vcode, R.id.login_et_yzm, server.lastSmsCode("13900000002"));
        check(vcode, R.id.login_cb_service);
        click(vcode, R.id.login_bt_login);
        settle();
        assertEquals("当前手机号码未注册，请注册账户", toast());   // 53007
        // A refused log-in leaves no token in preferences.
        assertEquals("", prefs().getString("token", ""));
    }
}
