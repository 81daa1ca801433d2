/*
 * Full-screen image viewer that receives a list of image URLs and a starting index through its
 * intent. It builds one zoomable PhotoView per URL, hands them to a ViewPager and keeps an
 * "n/total" page indicator in step with the visible page. Tapping any image closes the top
 * activity through ActivityManager. The intent must be read before the views are built, because
 * the indicator text and the starting page both come from it.
 */
package com.jalnedor.common_module.code;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.chrisbanes.photoview.PhotoView;
import app.activity.ActivityManager;
import app.util.ImageLoader;
import app.util.StatusBarUtils;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.common_module.R;
import com.jalnedor.common_module.code.adapter.ImagesPagerAdapter;

import java.util.ArrayList;
import java.util.List;

@Route(name = "LookImagesActivity", path = "/common_module/LookImagesActivity")
public class LookImagesActivity extends BaseActivity {

    // viewPager;
    public ViewPager viewPager;
    // 页码
    public int currentPosition = 0;
    // 页码显示
    public TextView pageIndicator;
    // 待显示的图片列表
    public List<String> imageUrls = new ArrayList<>();

    public ImagesPagerAdapter pagerAdapter;

    /**
     * 加载传递的参数
     */
    private void loadIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            // Zero-based index of the image to open on, defaulting to the first one.
            currentPosition = intent.getIntExtra("currentPosition", 0);
            ArrayList<String> list = intent.getStringArrayListExtra("image_list");
            // The image_list extra is required here, since addAll throws a NullPointerException
            // when given a null list.
            imageUrls.addAll(list);
        }
    }

    /**
     * 初始化view
     */
    private void initViews() {
        viewPager = findViewById(R.id.vp_images);
        pageIndicator = findViewById(R.id.tv_images_content);
        // For example, starting at index 2 with 5 URLs, the indicator reads "3/5".
        pageIndicator.setText(String.valueOf(currentPosition + 1) + "/" + imageUrls.size());
        initPages();
    }

    /**
     * 初始化页面
     */
    private void initPages() {
        // Pages are built up front, one view per URL in list order, so page i always shows
        // imageUrls.get(i).
        List<View> views = new ArrayList<>();
        for (String url : imageUrls){
            PhotoView photoView = new PhotoView(this);
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A single tap on any image closes the viewer.
                    ActivityManager.getInstance().finishTop();
                }
            });
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            ImageLoader.getInstance().loadImageWithPlaceholder(this, url, -1, photoView);
            views.add(photoView);
        }
        pagerAdapter = new ImagesPagerAdapter(this, views);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // Keeps currentPosition in step with the page the user swiped to, then refreshes
                // the indicator with the same one-based formula.
                currentPosition = i;
                pageIndicator.setText(String.valueOf(currentPosition + 1) + "/"+ imageUrls.size());
            }
        });
        // false jumps straight to the starting page without a scroll animation.
        viewPager.setCurrentItem(currentPosition, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_images);
        // Stretches the window to the full screen and centres it so the pager fills the display.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.CENTER);

        StatusBarUtils.setTranslucent(this);

        // Must run before initViews, which reads currentPosition and imageUrls.
        loadIntentParams();
        initViews();
    }
}
