/*
 * Binds values and network images into views. setImageUrl tags the ImageView with the requested
 * URL and serves cache hits at once. Otherwise it downloads on a two-thread pool and posts back to
 * the main thread, where the bitmap is cached and shown only if the view's tag still holds that
 * URL. setImageUrlNullGone builds on this by hiding the view when there is no URL.
 */
package com.alnevex.me.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnevex.me.R;
import com.alnevex.me.okhttp.UtilHttpRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UtilView {
    /**
     * sizeOf counts bitmap bytes, so the cache holds about 8 MiB of pixels and evicts the least
     * recently used entries; without it the limit would count entries.
     */
    private static final LruCache<String, Bitmap> images = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /**
     * At most two downloads run at once; daemon threads don't hold the process open.
     */
    private static final ExecutorService loader = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "me-image");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * 显示任意值（数字按 String.valueOf）；null 显示为空
     */
    public static void setTvText(TextView tv, Object value) {
        tv.setText(value == null ? "" : String.valueOf(value));
    }

    /**
     * 去掉首尾空白的文字，从不为 null
     */
    public static String getText(TextView tv) {
        CharSequence text = tv.getText();
        return text == null ? "" : text.toString().trim();
    }

    public static void setImageUrl(ImageView iv, String url) {
        setImageUrl(iv, url, 0, 0);
    }

    /**
     * 异步加载网络图片；加载中显示 placeholder，失败显示 error（0 为不显示）。
     * 同一个 ImageView 只显示最后一次请求的图片
     */
    public static void setImageUrl(final ImageView iv, final String url, int placeholder, final int error) {
        // The tag is set before any early return, so an older download that finishes later sees a
        // different tag and is dropped.
        iv.setTag(R.id.me_image_url, url);
        Bitmap cached = UtilString.isEmpty(url) ? null : images.get(url);
        if (cached != null) {
            iv.setImageBitmap(cached);
            return;
        }
        if (UtilString.isEmpty(url)) {
            // An empty URL shows error, or placeholder when error is 0, and starts no download.
            iv.setImageResource(error != 0 ? error : placeholder);
            return;
        }
        iv.setImageResource(placeholder);
        loader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                // The result is applied on the main thread, where views may be changed.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null) {
                            // Cached even if the view has moved on, so a later request for the
                            // same URL is a hit.
                            images.put(url, bitmap);
                        }
                        if (!url.equals(iv.getTag(R.id.me_image_url))) {
                            return;
                        }
                        if (bitmap != null) {
                            iv.setImageBitmap(bitmap);
                        } else {
                            iv.setImageResource(error);
                        }
                    }
                });
            }
        });
    }

    /**
     * 没有图片时隐藏
     */
    public static void setImageUrlNullGone(ImageView iv, String url) {
        if (UtilString.isEmpty(url)) {
            // Clearing the tag makes any pending download for this view fail the tag check, so the
            // hidden view is left alone.
            iv.setTag(R.id.me_image_url, null);
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
            setImageUrl(iv, url);
        }
    }

    /**
     * 以 titles 重建全部标签，标签位置即 titles 的下标
     */
    public static void setTabLayout(TabLayout tab, String... titles) {
        tab.removeAllTabs();
        for (String title : titles) {
            tab.addTab(tab.newTab().setText(title));
        }
    }

    private static Bitmap download(String url) {
        // Blocking call made on a loader thread; try-with-resources closes the response. Any
        // exception, non-2xx status or missing body gives null.
        try (Response response = UtilHttpRequest.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            return response.isSuccessful() && body != null ? UtilBitmap.decodeBytes(body.bytes()) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
