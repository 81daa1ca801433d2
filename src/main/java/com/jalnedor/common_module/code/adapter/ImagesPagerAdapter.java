/*
 * Pages a ViewPager through views the caller built. instantiateItem adds the view at a position to
 * the container and returns that same view as the page key. destroyItem removes it again, and
 * isViewFromObject matches key and view by identity.
 */
package com.jalnedor.common_module.code.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 图片查看分页适配器: one page per view of the list, each view shown on its own page.
 */
public class ImagesPagerAdapter extends PagerAdapter {

    public Context context;
    /**
     * Held as passed, not copied, so getCount follows its current size.
     */
    public List<View> views;

    public ImagesPagerAdapter(Context context, List<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(views.get(position));
        // The view doubles as the page key, which is why isViewFromObject compares with ==.
        return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
