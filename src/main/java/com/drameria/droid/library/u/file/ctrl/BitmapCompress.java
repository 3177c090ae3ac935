/*
 * Decodes an image file downsampled toward 480x800. It saves bitmaps as quality-80 JPEG files
 * under FileManager.getSaveFilePath() and returns the saved path.
 */
package com.drameria.droid.library.u.file.ctrl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drameria.droid.library.u.file.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：按480x800采样读入，以JPEG质量80保存
 */
public class BitmapCompress {
    private static final int REQ_WIDTH = 480;
    private static final int REQ_HEIGHT = 800;
    private static final int QUALITY = 80;

    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight without allocating pixels; those
        // sizes feed the sample size, and the second decode loads the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, REQ_WIDTH, REQ_HEIGHT);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int heightRatio = Math.round((float) options.outHeight / reqHeight);
            int widthRatio = Math.round((float) options.outWidth / reqWidth);
            // The smaller ratio is used. For example, a 1920x2400 image gives height
            // round(2400/800) = 3 and width round(1920/480) = 4, so the sample size is 3. The
            // decoder may round that down to a power of two.
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        // The floor of 1 covers ratios that round to 0. A 900x300 image passes the width test, its
        // height ratio is round(0.375) = 0 and its width ratio is 2, so the minimum 0 becomes 1.
        return Math.max(inSampleSize, 1);
    }

    /**
     * @return 保存的文件路径
     */
    public static String saveBitmap(Bitmap bitmap) throws IOException {
        File dir = new File(FileManager.getSaveFilePath());
        dir.mkdirs();
        // The name comes from the millisecond clock, so two saves in the same millisecond write
        // the same file.
        File file = new File(dir, "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
