/*
 * Binds image URIs to Fresco SimpleDraweeViews, either with a plain controller or with the
 * hierarchy, request and controller built by ConfigConstants. The shorter onBind overloads chain
 * down to the four-argument form, which applies a 4:3 aspect ratio, a circular or plain hierarchy
 * and, for FOCUS_CROP, a focus point. If any of those steps throws, onBindB binds the URI with a
 * resized request on the view's existing hierarchy.
 */
package com.drameria.droid.library.o;

import android.graphics.PointF;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.drameria.droid.library.c.ConfigConstants;
import com.drameria.droid.library.u.ViewUtil;

public class FrescoSupport extends AppContextSupport {
    public FrescoSupport(DroidApplication appContext) {
        super(appContext);
    }

    /**
     * Plain binding: it passes the old controller so Fresco can reuse it, and plays animated
     * images automatically.
     */
    protected void onBindSimpleDraweeView(SimpleDraweeView draweeView, String uri) {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(uri))
                .build();
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(draweeView.getController())
                .setAutoPlayAnimations(true)
                .build();
        draweeView.setController(draweeController);
    }

    public void onBind(SimpleDraweeView draweeView, String uri) {
        // Defaults to CENTER_CROP scaling.
        onBind(draweeView, uri, ScalingUtils.ScaleType.CENTER_CROP);
    }

    public void onBind(SimpleDraweeView draweeView, String uri, ScalingUtils.ScaleType scaleType) {
        // Defaults to a non-circular image.
        onBind(draweeView, uri, scaleType, false);
    }

    /**
     * @param draweeView
     * @param uri
     * @param scaleType
     * @param asCircle
     * @param isWhite
     */
    public void onBind(SimpleDraweeView draweeView, String uri, ScalingUtils.ScaleType scaleType, boolean asCircle, boolean isWhite) {
        // Always passes true as the last hierarchy argument, unlike the four-argument form; here
        // the aspect ratio is set only after binding, and exceptions are not caught.
        GenericDraweeHierarchy hierarchy =  ConfigConstants.getGenericDraweeHierarchy(appContext, scaleType, asCircle, true);

        draweeView.setHierarchy(hierarchy);
        ImageRequest imageRequest = ConfigConstants.getImageRequest(draweeView, uri);
        DraweeController draweeController = ConfigConstants.getDraweeController(imageRequest, draweeView);
        draweeView.setController(draweeController);
        draweeView.setAspectRatio(1.33f);
    }

    /**
     * 出错时退回到onBindB
     *
     * @param draweeView
     * @param uri
     */
    public void onBind(SimpleDraweeView draweeView, String uri, ScalingUtils.ScaleType scaleType, boolean asCircle) {
        // Set before the try, so the 4:3 ratio holds even when binding falls back to onBindB.
        draweeView.setAspectRatio(1.33f); // w:h = 4:3

        try {
            GenericDraweeHierarchy hierarchy;
            if (asCircle) {
                hierarchy = ConfigConstants.getGenericDraweeHierarchy(appContext, scaleType, asCircle);
            } else {
                hierarchy = ConfigConstants.getGenericDraweeHierarchy(appContext, scaleType);
            }
            draweeView.setHierarchy(hierarchy);
            ImageRequest imageRequest = ConfigConstants.getImageRequest(draweeView, uri);
            DraweeController draweeController = ConfigConstants.getDraweeController(imageRequest, draweeView);
            draweeView.setController(draweeController);
            if (scaleType == ScalingUtils.ScaleType.FOCUS_CROP) {
                // The focus point is given in fractions of the image: horizontally centered and
                // 30% down from the top, which keeps the upper part visible when cropped.
                draweeView.getHierarchy().setActualImageFocusPoint(new PointF(0.5f, 0.3f));
            }
        } catch (Exception ex) {
            // Any exception from the steps above falls back to a plain controller on the current
            // hierarchy.
            onBindB(draweeView, uri);
        }

    }

    public void onBindB(SimpleDraweeView draweeView, String uri) {
        // Decodes at a reduced size. The width is the layout width, or the screen width when that
        // width is zero or negative, such as MATCH_PARENT (-1). The height is the layout height,
        // or dip2px(200) when the layout height is 650 px or less. For example, params of 720x300
        // give 720 by dip2px(200), and params of -1x800 give the screen width by 800.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(uri))
                .setResizeOptions(new ResizeOptions(draweeView.getLayoutParams().width <= 0 ?
                        ViewUtil.getDisplayMetrics(appContext).widthPixels : draweeView.getLayoutParams().width,  draweeView.getLayoutParams().height <= 650 ? ViewUtil.dip2px(appContext, 200f) : draweeView.getLayoutParams().height))
                .build();
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(draweeView.getController())
                .setAutoPlayAnimations(true)
                .build();
        draweeView.setController(draweeController);
    }

    public void onBindR(SimpleDraweeView draweeView, String uri) {
        try {
            // Uses ConfigConstants' default hierarchy, with the same onBindB fallback on any
            // exception.
            GenericDraweeHierarchy hierarchy =  ConfigConstants.getGenericDraweeHierarchy(appContext);
            draweeView.setHierarchy(hierarchy);
            ImageRequest imageRequest = ConfigConstants.getImageRequest(draweeView, uri);
            DraweeController draweeController = ConfigConstants.getDraweeController(imageRequest, draweeView);
            draweeView.setController(draweeController);
            draweeView.setAspectRatio(1.33f); // w:h = 4:3
        } catch (Exception ex) {
            onBindB(draweeView, uri);
        }

    }
}
