/*
 * Runs the demo MainActivity the way its launcher entry starts it. With both location providers
 * off, the demo must show the failure text, and a log line under its class-name tag must carry a
 * city list with "regionName" 北京. A scan result handed back under QRCodePlugin.REQUEST_CODE_SCAN
 * must be toasted, and the Pay button must open PayActivity. A second test picks a gallery image
 * through the text view's dialog and expects a toast holding a bracketed path to an existing file.
 */
package com.drameria.droidlibapp.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.TextView;

import com.drameria.droidlibapp.R;
import com.drameria.droidlibapp.p.plugin.QRCodePlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The demo as its launcher entry opens it. */
    static MainActivity launch() {
        // Builds the MAIN/LAUNCHER intent a home screen sends, limited to this package, so the
        // test fails when the manifest does not list MainActivity as a launcher entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Several launcher activities may resolve; only the entry naming MainActivity is used, and
        // its package and class are written into the intent.
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            if (entry.activityInfo.name.equals(MainActivity.class.getName())) {
                launcher.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
                // setup() runs the activity through create, start and resume, and the looper is
                // then idled so work posted during startup has run before callers assert.
                MainActivity demo = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
                shadowOf(getMainLooper()).idle();
                return demo;
            }
        }
        throw new AssertionError("no launcher entry for the demo");
    }

    @Test
    public void demoShowsLocationLogsCitiesToastsScanAndOpensTheCashier() {
        ShadowLocationManager locations = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // Turning off both providers is what makes the demo show the failure text checked below
        // rather than a location.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity demo = launch();
        assertEquals("定位失败", ((TextView) demo.findViewById(R.id.hello_text)).getText().toString());
        // One matching log line is enough; the |= keeps the flag set once any line contains the
        // quoted pair.
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(MainActivity.class.getName())) {
            logged |= item.msg.contains("\"regionName\": \"北京\"");
        }
        assertTrue(logged);

        // Delivers a scan result straight to the activity under the QR plugin's request code, with
        // the text in the SCAN_RESULT extra.
        shadowOf(demo).callOnActivityResult(QRCodePlugin.REQUEST_CODE_SCAN, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "QZ-88"));
        assertEquals("QZ-88", ShadowToast.getTextOfLatestToast());

        demo.findViewById(R.id.Pay).performClick();
        Intent cashier = shadowOf(demo).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), cashier.getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedPictureIsToasted() throws Exception {
        MainActivity demo = launch();
        demo.findViewById(R.id.hello_text).performClick();
        // Item 1 of the dialog opened by tapping the text is the choice expected to start an
        // ACTION_GET_CONTENT picker.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult gallery = shadowOf(demo).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG is encoded for real, since NATIVE graphics mode decodes actual bytes, and the
        // content resolver serves these bytes for the picked URI.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/9");
        shadowOf(demo.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(demo).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(getMainLooper()).idle();
        String shown = ShadowToast.getTextOfLatestToast();
        // The toast must look like "[path]": the first and last characters are stripped and the
        // rest must name an existing file. The message argument shows the text when the check
        // fails.
        assertTrue(shown, shown.startsWith("[") && new File(shown.substring(1, shown.length() - 1)).isFile());
    }
}
