/*
 * Runs the app from a command line by starting JUnit on this class. main passes its arguments
 * through a system property. The single Robolectric test starts the stub backend, opens an
 * activity and lets the main looper and background work run for about a second. It then prints the
 * visible texts of the screen and of any showing dialog and draws both into a PNG. Tests also call
 * open to start either the launcher activity or a named one with string extras.
 */
package com.lansanex.education;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;

import stubserver.BackendServer;

/**
 * Starts the app as Android would, under Robolectric, with the backend replacement running:
 * {@code mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.lansanex.education.Launch
 * -Drobolectric.usePreinstrumentedJars=false [-Dexec.args="ActivityName key=value ..."]}.
 * Prints the texts of the first screen and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    public static void main(String[] args) {
        // The test method runs inside Robolectric's environment and can receive the arguments only
        // through a system property. They are joined with newlines, and start splits them on the
        // same separator.
        System.setProperty("launch.args", String.join("\n", args));
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The exit code is 0 only when the test passed, so a calling script can detect a failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        // Points the app at this server through the same property that TestBase sets.
        System.setProperty("lansanex.server", server.url());
        // An empty property stands for no arguments; splitting "" would give one empty argument,
        // which open would take as an activity name.
        String[] args = System.getProperty("launch.args", "").isEmpty() ? new String[0] : System.getProperty("launch.args").split("\n");
        Activity activity = open(args);
        // Fifty rounds of 20 ms, about one second, let background callbacks post their results
        // before the final idle and the printout.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
        save(activity, dialog);
        server.stop();
    }

    static Activity open(String[] args) throws Exception {
        Intent intent;
        if (args.length == 0) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            // The first activity that answers the launcher intent is the one started.
            intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        } else {
            // A name without a dot is taken as a simple class name in ui.activity, e.g.
            // "LoginActivity" becomes "com.lansanex.education.ui.activity.LoginActivity".
            String name = args[0].contains(".") ? args[0] : "com.lansanex.education.ui.activity." + args[0];
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            for (int i = 1; i < args.length; i++) {
                // The limit of 2 keeps any further "=" in the value, e.g. "url=a=b" gives extra
                // "url" with value "a=b". An argument with no "=" has no kv[1] and throws. Every
                // extra is put as a String.
                String[] kv = args[i].split("=", 2);
                intent.putExtra(kv[0], kv[1]);
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through creation to resumed and visible before it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void print(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, INVISIBLE as well
        // as GONE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static void save(Activity activity, Dialog dialog) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A window that was never laid out reports 0; clamping to 1 keeps createBitmap from
        // rejecting a zero size.
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Centres the dialog over the activity by shifting the canvas by half the size
            // difference, e.g. a 1080-wide screen and an 800-wide dialog give a shift of 140.
            canvas.translate((w - top.getWidth()) / 2f, (h - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }
}
