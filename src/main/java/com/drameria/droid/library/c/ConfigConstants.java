/*
 * Builds and caches one Fresco image pipeline configuration, with a memory cache sized from the
 * heap and two size-limited disk caches, and hands out preset drawee hierarchies, image requests
 * and controllers for image views. getImagePipelineConfig must run before any other method that
 * reads MCONTEXT, because it is the only place that field is set. A typical load goes through
 * getImageRequest (sizes the decode from the view's layout params), then getDraweeController
 * (binds that request and reuses the view's old controller). The static drawables filled by init
 * are kept apart from the pipeline setup.
 */
package com.drameria.droid.library.c;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.interfaces.SimpleDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.common.ImageDecodeOptions;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.drameria.droid.library.R;
import com.drameria.droid.library.u.ViewUtil;
import com.drameria.droid.library.u.file.FileManager;
import com.drameria.droid.library.u.fresco.drawee.InstrumentedDraweeView;

import java.io.File;

public class ConfigConstants {
    /**
     * Set once, from the first call to getImagePipelineConfig. The disk cache builders and every
     * hierarchy builder read their resources through it, so it must be set before they run.
     */
    private static Context MCONTEXT;
    /**
     * Filled from colour resources by init; stays null until init is called.
     */
    public static Drawable sPlaceholderDrawable;
    public static Drawable sErrorDrawable;

    /**
     * Upper bound of the app heap in bytes; only used to size the bitmap memory cache below.
     */
    private  static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    public static final int MAX_DISK_CACHE_SIZE = 50 * ByteConstants.MB;
    public static final int MAX_DISK_CACHE_VERYLOW_SIZE = 10 * ByteConstants.MB;
    public static final int MAX_DISK_CACHE_LOW_SIZE = 30 * ByteConstants.MB;
    /**
     * A quarter of the heap, e.g. a 256 MB heap gives a 64 MB bitmap cache.
     */
    public static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;
    public static final int MAX_SMALL_DISK_CACHE_SIZE = 20 * ByteConstants.MB;
    public static final int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 5 * ByteConstants.MB;
    public static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 10 * ByteConstants.MB;

    private final static String IMAGE_PIPELINE_CACHE_DIR = "Korean_cache_max";
    private final static String IMAGE_PIPELINE_SMALL_CACHE_DIR = "Korean_cache_min";

    /**
     * Built lazily and reused, so every caller after the first gets the same instance.
     */
    private static ImagePipelineConfig sImagePipelineConfig;

    private ConfigConstants() {
    }

    /**
     * Only the first non-null context is kept, and the config is built only once; later calls
     * return the cached config whatever context they pass.
     */
    public static ImagePipelineConfig getImagePipelineConfig(Context context) {
        if(MCONTEXT == null)
            MCONTEXT = context;
        if(sImagePipelineConfig == null)
            sImagePipelineConfig = configureCaches(context);
        return  sImagePipelineConfig;
    }

    /**
     * Both disk caches live under the same base path from FileManager and are told apart only by
     * their directory names. Each cache has three size limits, chosen by the pipeline for normal,
     * low and very low free disk space.
     */
    private static ImagePipelineConfig configureCaches(Context context) {
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MAX_MEMORY_CACHE_SIZE, // 可用内存的最大值(单位字节)
                Integer.MAX_VALUE, //  可以存在于缓存中的最大数目
                MAX_MEMORY_CACHE_SIZE,
                Integer.MAX_VALUE, // 内存中准备清空但尚未被删除的总数目
                Integer.MAX_VALUE); // 内存缓存中单个文件的最大大小
        // Returns the same params object every time, so the memory cache limits stay fixed for the
        // life of the process.
        Supplier<MemoryCacheParams> mSupplierMemoryCacheParams = new Supplier<MemoryCacheParams>() {
            @Override
            public MemoryCacheParams get() {
                return bitmapCacheParams;
            }
        };

