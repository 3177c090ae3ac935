package com.alnevex.me.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilPhotoTest {

    /** Picks from the gallery through the chooser, as AuthModifyFragment does, and answers with a 600x600 image. */
    private List<String> pick(FragmentActivity activity, UtilPhoto.Config config, int resultCode) {
        List<String> paths = new ArrayList<>();
        UtilPhoto.getImage(activity, config, (path, uri) -> {
            assertEquals(path, uri.getPath());
            paths.add(path);
        });
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());

        Bitmap square = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        square.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(request.intent, resultCode, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the helper fragment is gone", activity.getSupportFragmentManager().findFragmentByTag("me_photo"));
        return paths;
    }

    @Test
    public void galleryImageComesBackCroppedToTheRatioWithoutTheCallerForwardingResults() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        List<String> paths = pick(activity, new UtilPhoto.Config(3, 2), Activity.RESULT_OK);
        assertEquals(1, paths.size());
        assertTrue(new File(paths.get(0)).isFile());
        Bitmap cropped = UtilBitmap.decodeBitmap(paths.get(0));
        assertEquals(600, cropped.getWidth());
        assertEquals(400, cropped.getHeight());

        assertEquals(1, pick(activity, new UtilPhoto.Config(true), Activity.RESULT_OK).size());
        assertEquals(0, pick(activity, new UtilPhoto.Config(3, 2), Activity.RESULT_CANCELED).size());
    }
}
