/*
 * A SimpleDraweeView that carries a controller listener. The listener logs how long each image
 * request took from submit to the final image or to failure. It only measures once a controller
 * has been given it through getListener.
 */
package com.drameria.droid.library.u.fresco.drawee;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.os.SystemClock;

import com.drameria.droid.library.o.Log;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * 记录图片加载耗时的SimpleDraweeView，监听器由ConfigConstants挂到控制器上
 */
public class InstrumentedDraweeView extends SimpleDraweeView {
    private static final String TAG = "InstrumentedDraweeView";

    /**
     * One start time per view, overwritten on each submit; logged durations are measured from the
     * most recent submit.
     */
    private long submitTime;

    private final ControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onSubmit(String id, Object callerContext) {
            submitTime = SystemClock.elapsedRealtime();
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
            // Elapsed realtime is monotonic, so clock changes do not skew durations. A null
            // ImageInfo is logged as 0x0.
            Log.d(TAG, "%s loaded in %d ms, %dx%d", id, SystemClock.elapsedRealtime() - submitTime,
                    imageInfo == null ? 0 : imageInfo.getWidth(), imageInfo == null ? 0 : imageInfo.getHeight());
        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            Log.w(TAG, "%s failed after %d ms: %s", id, SystemClock.elapsedRealtime() - submitTime, throwable);
        }
    };

    public InstrumentedDraweeView(Context context) {
        super(context);
    }

    public ControllerListener<ImageInfo> getListener() {
        return listener;
    }
}
