/*
 * getImage's dialog item creates a PhotoFragment, stores the Config and callback in its fields,
 * attaches it synchronously and calls start, which launches the camera or gallery app. When the
 * result arrives, onActivityResult reads the image through decode, passes it to crop and then
 * save, and reports the file. It then deletes the temporary media entry and removes the fragment.
 * Failures reach the user only as toasts.
 */
package com.alnevex.me.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;

import com.alnevex.me.interfac.OnGalleryResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 从相机或相册取一张图片，按 Config 居中裁剪后存为缓存目录下的 JPEG，把路径交给 OnGalleryResult。
 * 调用方无需转发 onActivityResult：结果由加在 activity 上的无界面 Fragment 接收。取消时不回调。
 */
public class UtilPhoto {
    /**
     * Serves both as the fragment tag and as the name of the cache subdirectory that save writes
     * into.
     */
    private static final String TAG = "me_photo";

    /**
     * Ratio used by crop; a value of zero or less on either side turns cropping off, not only 0:0.
     */
    public static class Config {
        /** 裁剪比例宽:高；都为 0 时不裁剪 */
        final int aspectX;
        final int aspectY;

        public Config(int aspectX, int aspectY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
        }

        /**
         * @param crop true 裁成正方形（头像），false 保持原图比例
         */
        public Config(boolean crop) {
            // true becomes 1:1, a square; false becomes 0:0, which crop returns unchanged.
            this(crop ? 1 : 0, crop ? 1 : 0);
        }
    }

    /**
     * 取图并裁成正方形
     */
    public static void getImageAndCrop(FragmentActivity activity, OnGalleryResult onGalleryResult) {
        getImage(activity, new Config(true), onGalleryResult);
    }

    /**
     * 先在底部弹出“拍照 / 从相册选择”
     */
    public static void getImage(final FragmentActivity activity, final Config config, final OnGalleryResult onGalleryResult) {
        // The item position picks the source: the first item (which == 0) opens the camera, the
        // other opens the gallery.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PhotoFragment fragment = new PhotoFragment();
                        fragment.config = config;
                        fragment.onGalleryResult = onGalleryResult;
                        // commitNow attaches the fragment before start runs, so start has an
                        // attached fragment with an activity when it calls getActivity() and
                        // startActivityForResult.
                        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
                        fragment.start(which == 0);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        // The window can be null, so bottom gravity is applied only when one exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Keeps the full width if the ratio fits, otherwise the full height, and cuts out the centre.
     * Example: 4000x3000 at 1:1 gives height 4000, which exceeds 3000, so height becomes 3000 and
     * width 3000, with offsets x = (4000-3000)/2 = 500 and y = 0. Integer division truncates.
     */
    static Bitmap crop(Bitmap source, Config config) {
        if (config.aspectX <= 0 || config.aspectY <= 0) {
            return source;
        }
        int width = source.getWidth();
        int height = width * config.aspectY / config.aspectX;
        if (height > source.getHeight()) {
            height = source.getHeight();
            width = height * config.aspectX / config.aspectY;
        }
        return Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
    }

    /**
     * 无界面的 Fragment：发起相机/相册并接收其结果
     */
    public static class PhotoFragment extends Fragment {
        /**
         * The request code lets onActivityResult tell a camera result from a gallery result.
         */
        private static final int REQUEST_CAMERA = 1;
        private static final int REQUEST_GALLERY = 2;

        /**
         * Set by getImage before start and not saved to any Bundle; they outlive a rotation only
         * because the instance is retained.
         */
        private Config config;
        private OnGalleryResult onGalleryResult;
        /**
         * Media store entry the camera writes the full-size photo into. Null means only the
         * thumbnail in the result extras is available.
         */
        private Uri cameraUri;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retaining keeps this same instance, with its config, callback and cameraUri, across
            // configuration changes such as rotation while the other app is in front.
            setRetainInstance(true);
        }

        void start(boolean camera) {
            Intent intent;
            if (camera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                try {
                    // Inserts an empty image row to get a Uri the camera can write to through
                    // EXTRA_OUTPUT.
                    cameraUri = getActivity().getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                } catch (RuntimeException e) {
                    cameraUri = null; // 没有写入媒体库的权限：只取相机返回的缩略图
                }
                if (cameraUri != null) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                }
            } else {
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            }
            try {
                startActivityForResult(intent, camera ? REQUEST_CAMERA : REQUEST_GALLERY);
            } catch (ActivityNotFoundException e) {
                // No app handles the intent, so no result will come: show a toast and remove the
                // fragment right away.
                ToastGlobal.get().showToast(getActivity(), camera ? "没有可用的相机" : "没有可用的相册");
                finish();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            Context context = getActivity();
            try {
                // A cancel, or a missing callback, returns without a toast; the finally block
                // still runs its cleanup.
                if (resultCode != Activity.RESULT_OK || onGalleryResult == null) {
                    return;
                }
                Bitmap source;
                // Gallery returns the picked Uri in data. Camera uses the Uri it was told to
                // write, or falls back to the small bitmap under the "data" extra.
                if (requestCode == REQUEST_GALLERY) {
                    source = data == null ? null : decode(context, data.getData());
                } else if (cameraUri != null) {
                    source = decode(context, cameraUri);
                } else {
                    source = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                }
                // A null source and a failed save both end in the same failure toast.
                File file = source == null ? null : save(context, crop(source, config));
                if (file == null) {
                    ToastGlobal.get().showToast(context, "读取图片失败");
                    return;
                }
                onGalleryResult.onGalleryResult(file.getPath(), Uri.fromFile(file));
            } finally {
                // Runs on every path, including cancel, so the media row made in start is removed.
                // The photo has already been copied into the cache file by then.
                if (cameraUri != null) {
                    context.getContentResolver().delete(cameraUri, null, null);
                }
                finish();
            }
        }

        private void finish() {
            // isAdded guards against a second removal. commitAllowingStateLoss avoids the
            // exception a plain commit throws once the activity state has been saved.
            if (isAdded()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        /**
         * Copies the whole stream into memory in 8 KB chunks, then hands the bytes to
         * UtilBitmap.decodeBytes. Returns null for a null Uri, a null stream, or a read or
         * permission error.
         */
        private static Bitmap decode(Context context, Uri uri) {
            if (uri == null) {
                return null;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                if (in == null) {
                    return null;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return UtilBitmap.decodeBytes(bytes.toByteArray());
            } catch (IOException | SecurityException e) {
                return null;
            }
        }

        /**
         * Names the file after the current millisecond and writes a quality-90 JPEG into the cache
         * subdirectory, creating it if needed. Returns null if the directory can't be made,
         * compress returns false, or the write throws.
         */
        private static File save(Context context, Bitmap bitmap) {
            File dir = new File(context.getCacheDir(), TAG);
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                return null;
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? file : null;
            } catch (IOException e) {
                return null;
            }
        }
    }
}
