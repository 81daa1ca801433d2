/*
 * Serves a fixed list of prebuilt ImageViews as ViewPager pages. Each page's key object is the
 * ImageView itself, so isViewFromObject is an identity check. instantiateItem adds the view at a
 * position to the container, and destroyItem removes that same view again.
 */
package com.jalnedor.education_center.code.view.session.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 二维码视图分页适配器
 */
public class QrCodePagerAdapter extends PagerAdapter {

    public List<ImageView> images;

    public QrCodePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(images.get(position));
        return images.get(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

}
