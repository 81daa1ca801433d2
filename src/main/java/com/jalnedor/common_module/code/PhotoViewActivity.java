/*
 * Opens one image full screen: start packs the address into the intent, and onCreate builds a
 * PhotoView in code as the whole content, loads the address into it and closes on a click.
 */
package com.jalnedor.common_module.code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.jalnedor.baselibrary.base.activity.BaseActivity;

import app.util.ImageLoader;

/**
 * Shows one image full screen on black, zoomable; a tap closes it.
 */
public class PhotoViewActivity extends BaseActivity {

    public static final String EXTRA_IMAGE_URL = "image_url";

    public PhotoView photoView;

    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra(EXTRA_IMAGE_URL, imageUrl);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoView = new PhotoView(this);
        photoView.setBackgroundColor(Color.BLACK);
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(photoView);
        // The address is whatever start put under EXTRA_IMAGE_URL; an intent without that extra
        // passes null here.
        ImageLoader.getInstance().loadImageWithPlaceholder(this, getIntent().getStringExtra(EXTRA_IMAGE_URL), -1, photoView);
    }
}
