/*
 * Checks the photo call (id 2): source 2 must start the camera and source 1 a content picker. The
 * chosen image comes back in data.imgBase64, which decode turns back into a Bitmap to measure. A
 * 40x20 camera shot must come back 20x20 even with isSquare 0. A 30x10 gallery image must come
 * back 30x10 with isSquare 1, and a cancelled pick answers result 0 and toasts a cancel text.
 * NATIVE graphics mode makes the bitmaps really encode and decode.
 */
package com.drameria.droidlibapp.d;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPhotoTest {

    private static Bitmap decode(JsonObject answer) {
        // If the decoded bytes are not an image, decodeByteArray returns null and the size
        // assertions that follow fail with a NullPointerException.
        byte[] jpeg = Base64.decode(answer.getAsJsonObject("data").get("imgBase64").getAsString(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    @Test
    public void cameraPhotoComesBackSquareAsBase64() throws Exception {
        Page page = new Page();
        String crumb = page.call(2, "{\"source\":2,\"isSquare\":0}");
        ShadowActivity.IntentForResult camera = shadowOf(page.home).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap shot = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // The camera result carries its bitmap in the "data" extra. The 40x20 shot is expected
        // back as 20x20, a square the size of its shorter side.
        shadowOf(page.home).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        JsonObject answer = page.answer(crumb);
        assertEquals(1, answer.get("result").getAsInt());
        Bitmap sent = decode(answer);
        assertEquals(20, sent.getWidth());
        assertEquals(20, sent.getHeight());
    }

    @Test
    public void galleryPictureComesBackWholeAndCancelAnswersResultZero() throws Exception {
        Page page = new Page();
        String crumb = page.call(2, "{\"source\":1,\"isSquare\":1}");
        ShadowActivity.IntentForResult gallery = shadowOf(page.home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 30x10 source makes any cropping visible in the decoded size; with isSquare 1 it must
        // still come back 30x10.
        Bitmap.createBitmap(30, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/5");
        shadowOf(page.home.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(page.home).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap sent = decode(page.answer(crumb));
        assertEquals(30, sent.getWidth());
        assertEquals(10, sent.getHeight());

        crumb = page.call(2, "{\"source\":1,\"isSquare\":1}");
        gallery = shadowOf(page.home).getNextStartedActivityForResult();
        shadowOf(page.home).receiveResult(gallery.intent, Activity.RESULT_CANCELED, null);
        assertEquals(0, page.answer(crumb).get("result").getAsInt());
        // The cancelled pick answers result 0 and also shows a toast with the code and text "1002
        // 取消选择".
        assertEquals("1002 取消选择", ShadowToast.getTextOfLatestToast());
    }
}
