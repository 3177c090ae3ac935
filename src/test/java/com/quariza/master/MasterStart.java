package com.quariza.master;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import server.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the master app as Android would, with Robolectric as its host (README "Start"): the backend stand-in up,
 * the LAUNCHER activity of the manifest launched, its screen written to target/master-start-1.png and its texts
 * printed; then consent is given as a user would (the "同意" button) and the screen it opens goes to
 * target/master-start-2.png. Not a test (surefire does not pick it up): run it with `mvn -B -o -q exec:exec@master-start`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MasterStart {
    /**
     * A ClassRule starts the backend once around the whole class, so the app's startup requests
     * are answered.
     */
    @ClassRule
    public static BackendServer backend = new BackendServer();

    /**
     * Runs the single test through JUnitCore so exec can start it outside surefire. Traces go to
     * stderr and any failure exits with 1.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(MasterStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // This is the lookup a launcher makes; null means no activity in the manifest is
        // MAIN/LAUNCHER.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no LAUNCHER activity in the manifest", launch);
        Activity first = show(launch, "master-start-1.png");

        // save_btn is the consent button; its label is printed so the log shows what was pressed.
        View agree = first.findViewById(R.id.save_btn);
        System.out.println("-- click \"" + ((android.widget.TextView) agree).getText() + "\"");
        agree.performClick();
        // Robolectric records startActivity instead of running it, so the next screen is built by
        // hand in show.
        Intent next = shadowOf(first).getNextStartedActivity();
        assertNotNull("consent opened no screen", next);
        show(next, "master-start-2.png");
    }

    private static Activity show(Intent intent, String png) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Two seconds of looper and wall time let the startup requests return before the
        // screenshot.
        Screens.settle(2000);
        File file = new File(BackendServer.BASE, "target/" + png);
        Screens.png(activity, file);
        System.out.println("== " + cls.getName() + " -> " + file.getPath());
        for (String text : Screens.texts(activity.getWindow().getDecorView())) {
            System.out.println(text);
        }
        return activity;
    }
}
