package com.lansanex.education;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lansanex.education.bean.User;
import com.lansanex.education.util.dataBase.DataSaveSP;
import com.lansanex.education.util.http.NetClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

/** Runs each test against a fresh backend replacement, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {
    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // a fresh client each test: a call whose callback never returns must not hold up the next test
        Field client = NetClient.class.getDeclaredField("netClient");
        client.setAccessible(true);
        client.set(null, null);
        // ButterKnife ignores clicks until its posted re-enable runs: one left pending by an earlier test must not count
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        BaseApplication.mid = 0; // a static that outlives the test that logged in
        server = BackendServer.start();
        System.setProperty("lansanex.server", server.url());
    }

    @After
    public void stopServer() {
        System.clearProperty("lansanex.server");
        server.stop();
    }

    protected DataSaveSP prefs() {
        return new DataSaveSP(BaseApplication.getContext(), "User_info");
    }

    /** The user agreed to the privacy terms: BaseApplication's start-up work runs, as MainActivity does it. */
    protected void agree() {
        prefs().put("ispRrivacy", "Y");
        BaseApplication.instance().initData();
        BaseApplication.instance().initChatIM();
    }

    /** Logs in through the server's own login endpoint and keeps the user as LoginActivity does. */
    protected User login(String phone, String password) throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api/Login/loginPassword")
                .post(new FormBody.Builder().add("tel", phone).add("password", password).build()).build())
                .execute().body().string();
        JSONObject data = new JSONObject(body).getJSONObject("data");
        User user = new Gson().fromJson(data.optString("userInfo"), User.class);
        DataSaveSP sp = prefs();
        sp.setDataObiect("user", user);
        sp.put("token", user.token);
        sp.put("mid", user.mid);
        BaseApplication.mid = user.mid;
        return user;
    }

    protected User login() throws Exception {
        return login("13800000000", "123456");
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(BaseApplication.getContext(), type));
    }

    /** Runs the main looper until the app's network calls have finished and their results are shown. */
    protected void settle() {
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 3; i++) {
            ShadowLooper.idleMainLooper();
            quiet = running() == 0 ? quiet + 1 : 0;
            sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    protected void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            sleep(10);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }

    private static int running() {
        try {
            Field f = NetClient.class.getDeclaredField("client");
            f.setAccessible(true);
            return ((OkHttpClient) f.get(NetClient.getNetClient())).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The visible texts under a view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
