package com.drameria.droidlibapp.o;

import android.os.Bundle;

import com.drameria.droid.library.h.OkHttpFinal;
import com.drameria.droid.library.i.MessageDestination;
import com.drameria.droid.library.u.crash.CrashHandler;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuariZaApplicationTest {

    @Test
    public void startSetsUpDeviceInfoImagesHttpCrashLogAndMailboxes() {
        QuariZaApplication app = (QuariZaApplication) RuntimeEnvironment.getApplication();

        assertEquals("1.0.1", app.deviceInfo.getVersionName());
        assertEquals(1, app.deviceInfo.getVersionCode());
        assertNotNull(Fresco.getImagePipeline());
        assertEquals(35000, OkHttpFinal.getInstance().getOkHttpClient().connectTimeoutMillis());
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());

        final Bundle[] received = new Bundle[1];
        app.notifier.register(new MessageDestination() {
            @Override
            public void onMessageReceived(int boxID, Bundle letter) {
                if (boxID == 7) received[0] = letter;
            }

            @Override
            public void onFailed(int error, String message) {
            }
        });
        Bundle letter = new Bundle();
        letter.putString("k", "v");
        app.sendMessage("*", 7, letter);
        shadowOf(getMainLooper()).idle();
        assertTrue(received[0] != null && "v".equals(received[0].getString("k")));
    }
}
