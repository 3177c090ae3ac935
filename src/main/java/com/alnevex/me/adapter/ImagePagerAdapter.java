/*
 * Image carousel that repeats a list of URLs. It reports the URL count times 100000 pages and maps
 * each page back to an image by modulo. It creates a fresh ImageView per page and removes it when
 * the pager destroys that page. The constructor attaches the adapter to the given ViewPager.
 */
package com.alnevex.me.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alnevex.me.interfac.OnClickPosition;
import com.alnevex.me.util.UtilView;

/**
 * 无限循环的图片轮播：第 i 页显示 urls[i % n]，点击回调图片下标
 */
public class ImagePagerAdapter extends PagerAdapter {

    /**
     * Example with 3 URLs: getCount is 300000 and page 7 shows imageUrls[1].
     */
    private static final int LOOP_COUNT = 100000;

    private String[] imageUrls = new String[0];
    private OnClickPosition onClickPosition;

    public ImagePagerAdapter(ViewPager viewPager) {
        viewPager.setAdapter(this);
    }

    public void setImageUrls(String[] urls) {
        imageUrls = urls == null ? new String[0] : urls;
        notifyDataSetChanged();
    }

    public void setOnClickPosition(OnClickPosition onClickPosition) {
        this.onClickPosition = onClickPosition;
    }

    @Override
    public int getCount() {
        return imageUrls.length == 0 ? 0 : imageUrls.length * LOOP_COUNT;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so a
        // new URL list replaces the pages already on screen.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Only reached while getCount is nonzero, so the length is at least 1. The click reports
        // this image index, not the page position.
        final int index = position % imageUrls.length;
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        UtilView.setImageUrl(imageView, imageUrls[index]);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickPosition != null) {
                    onClickPosition.onClick(index);
                }
            }
        });
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
