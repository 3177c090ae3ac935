/*
 * Decodes images from a file or a byte array in two passes. The first reads only the bounds; the
 * second decodes with a power-of-two sample size that brings the longest side down to MAX_SIDE or
 * less, to keep memory use bounded.
 */
package com.alnevex.me.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UtilBitmap {
    /** 解码后的最长边不超过此值 */
    static final int MAX_SIDE = 1280;

    /**
     * 按采样率解码本地图片；文件不存在或不是图片时为 null
     */
    public static Bitmap decodeBitmap(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile returns no Bitmap and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Zero or negative bounds mean the file is missing or could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    static Bitmap decodeBytes(byte[] bytes) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * Doubles the sample until the longest side fits, using integer division. For 4000x3000:
     * 4000/1 and 4000/2 = 2000 are over 1280, and 4000/4 = 1000 is not, so 4 is returned and the
     * result is about 1000x750.
     */
    private static int sampleSize(BitmapFactory.Options options) {
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
