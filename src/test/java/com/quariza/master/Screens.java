package com.quariza.master;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnevex.me.fragment.MeFragment;
import com.quariza.master.global.UserGlobal;
import com.quariza.master.user.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Driving the master app's screens under Robolectric with the backend stand-in up: OkHttp answers arrive on
 * other threads and are posted to the main looper, so waits run that looper (and its clock, for layout frames).
 */
public final class Screens {
    /**
     * Upper bound on any waitUntil, counted in wall-clock time.
     */
    public static final long TIMEOUT_MS = 15_000;

    private Screens() {
    }

    /** Runs the main looper until cond holds; fails with what after TIMEOUT_MS. */
    public static void waitUntil(String what, BooleanSupplier cond) {
        // The condition is tested after each step and the deadline only after it fails. A
        // condition that already holds returns after one step.
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (true) {
            step();
            if (cond.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            // Real sleeping gives OkHttp threads time to answer; idleFor only moves the looper's
            // clock.
            sleep();
        }
    }

    /** Runs the main looper for ms of wall-clock time, so requests already sent can come back. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
            sleep();
        }
        // A final step runs what was posted during the last sleep, so settle(0) is a single step.
        step();
    }

    private static void step() {
        // Advances the main looper's clock 20 ms and runs what falls due, delayed layout frames
        // included. This matches the 20 ms sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure, so callers need no checked exception.
            throw new AssertionError(e);
        }
    }

    /** Creates, starts, resumes and shows an activity. */
    public static <A extends Activity> A launch(Class<A> cls) {
        // setup() runs create, start, postCreate, resume and makes the activity visible.
        ActivityController<A> controller = Robolectric.buildActivity(cls).setup();
        step();
        return controller.get();
    }

    /** Builds, starts and shows the activity an intent names, as Android would on startActivity. */
    public static Activity open(Intent intent) {
        try {
            // The intent must be explicit; its component's class is loaded and built directly.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity from started last, which must be of the expected class. */
    public static Intent started(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // A missing intent compares null with the expected name, so the failure names the class
        // that was expected.
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Answers the image chooser the app just opened: "从相册选择", then the gallery returns a picture of that size. */
    public static void pickFromGallery(Activity activity, int width, int height) {
        // Item index 1 is the second chooser entry, the gallery choice.
        shadowOf(dialog()).clickOnItem(1);
        settle(0);
        // The gallery request is taken before the result is sent, so the result reaches that
        // request's code.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // picks is static, so each pick gets a new URI within one class loader: the first is
        // .../media/1, the next .../media/2.
        Uri picked = Uri.parse("content://media/external/images/media/" + (++picks));
        // The content resolver serves these PNG bytes when the app opens the URI.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        settle(0);
    }

    private static int picks;

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        View view = root.findViewById(id);
        // Fails with the id's resource name instead of clicking a missing or hidden view.
        assertTrue("not shown: " + root.getResources().getResourceEntryName(id), view != null && view.isShown());
        view.performClick();
        // One step runs the work the click posted.
        step();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown data rows of a list filled by a BaseRecycleAdapter (no heads, foots or empty view). */
    public static List<View> rows(RecyclerView rv) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            // Only view type 0 counts as a data row, and only among children laid out now, not the
            // whole adapter.
            if (rv.getChildViewHolder(child).getItemViewType() == 0) out.add(child);
        }
        return out;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The newest dialog still showing, or null. */
    public static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked. If it is not an AlertDialog or was dismissed, the
        // result is null even while an older one shows.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** The MeFragment a MeFragment.Manager shows in this activity now (the innermost one). */
    public static MeFragment shown(FragmentActivity activity) {
        MeFragment found = null;
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Walks down the child fragment managers. At each level the last added, visible MeFragment
        // is taken. The walk stops at the first level with none.
        while (fragments != null) {
            MeFragment next = null;
            for (Fragment f : fragments) {
                if (f instanceof MeFragment && f.isAdded() && !f.isHidden()) next = (MeFragment) f;
            }
            if (next == null) break;
            found = next;
            fragments = next.getChildFragmentManager().getFragments();
        }
        return found;
    }

    /** Waits until the shown fragment is of cls and returns its view. */
    public static View waitShown(FragmentActivity activity, Class<? extends MeFragment> cls) {
        waitUntil(cls.getSimpleName() + " shown", () -> {
            MeFragment f = shown(activity);
            // The class must match exactly, not a subclass, and the view must exist so callers can
            // search it.
            return f != null && f.getClass() == cls && f.getView() != null;
        });
        return shown(activity).getView();
    }

    /** Logs in through the login screen as the provider (employee false) or an employee; fails unless it finishes. */
    public static void login(String phone, String password, boolean employee) {
        LoginActivity activity = launch(LoginActivity.class);
        View root = waitShown(activity, com.quariza.master.user.login.LoginFragment.class);
        type(root, R.id.et_phone, phone);
        type(root, R.id.et_password, password);
        click(root, employee ? R.id.rb_employee : R.id.rb_master);
        click(root, R.id.btn_commit);
        // A finished login screen is the sign of success; the global login state is then checked
        // as well.
        waitUntil("login of " + phone, activity::isFinishing);
        assertTrue(UserGlobal.getInstance().isLogin());
    }

    /** The texts shown on the view tree, in drawing order (hints of empty fields included). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view is skipped along with all its children.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // The hint is used only when the text is empty. Blank entries are dropped and the rest
            // trimmed.
            CharSequence s = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (s != null && s.toString().trim().length() > 0) out.add(s.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the activity's window into a PNG (needs @GraphicsMode(NATIVE)). */
    public static void png(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A window never laid out has width 0, which createBitmap rejects. It is laid out at
        // 720x1280 first.
        if (decor.getWidth() == 0) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 720, 1280);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
