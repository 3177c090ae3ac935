/*
 * Grants both location permissions, enables the network provider and builds one fix at latitude
 * 31.25, longitude 121.5. The web page's location call (id 3) must answer result 1 with that
 * latitude. MainActivity must show text containing "latitude":31.25, so both paths report the fix
 * under the same key.
 */
package com.drameria.droidlibapp.p.plugin;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.drameria.droidlibapp.R;
import com.drameria.droidlibapp.a.MainActivity;
import com.drameria.droidlibapp.d.Page;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationPluginTest {

    @Test
    public void aFixAnswersTheWebPageAndTheDemoScreenUnderOneKey() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.5);

        Page page = new Page();
        String crumb = page.call(3, "");
        // The fix is pushed after the call has been made, and answer idles the main looper before
        // it reads the callback.
        locations.simulateLocation(fix);
        JsonObject answer = page.answer(crumb);
        assertEquals(1, answer.get("result").getAsInt());
        // A delta of 0 demands exact equality, which holds here because 31.25 is exactly
        // representable as a double.
        assertEquals(31.25, answer.getAsJsonObject("data").get("latitude").getAsDouble(), 0);

        // MainActivity is started after the web call and is fed the fix again, and idling delivers
        // that update before its text view is read.
        MainActivity demo = Robolectric.setupActivity(MainActivity.class);
        locations.simulateLocation(fix);
        shadowOf(getMainLooper()).idle();
        String shown = ((TextView) demo.findViewById(R.id.hello_text)).getText().toString();
        assertTrue(shown, shown.contains("\"latitude\":31.25"));
    }
}
