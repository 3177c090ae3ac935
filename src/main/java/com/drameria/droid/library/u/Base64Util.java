/*
 * Turns a file's bytes or a bitmap's JPEG encoding into a Base64 string using Android's DEFAULT
 * flags, which break the output into lines.
 */
package com.drameria.droid.library.u;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Base64编码：文件或Bitmap(JPEG)
 */
public class Base64Util {

    public static String encodeBase64File(String path) throws IOException {
        File file = new File(path);
        // The whole file is read into one array sized from its length, so it must fit in memory
        // and within int range; readFully throws EOFException if the file turns out shorter.
        byte[] buffer = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(buffer);
        } finally {
            in.close();
        }
        return Base64.encodeToString(buffer, Base64.DEFAULT);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is re-encoded as JPEG at quality 100, so any transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
