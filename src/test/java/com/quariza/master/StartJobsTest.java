/*
 * Starts the app from its launcher intent, passes the consent gate and checks MainActivity, with
 * one BackendServer shared by every test in the class. Screens.open reads the activity class out
 * of an intent and builds it, so started(...) both checks which screen an activity asked for and
 * hands its intent on. The consent test expects the choice to persist between two launches in the
 * same test. The refusal test installs a SecurityManager to catch System.exit. The tab test logs
 * out, logs in again through the login screen and recreates MainActivity to check the saved tab.
 */
package com.quariza.master;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alnevex.me.activity.MeWebViewActivity;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.home.HomeFragment;
import com.quariza.master.user.UserFragment;
import com.quariza.master.user.login.LoginActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

import server.BackendServer;

import static com.quariza.master.Screens.click;
import static com.quariza.master.Screens.dialog;
import static com.quariza.master.Screens.login;
import static com.quariza.master.Screens.open;
import static com.quariza.master.Screens.settle;
import static com.quariza.master.Screens.shown;
import static com.quariza.master.Screens.started;
import static com.quariza.master.Screens.text;
import static com.quariza.master.Screens.toast;
import static com.quariza.master.Screens.waitShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app started from its LAUNCHER entry: the privacy consent gate (SpaylibActivity), the main tabs (MainActivity),
 * the privacy page from the "mine" tab and the mall page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Class rule: one server runs around all tests of this class, so state one test leaves on it
     * is seen by the next.
     */
    @ClassRule
    public static BackendServer backend = new BackendServer();

    /**
     * Both the consent gate and the privacy row of the user tab must load exactly this string,
     * because it is compared with assertEquals.
     */
    private static final String PRIVACY = "https://content.example/cms/content/preview?contentId=11061";

    @Test
    public void consentIsAskedOnceAndOpensTheTabs() {
        // open builds whatever activity the launcher intent names, so the activity the manifest
        // marks as LAUNCHER is the one under test.
        Activity gate = open(launcher());
        // The WebView shadow records the URL passed to loadUrl, so the page is checked without
        // being fetched.
        assertEquals(PRIVACY, shadowOf((WebView) gate.findViewById(R.id.url_web_view)).getLastLoadedUrl());
        click(gate.getWindow().getDecorView(), R.id.save_btn);
        assertTrue(gate.isFinishing());
        // After agreeing, the gate's next started activity must be MainActivity, and open builds
        // it so its home tab can load.
        MainActivity main = (MainActivity) open(started(gate, MainActivity.class));
        waitShown(main, HomeFragment.class);

        // A second launch in the same test finds consent already given. The gate finishes during
        // setup and starts MainActivity again.
        Activity again = open(launcher());
        assertTrue(again.isFinishing());
        started(again, MainActivity.class);
    }

    @Test
    public void refusingConsentAsksThenEndsTheApp() {
        // The first refusal only asks again: the negative button of the dialog closes it, and the
        // gate stays open.
        Activity gate = open(launcher());
        click(gate.getWindow().getDecorView(), R.id.on_save_btn);
        answer("十分抱歉，你若不同意《隐私政策》我们无法为你提供服务", DialogInterface.BUTTON_NEGATIVE);
        assertFalse(gate.isFinishing());

        // A second refusal, this time answered with the positive button, which must end the
        // process with exit status 0.
        click(gate.getWindow().getDecorView(), R.id.on_save_btn);
        SecurityManager before = System.getSecurityManager();
        // Every permission is allowed, but exit is turned into an exception so the test JVM keeps
        // running and the status can be read from the message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        // The exception comes back up through performClick inside answer, so reaching fail means
        // exit was never called.
        try {
            answer("十分抱歉，你若不同意《隐私政策》我们无法为你提供服务", DialogInterface.BUTTON_POSITIVE);
            fail("the app did not end");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so a failed assertion does not leave the exit-blocking manager
            // in place for later tests.
            System.setSecurityManager(before);
        }
        // Before exiting, the gate finished itself, killed its own pid (recorded by ShadowProcess)
        // and started nothing.
        assertTrue(gate.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNull(shadowOf(gate).getNextStartedActivity());
    }

    @Test
    public void tabsAskForLoginRestoreTheLastTabAndQuitOnTheSecondBack() {
        // startApp works whether or not consent is already stored, and it keeps the controller so
        // MainActivity can be recreated later.
        ActivityController<MainActivity> controller = startApp();
        MainActivity main = controller.get();
        // Logging out first sends the order and user tabs down the not-logged-in path.
        UserGlobal.getInstance().logout(main);
        View bar = main.findViewById(R.id.tab_home).getRootView();
        // For each guarded tab, the positive button of the prompt starts LoginActivity, while the
        // tab selection and the shown fragment stay on home.
        for (int tab : new int[]{R.id.tab_order, R.id.tab_user}) {
            click(bar, tab);
            answer("请先登录", DialogInterface.BUTTON_POSITIVE);
            started(main, LoginActivity.class);
            assertTrue(main.findViewById(R.id.tab_home).isSelected());
            assertEquals(HomeFragment.class, shown(main).getClass());
        }

        click(bar, R.id.btn_mall);
        Activity mall = open(started(main, MeWebViewActivity.class));
        assertEquals("商城", text(mall.getWindow().getDecorView(), R.id.me_title_text));
        assertEquals("https://shop.example/mobile/",
                shadowOf((WebView) mall.findViewById(R.id.me_web_view)).getLastLoadedUrl());

        // Screens.login drives its own LoginActivity until it finishes. UserGlobal then holds the
        // login, so the user tab opens without a prompt.
        login("13800000001", "123456", false);
        click(bar, R.id.tab_user);
        View user = waitShown(main, UserFragment.class);
        click(user, R.id.ll_yinsi);
        Activity privacy = open(started(main, CelieActivity.class));
        assertEquals("隐私策略", text(privacy.getWindow().getDecorView(), R.id.me_title_text));
        assertEquals(PRIVACY, shadowOf((WebView) privacy.findViewById(R.id.url_web_view)).getLastLoadedUrl());

        // recreate tears MainActivity down and rebuilds it from its saved state. main must be
        // replaced by the new instance, where the user tab has to come back selected.
        main = controller.recreate().get();
        waitShown(main, UserFragment.class);
        assertTrue(main.findViewById(R.id.tab_user).isSelected());

        // A first back press only shows a toast and keeps the activity.
        main.onBackPressed();
        assertEquals("再按一下退出天图极客", toast());
        assertFalse(main.isFinishing());
        // settle runs the looper for 2600 ms of wall-clock time. After that the first press no
        // longer counts, so the next press only warns again, and a press straight after it
        // finishes the activity.
        settle(2600);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * The intent the home screen would fire, looked up from the package manager by this package's
     * name.
     */
    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The LAUNCHER entry with consent given: MainActivity. */
    private static ActivityController<MainActivity> startApp() {
        Activity gate = open(launcher());
        // If consent is already stored, the gate has finished during setup; otherwise tapping
        // agree finishes it. Either way it started MainActivity.
        if (!gate.isFinishing()) click(gate.getWindow().getDecorView(), R.id.save_btn);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(gate, MainActivity.class)).setup();
        settle(0);
        return main;
    }

    /**
     * A showing AlertDialog with exactly this message is required: dialog() returns null otherwise
     * and the message lookup fails. settle(0) then steps the looper once so the click's effects
     * run.
     */
    private static void answer(String message, int button) {
        AlertDialog d = dialog();
        assertEquals(message, shadowOf(d).getMessage().toString());
        d.getButton(button).performClick();
        settle(0);
    }
}
