/*
 * Lets the page get a photo from the camera or gallery as a Base64 string. startActivity opens the
 * picker through GalleryPlugin on the current BaseActivity, and the callback stores the picked
 * photos in resultList before calling onActivityResult. That method compresses the first photo and
 * saves it to a file. It encodes the file as Base64, or the bitmap if saving failed, and strips
 * line breaks. It also posts a diagnostic report to Bugly and replies with imgBase64 and result 1.
 */
package com.drameria.droidlibapp.d.web;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.drameria.droid.library.a.BaseActivity;
import com.drameria.droid.library.o.DroidApplication;
import com.drameria.droid.library.o.Log;
import com.drameria.droid.library.u.Base64Util;
import com.drameria.droid.library.u.ViewUtil;
import com.drameria.droid.library.u.file.ctrl.BitmapCompress;
import com.drameria.droid.library.u.gallery.GalleryFinal;
import com.drameria.droid.library.u.gallery.model.PhotoInfo;
import com.drameria.droid.library.u.gallery.use.GalleryPlugin;
import com.drameria.droidlibapp.d.InterAction;
import com.drameria.droidlibapp.d.web.base.WebAction;
import com.drameria.droidlibapp.e.HaoException;
import com.drameria.droidlibapp.o.QuariZaApplication;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;

/**
 * Description: 唤起页面并得到相机或者相册的图片
 */

public class ActionGallery extends WebAction {
    public ActionGallery(DroidApplication appContext,
                         InterAction interAction) {
        super(appContext, interAction);
    }

    /**
     * Photos from the latest picker callback. Failure sets it to null, which makes
     * onActivityResult skip its work.
     */
    ArrayList<PhotoInfo> resultList;

    public static final String IS_SQUARE = "IS_SQUARE";
    public static final String SOURCE = "SOURCE";

    @Override
    public void startActivity(Activity activity, Bundle letter) {
        boolean isSquare = letter.getBoolean(IS_SQUARE);//得到intent传过来的是否裁剪成正方形过来
        int source = letter.getInt(SOURCE);//得到intent传过来的图片来源
        // Source 1 selects the gallery; 2 or any other value uses the camera.
        GalleryPlugin.GalleryAction galleryAction = GalleryPlugin.GalleryAction.Camera;
        if (source == 1) {
            galleryAction = GalleryPlugin.GalleryAction.Gallery;
        } else if (source == 2) {
            galleryAction = GalleryPlugin.GalleryAction.Camera;
        }
        // The current activity must be a BaseActivity, because its support FragmentManager hosts
        // the picker; any other activity makes this cast throw.
        final BaseActivity mActivity = (BaseActivity) appContext.CurrentActivity();
        GalleryPlugin.startGallery(appContext.CurrentActivity(), mActivity.getSupportFragmentManager(), new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, ArrayList<PhotoInfo> photos) {
                resultList = photos;
                onActivityResult(0, 0, null);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                // Clearing resultList turns onActivityResult into a no-op, so the explicit
                // sendMessage below delivers the reply with the result still at 0.
                resultList = null;
                onActivityResult(0, 0, null);
                sendMessage();//取消或失败也回调H5，result为0
                ViewUtil.toast(mActivity, requestCode + " " + errorMsg);
            }
        }, galleryAction, isSquare);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first photo is used. With a null list, nothing is encoded or sent from here.
        if (resultList != null) {
            try {
                Bitmap bitmap = BitmapCompress.getSmallBitmap(resultList.get(0).getPhotoPath());//得到压缩的Bitmap对象
                File file = new File(BitmapCompress.saveBitmap(bitmap));
                boolean isSaveSuccess = file.exists();
                String base64 = "";
                //优先使用保存的临时图片，保存的临时图片失败则使用Bitmap
                if (isSaveSuccess) {
                    base64 = Base64Util.encodeBase64File(file.getAbsolutePath());
                } else {
                    if (bitmap != null) {
                        base64 = Base64Util.bitmapToBase64(bitmap);
                    }
                }
                // Includes the save outcome, file path and bitmap size in a debug log and in a
                // report posted to Bugly on each successful pick.
                String message = "压缩后的图片是否保存成功: " + isSaveSuccess + "\n路径: " + file.getAbsolutePath() + "\nBitmap宽*高: " + bitmap.getWidth() + "*" + bitmap.getHeight();
                Log.d(tag, message);
                HaoException report = new HaoException(message);
                ((QuariZaApplication) appContext).postExceptionToBugly(report);
                // Removes line feeds so the result is one unbroken Base64 string; for example,
                // "AB\nCD" becomes "ABCD".
                base64 = base64.replace("\n", "");
                addParam("imgBase64", base64);
                interAction.setResultData(getJsonObject());//得到json对象
                interAction.setResultSuccess(1);//得到统一的成功状态
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
            sendMessage();
        }
    }

    @Override
    public Class getIntentClass() {
        return null;
    }
}