        // Small image cache: 20 MB normally, 10 MB on low disk space and 5 MB on very low;
        // requests marked ImageType.SMALL are stored here.
        DiskCacheConfig diskSmallCacheConfig = DiskCacheConfig.newBuilder(MCONTEXT)
                .setBaseDirectoryPath(new File(FileManager.getSaveFilePath()))
                .setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR)
                .setMaxCacheSize(MAX_SMALL_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_SMALL_DISK_LOW_CACHE_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)
                .build();

        // Main cache: 50 MB normally, shrinking to 30 MB and then 10 MB as free disk space drops.
        DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(MCONTEXT)
                .setBaseDirectoryPath(new File(FileManager.getSaveFilePath()))
                .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR)
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                .build();

        ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(context)
                .setBitmapMemoryCacheParamsSupplier(mSupplierMemoryCacheParams)
                .setMainDiskCacheConfig(diskCacheConfig)
                .setSmallImageDiskCacheConfig(diskSmallCacheConfig);

        return configBuilder.build();
    }

    public static RoundingParams getRoundingParams() {
        // Fresco corner radii are in pixels, so this is 7 px on every corner whatever the screen
        // density.
        return RoundingParams.fromCornersRadius(7f);
    }

    /**
     * The builder takes resources from mContext, but all drawables come from MCONTEXT.
     * Placeholder, failure and retry all show pictures_no, fitted to the centre, and fade in over
     * 100 ms; background, overlay and progress are transparent.
     */
    public static GenericDraweeHierarchy getGenericDraweeHierarchy(Context mContext,ScalingUtils.ScaleType scaleType) {
        return new GenericDraweeHierarchyBuilder(mContext.getResources())
                .reset()
                .setActualImageScaleType(scaleType)
                .setBackground(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setFadeDuration(100)
                .setFailureImage(MCONTEXT.getResources().getDrawable(R.drawable.pictures_no), ScalingUtils.ScaleType.FIT_CENTER)
                .setOverlay(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setPlaceholderImage(MCONTEXT.getResources().getDrawable(R.drawable.pictures_no), ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImage(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setRetryImage(MCONTEXT.getResources().getDrawable(R.drawable.pictures_no))
                .build();
    }

    /**
     * Same preset as above, but always uses CENTER_CROP and rounds all four corners by 8 dp,
     * converted to pixels for the current display.
     */
    public static GenericDraweeHierarchy getGenericDraweeHierarchy(Context mContext) {
        int radius = ViewUtil.dip2px(mContext,8);
        return new GenericDraweeHierarchyBuilder(mContext.getResources())
                .reset()
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)   //实际显示ScaleType
                .setBackground(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setFadeDuration(100)
                .setFailureImage(MCONTEXT.getResources().getDrawable(R.drawable.pictures_no), ScalingUtils.ScaleType.FIT_CENTER)
                .setOverlay(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setPlaceholderImage(MCONTEXT.getResources().getDrawable(R.drawable.pictures_no), ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImage(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setRetryImage(MCONTEXT.getResources().getDrawable(R.drawable.pictures_no))
                .setRoundingParams(new RoundingParams().setCornersRadii(radius, radius, radius, radius))
                .build();
    }

    /**
     * Circle crop with a 1 dp gray border.
     */
    public static GenericDraweeHierarchy getGenericDraweeHierarchy(Context mContext, ScalingUtils.ScaleType scaleType, boolean asCircle) {
        return new GenericDraweeHierarchyBuilder(mContext.getResources())
                .reset()
                .setActualImageScaleType(scaleType)   //实际显示ScaleType
                .setBackground(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setFadeDuration(100)
                .setFailureImage(MCONTEXT.getResources().getDrawable(R.drawable.pictures_no), ScalingUtils.ScaleType.FIT_CENTER)
                .setOverlay(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setPlaceholderImage(MCONTEXT.getResources().getDrawable(R.drawable.pictures_no), ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImage(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setRetryImage(MCONTEXT.getResources().getDrawable(R.drawable.pictures_no))
                .setRoundingParams(RoundingParams.asCircle().setBorder(mContext.getResources().getColor(R.color.gray), ViewUtil.dip2px(mContext,1)))
                .build();
    }

    /**
     * Circle crop with a 1 dp white border.
     */
    public static GenericDraweeHierarchy getGenericDraweeHierarchy(Context mContext, ScalingUtils.ScaleType scaleType, boolean asCircle,boolean isWhite) {
        return new GenericDraweeHierarchyBuilder(mContext.getResources())
                .reset()
                .setActualImageScaleType(scaleType)   //实际显示ScaleType
                .setBackground(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setFadeDuration(100)
                .setFailureImage(MCONTEXT.getResources().getDrawable(R.drawable.pictures_no), ScalingUtils.ScaleType.FIT_CENTER)
                .setOverlay(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setPlaceholderImage(MCONTEXT.getResources().getDrawable(R.drawable.pictures_no), ScalingUtils.ScaleType.FIT_CENTER)
                .setProgressBarImage(MCONTEXT.getResources().getDrawable(R.drawable.transparent))
                .setRetryImage(MCONTEXT.getResources().getDrawable(R.drawable.pictures_no))
                .setRoundingParams(RoundingParams.asCircle().setBorder(mContext.getResources().getColor(R.color.white), ViewUtil.dip2px(mContext,1)))
                .build();
    }

    public static SimpleDraweeView getSimpleDraweeView(Context mContext, Uri uri) {
        final SimpleDraweeView simpleDraweeView = new SimpleDraweeView(mContext);
        // Aspect ratio is width over height, so a view 400 px wide is laid out about 301 px high.
        simpleDraweeView.setAspectRatio(1.33f);
        return simpleDraweeView;
    }

    public static SimpleDraweeView setSimpleDraweeView(SimpleDraweeView simpleDraweeView) {
        simpleDraweeView.setAspectRatio(1.33f);
        return simpleDraweeView;
    }

    /**
     * Configures the builder it is given and returns that same builder; the caller still has to
     * call build.
     */
    public static SimpleDraweeControllerBuilder getSimpleDraweeControllerBuilder(SimpleDraweeControllerBuilder sdcb, Uri uri, Object callerContext, DraweeController draweeController) {
        return sdcb.setUri(uri)
                .setCallerContext(callerContext)
                .setOldController(draweeController);
    }

    public static ImageDecodeOptions getImageDecodeOptions() {

        // Background colour 0 is fully transparent; for animated images the last frame is used as
        // the preview.
        return ImageDecodeOptions.newBuilder()
                .setBackgroundColor(0)
                .setUseLastFrameForPreview(true)
                .build();

    }

    /**
     * The view must already have layout params, since their width and height are read directly. A
     * width of zero or less (for example MATCH_PARENT, which is -1) falls back to the screen
     * width. A height of 650 or less is replaced by 100 dp in pixels, so only heights above 650
     * are passed through as given.
     */
    public static ImageRequest getImageRequest(SimpleDraweeView simpleDraweeView, String uri) {

        return ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                .setAutoRotateEnabled(true)
                .setImageDecodeOptions(getImageDecodeOptions())
                .setImageType(ImageRequest.ImageType.SMALL)
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                // 开启渐进式加载（压缩照片解码时候的一种加载效果，后台服务器也需要支持）
                .setProgressiveRenderingEnabled(true)
                //设置指定图片的大小，用于解码图，或者判断缓存情况。DownSampleEnabled 为 true 才会起作用
                .setResizeOptions(new ResizeOptions(simpleDraweeView.getLayoutParams().width<=0? ViewUtil.getDisplayMetrics(MCONTEXT).widthPixels:simpleDraweeView.getLayoutParams().width
                        ,simpleDraweeView.getLayoutParams().height<=650?ViewUtil.dip2px(MCONTEXT,100):simpleDraweeView.getLayoutParams().height))
                .build();
    }

    public static DraweeController getDraweeController(ImageRequest imageRequest, SimpleDraweeView simpleDraweeView) {

        // Passing the view's current controller lets Fresco reuse it instead of making a new one;
        // tapping a failed image retries the request.
        return Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setImageRequest(imageRequest)
                .setOldController(simpleDraweeView.getController())
                .setTapToRetryEnabled(true)
                .build();
    }

    /**
     * Same request as the SimpleDraweeView version, with the same width and height fallbacks, for
     * the instrumented view type.
     */
    public static ImageRequest getImageRequest(InstrumentedDraweeView simpleDraweeView, String uri) {

        return ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                .setAutoRotateEnabled(true)
                .setImageDecodeOptions(getImageDecodeOptions())
                .setImageType(ImageRequest.ImageType.SMALL)
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                // 开启渐进式加载（压缩照片解码时候的一种加载效果，后台服务器也需要支持）
                .setProgressiveRenderingEnabled(true)
                .setResizeOptions(new ResizeOptions(simpleDraweeView.getLayoutParams().width<=0? ViewUtil.getDisplayMetrics(MCONTEXT).widthPixels:simpleDraweeView.getLayoutParams().width
                        ,simpleDraweeView.getLayoutParams().height<=650?ViewUtil.dip2px(MCONTEXT,100):simpleDraweeView.getLayoutParams().height))
                .build();
    }

    public static DraweeController getDraweeController(ImageRequest imageRequest, InstrumentedDraweeView simpleDraweeView) {

        // Also attaches the view's own controller listener, so that view is notified of the load
        // events.
        return Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setControllerListener(simpleDraweeView.getListener())
                .setImageRequest(imageRequest)
                .setOldController(simpleDraweeView.getController())
                .setTapToRetryEnabled(true)
                .build();
    }

    /**
     * Each drawable is loaded only while it is still null, so repeated calls keep the first
     * values.
     */
    public static void init(Resources resources){
        if(sPlaceholderDrawable==null){
            sPlaceholderDrawable = resources.getDrawable(R.color.white);
        }
        if(sErrorDrawable==null){
            sErrorDrawable = resources.getDrawable(R.color.drawer_item_bg);
        }
    }
}
