/*
 * Base class for the app's Robolectric tests that gives each test its own stub backend and a clean
 * process state. Before each test it resets NetClient's static client and ButterKnife's click
 * flag, records the live threads and starts the server. After each test it waits for the threads
 * the app started, ends every activity through its lifecycle, resets the app's mutable statics and
 * stops the server. Helpers let a test grant privacy consent, log in through the server and start
 * screens. settle and waitFor drive the main looper until NetClient's OkHttp dispatcher is idle or
 * a condition holds.
 */
package com.lansanex.education;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alipay.sdk.app.PayTask;
import com.lansanex.education.bean.User;
import com.lansanex.education.dao.GreenDaoManager;
import com.lansanex.education.ui.activity.AnswerActivity;
import com.lansanex.education.ui.activity.AnswerAnalyzeActivity;
import com.lansanex.education.ui.activity.BaseActivity;
import com.lansanex.education.ui.activity.LoginActivity;
import com.lansanex.education.ui.activity.OrderCreatActivity;
import com.lansanex.education.ui.activity.OrderDetailActivity;
import com.lansanex.education.ui.activity.OrderPayActivity;
import com.lansanex.education.ui.activity.SCourseDetailActivity;
import com.lansanex.education.ui.activity.SelectAreaActivity;
import com.lansanex.education.ui.activity.SelectExamActivity;
import com.lansanex.education.ui.activity.SelectExamTwoActivity;
import com.lansanex.education.ui.fragment.BaseFragment;
import com.lansanex.education.util.general.ButtonUtils;
import com.lansanex.education.util.http.okhttp.DownloadUtil;
import com.lansanex.education.util.dataBase.DataSaveSP;
import com.lansanex.education.util.http.NetClient;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

