/*
 * Lets the user take or pick one image by handing off to the system camera or a content picker. A
 * headless PickFragment added to the caller's FragmentManager launches the intent in onCreate and
 * receives the result in onActivityResult. It decodes the bitmap, optionally crops a centered
 * square, and saves it through BitmapCompress.saveBitmap. It then removes itself and posts the
 * success or failure callback to the main thread. The callback and options live only in fragment
 * fields, so they are lost if the system recreates the fragment.
 */
package com.drameria.droid.library.u.gallery.use;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.drameria.droid.library.u.file.ctrl.BitmapCompress;
import com.drameria.droid.library.u.gallery.GalleryFinal;
import com.drameria.droid.library.u.gallery.model.PhotoInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 拍照或从相册选一张图：交给系统相机/相册，结果存为文件后回调；isSquare时居中裁成正方形
 */
public class GalleryPlugin {
    public static final int REQUEST_CODE_CAMERA = 1001;
    public static final int REQUEST_CODE_GALLERY = 1002;
    private static final String FRAGMENT_TAG = "GalleryPlugin";

    public enum GalleryAction {
        Camera, Gallery
    }

    /**
     * 先让用户选择拍照或相册
     */
    public static void startGallery(final Activity activity, final FragmentManager manager, final GalleryFinal.OnHanlderResultCallback callback) {
        // The chooser maps item 0 to the camera and any other item to the gallery, and it always
        // passes isSquare as false.
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startGallery(activity, manager, callback, which == 0 ? GalleryAction.Camera : GalleryAction.Gallery, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Dismissing the dialog reports failure under the gallery request code,
                        // since no action was chosen.
                        callback.onHanlderFailure(REQUEST_CODE_GALLERY, "取消选择");
                    }
                })
                .show();
    }

    public static void startGallery(Activity activity, FragmentManager manager, GalleryFinal.OnHanlderResultCallback callback, GalleryAction action, boolean isSquare) {
        PickFragment fragment = new PickFragment();
        fragment.callback = callback;
        fragment.action = action;
        fragment.isSquare = isSquare;
        // commitAllowingStateLoss lets this run even after the host has saved its state. The
        // intent is launched from the fragment's onCreate once the transaction executes, not
        // synchronously here.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * 无界面的Fragment，负责启动相机/相册并接收结果
     */
    public static class PickFragment extends Fragment {
        /**
         * These package-private fields are set before the fragment is added and are not saved, so
         * a fragment the system recreates has them null or false.
         */
        GalleryFinal.OnHanlderResultCallback callback;
        GalleryAction action;
        boolean isSquare;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A recreated fragment does not launch again; its pending result still arrives in
            // onActivityResult, where the null callback means nothing is reported.
            if (savedInstanceState != null) return;
            Intent intent;
            int requestCode;
            if (action == GalleryAction.Camera) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                requestCode = REQUEST_CODE_CAMERA;
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                requestCode = REQUEST_CODE_GALLERY;
            }
            try {
                startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException e) {
                // With no activity able to handle the intent, failure is reported immediately and
                // the fragment removes itself.
                finish(requestCode, null, "没有可用的" + (action == GalleryAction.Camera ? "相机" : "相册"));
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Any non-OK result or missing Intent is reported as a cancellation, because both
            // branches below read from the returned Intent.
            if (resultCode != Activity.RESULT_OK || data == null) {
                finish(requestCode, null, "取消选择");
                return;
            }
            try {
                Bitmap bitmap;
                if (requestCode == REQUEST_CODE_CAMERA) {
                    // The camera branch takes the bitmap from the "data" extra; missing extras
                    // raise a RuntimeException that the catch below turns into a failure.
                    bitmap = (Bitmap) data.getExtras().get("data");
                } else {
                    // The gallery branch decodes the full image from the returned content URI
                    // without downsampling, and the stream is closed even if decoding throws.
                    InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
                    try {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                }
                if (bitmap == null) {
                    finish(requestCode, null, "图片读取失败");
                    return;
                }
                if (isSquare) {
                    int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    // Crops a centered square. For a 640x480 bitmap the side is 480, the x offset
                    // is (640 - 480) / 2 = 80, and the y offset is 0.
                    bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
                }
                // Success always carries the path of the newly saved JPEG; a failed save arrives
                // as an IOException and becomes a failure message.
                finish(requestCode, BitmapCompress.saveBitmap(bitmap), null);
            } catch (IOException | RuntimeException e) {
                finish(requestCode, null, "图片读取失败: " + e.getMessage());
            }
        }

        /**
         * 回调在宿主的onActivityResult之后执行
         */
        private void finish(final int requestCode, final String path, final String error) {
            // Once the fragment is detached getFragmentManager returns null, and removal is
            // skipped.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (callback == null) return;
            // Posting instead of calling directly makes the callback run in a later main-thread
            // message, even when finish is reached from onCreate.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (path != null) {
                        ArrayList<PhotoInfo> list = new ArrayList<PhotoInfo>();
                        list.add(new PhotoInfo(path));
                        callback.onHanlderSuccess(requestCode, list);
                    } else {
                        callback.onHanlderFailure(requestCode, error);
                    }
                }
            });
        }
    }
}
