/*
 * Launches the manifest's launcher activity under Robolectric on a 360x640 dp xhdpi screen with
 * native graphics. launcherOf reads the manifest XML to find the class name. start builds the
 * activity through create and resume, idles the main looper, then draws the decor view into a
 * bitmap and writes it as a PNG. printTexts walks the drawn view tree and prints every visible
 * non-empty text.
 */
package com.drameria.droidlibapp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start command of the hybrid app (README "Hybrid app"): launches the LAUNCHER activity of src/droidlibapp/AndroidManifest.xml,
 * writes its first screen to target/hybrid-start.png and prints the texts on it.
 * Run: mvn -B -o process-test-classes surefire:test@hybrid -Dhybrid.test=HybridStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HybridStart {
    /**
     * The path is relative to the working directory the test runs in.
     */
    private static final String MANIFEST = "src/droidlibapp/AndroidManifest.xml";

    @Test
    public void start() throws Exception {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launcherOf(new File(MANIFEST))).asSubclass(Activity.class);
        // The activity gets the same MAIN/LAUNCHER intent the system would send, so code reading
        // getIntent sees a normal launch.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), launcher);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted during startup so the first screen is complete before drawing.
        shadowOf(getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        // createBitmap throws if the decor has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/hybrid-start.png").getAbsoluteFile();
        OutputStream out = new FileOutputStream(png);
        // finally closes the file even if compress throws; quality 100 has no effect on lossless
        // PNG.
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }

        System.out.println("Hybrid app started: " + launcher.getName() + ", first screen written to " + png);
        printTexts(decor);
    }

    /**
     * The first activity of the manifest whose intent filter has the LAUNCHER category.
     */
    private static String launcherOf(File manifest) throws Exception {
        // The default factory is not namespace-aware, so attributes are looked up by their literal
        // "android:name".
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest).getDocumentElement();
        NodeList activities = root.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            // getElementsByTagName searches all descendants, so a category in any intent filter of
            // the activity counts.
            NodeList categories = activity.getElementsByTagName("category");
            for (int j = 0; j < categories.getLength(); j++) {
                if (Intent.CATEGORY_LAUNCHER.equals(((Element) categories.item(j)).getAttribute("android:name"))) {
                    String name = activity.getAttribute("android:name");
                    // A relative name such as ".Main" in package "com.x" becomes "com.x.Main";
                    // names without a leading dot are returned unchanged.
                    return name.startsWith(".") ? root.getAttribute("package") + name : name;
                }
            }
        }
        // Thrown when no activity element has the launcher category.
        throw new IllegalStateException("no LAUNCHER activity in " + manifest);
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible, so hidden subtrees print
        // nothing.
        if (!view.isShown()) return;
        // Buttons and edit fields are TextViews too, so their texts print as well, depth-first in
        // child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