/** Runs each test against a fresh backend replacement, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestBase {
    /**
     * The current test's stub backend; subclasses read its state, such as users and the SMS codes
     * it sent.
     */
    protected BackendServer server;
    /**
     * Threads alive before the test began; stopServer waits only for threads outside this set.
     */
    private Set<Thread> threadsBefore;

    @Before
    public void startServer() throws Exception {
        // a fresh client each test: a call whose callback never returns must not hold up the next test
        Field client = NetClient.class.getDeclaredField("netClient");
        client.setAccessible(true);
        // The field is static, so set takes null as its target object.
        client.set(null, null);
        // ButterKnife ignores clicks until its posted re-enable runs: one left pending by an earlier test must not count
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        // The snapshot is taken before anything in the test runs, so every thread started later
        // counts as new.
        threadsBefore = new HashSet<>(Thread.getAllStackTraces().keySet());
        server = BackendServer.start();
        // Points the app at this test's server; stopServer clears the property again.
        System.setProperty("lansanex.server", server.url());
    }

    @After
    public void stopServer() throws Exception {
        // threads the app started (an answer's auto-turn posts 100 ms later) end before their screens go
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only new threads with default "Thread-N" names are joined, each for at most 2 s, so
            // a thread that never ends delays teardown but cannot hang it.
            if (!threadsBefore.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(2000);
            }
        }
        // Runs whatever those threads posted to the main looper while the screens still exist.
        ShadowLooper.idleMainLooper();
        destroyScreens();
        // the app's statics and the default EventBus outlive the test's Application: the next test starts clean
        clearStatics(BaseApplication.class, BaseActivity.class, BaseFragment.class, GreenDaoManager.class,
                ButtonUtils.class, DownloadUtil.class, PayTask.class, AnswerActivity.class, AnswerAnalyzeActivity.class,
                LoginActivity.class, OrderCreatActivity.class, OrderDetailActivity.class, OrderPayActivity.class,
                SCourseDetailActivity.class, SelectAreaActivity.class, SelectExamActivity.class,
                SelectExamTwoActivity.class, EventBus.class);
        System.clearProperty("lansanex.server");
        server.stop();
    }

    /** Every screen the test started goes through pause, stop and destroy, as Android ends them. */
    private static void destroyScreens() {
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Stages run from most alive to least, and each activity gets only the callbacks it still
        // lacks. RESUMED gets pause, stop and destroy. PAUSED, STARTED and RESTARTED get stop and
        // destroy. STOPPED and CREATED get only destroy.
        for (Stage stage : new Stage[]{Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED, Stage.STOPPED, Stage.CREATED}) {
            for (Activity activity : monitor.getActivitiesInStage(stage)) {
                if (stage == Stage.RESUMED) {
                    instrumentation.callActivityOnPause(activity);
                }
                if (stage != Stage.STOPPED && stage != Stage.CREATED) {
                    instrumentation.callActivityOnStop(activity);
                }
                instrumentation.callActivityOnDestroy(activity);
                View decor = activity.getWindow().getDecorView();
                // Only an attached decor is removed from the window manager; removing a view that
                // was never added would throw.
                if (decor.isAttachedToWindow()) {
                    activity.getWindowManager().removeViewImmediate(decor);
                }
            }
        }
        // Runs messages posted during teardown now, so none of them runs in the next test.
        ShadowLooper.idleMainLooper();
    }

    private static void clearStatics(Class<?>... types) throws IllegalAccessException {
        for (Class<?> type : types) {
            for (Field field : type.getDeclaredFields()) {
                // Only static non-final fields are reset, so constants stay. A one-element
                // primitive array yields the type's default value, e.g. 0 for int and false for
                // boolean; reference fields become null.
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(null, field.getType().isPrimitive() ? Array.get(Array.newInstance(field.getType(), 1), 0) : null);
                }
            }
        }
    }

    protected DataSaveSP prefs() {
        // Every helper here and the tests' preference assertions go through this same "User_info"
        // name.
        return new DataSaveSP(BaseApplication.getContext(), "User_info");
    }

    /** The user agreed to the privacy terms: BaseApplication's start-up work runs, as MainActivity does it. */
    protected void agree() {
        // Consent is stored before the start-up calls, so they run with it already in place.
        prefs().put("ispRrivacy", "Y");
        BaseApplication.instance().initData();
        BaseApplication.instance().initChatIM();
    }

    /** Logs in through the server's own login endpoint and keeps the user as LoginActivity does. */
    protected User login(String phone, String password) throws Exception {
        // Calls the endpoint with a separate OkHttpClient, not NetClient's, so running() never
        // counts this request. execute blocks, so the body is complete on return.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api/Login/loginPassword")
                .post(new FormBody.Builder().add("tel", phone).add("password", password).build()).build())
                .execute().body().string();
        // Expects a JSON body whose "data" object holds the user as a JSON string under
        // "userInfo". A body without "data" makes getJSONObject throw, which fails the calling
        // test.
        JSONObject data = new JSONObject(body).getJSONObject("data");
        User user = new Gson().fromJson(data.optString("userInfo"), User.class);
        DataSaveSP sp = prefs();
        // Stores the user object, token and mid under the same keys that the log-in assertions
        // read back, and sets the static mid as well.
        sp.setDataObiect("user", user);
        sp.put("token", user.token);
        sp.put("mid", user.mid);
        BaseApplication.mid = user.mid;
        return user;
    }

    protected User login() throws Exception {
        // The phone and password that the password log-in test also succeeds with.
        return login("13800000000", "123456");
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // After setup, settle runs, so the returned screen already shows the results of its first
        // network calls.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(BaseApplication.getContext(), type));
    }

    /** Runs the main looper until the app's network calls have finished and their results are shown. */
    protected void settle() {
        // quiet counts consecutive rounds with no running call. Three in a row are required, so a
        // call started from the callback of a finished one is still awaited. The loop stops after
        // 1000 rounds of about 10 ms (roughly 10 s) without failing.
        int quiet = 0;
        for (int i = 0; i < 1000 && quiet < 3; i++) {
            ShadowLooper.idleMainLooper();
            quiet = running() == 0 ? quiet + 1 : 0;
            sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    protected void waitFor(BooleanSupplier condition) {
        // Uses the same bound as settle, but throws AssertionError if the condition is still false
        // at the end.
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
            // Reads NetClient's private OkHttpClient through reflection. runningCallsCount counts
            // only executing calls, not queued ones.
            return ((OkHttpClient) f.get(NetClient.getNetClient())).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see it; the polling loop itself
            // carries on.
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
        // Order is depth-first, with a parent before its children; any view that is not VISIBLE
        // hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Any TextView subclass counts, such as buttons and edit fields, but only when its
            // text is non-empty.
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
