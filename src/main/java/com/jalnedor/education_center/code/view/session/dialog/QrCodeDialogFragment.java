/*
 * Shows one or more QR code images in a centred dialog with a pager, left and right arrows, an
 * optional title and tips, and a button that saves the page on screen. Callers build it through
 * QrCodeDialogBuilder, which packs the title, single URL, URL list and tips into the fragment
 * arguments. onCreate unpacks them, onCreateView strips the window title and background,
 * onViewCreated binds views, puts the single URL first and builds one ImageView per URL, and
 * onResume sizes the window to the screen. imageViews backs the pager, the arrows and saving, so
 * its indices are page positions.
 */
package com.jalnedor.education_center.code.view.session.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.view.session.adapter.QrCodePagerAdapter;

import permission.PermissionCallback;
import permission.PermissionHelper;
import app.util.ClipboardUtils;
import app.util.ImageLoader;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class QrCodeDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Argument keys shared between the builder's Bundle and onCreate; both sides use these
     * constants.
     */
    public static final String TITLE_KEY = "QR_CODE_TITLE";
    public static final String IMAGE_URL_KEY = "QR_CODE_IMAGE_URL";
    public static final String IMAGE_URLS_KEY = "QR_CODE_IMAGE_URLS";
    public static final String TIPS_KEY = "QR_CODE_TIPS";

    /**
     * Filled from the URL list argument; bindViews later inserts the single imageUrl at index 0,
     * so that image becomes the first page.
     */
    public List<String> imageUrls = new ArrayList<>();
    public String title;
    public String imageUrl;
    public String tips;

    public Activity activity;
    public Dialog dialog;
    public TextView titleText;
    public ImageView closeButton;
    public TextView tipsText;
    public FrameLayout saveButton;
    public Context context;
    public ViewPager viewPager;
    public QrCodePagerAdapter pagerAdapter;
    public View leftArrow;
    public View rightArrow;
    /**
     * Replaced by initPager with the list handed to the pager adapter, so its indices match
     * ViewPager positions.
     */
    public List<ImageView> imageViews = new ArrayList<>();

    /**
     * Takes no parameters; inputs travel through the arguments Bundle set by the builder.
     */
    public QrCodeDialogFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Saved here because initPager and the denied-permission toast need a Context after
        // attachment.
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_qr_code_dialog_close) {
            this.dismiss();
        } else if (id == R.id.btn_save_qr_code) {
            requestSaveImage();
        } else if (id == R.id.iv_left_image) {
            int position = viewPager.getCurrentItem();
            // Moves back one page with animation, stopping at the first page.
            if (position > 0) viewPager.setCurrentItem(position - 1, true);
        } else if (id == R.id.iv_right_image) {
            int position = viewPager.getCurrentItem();
            // Moves forward one page, stopping at the last index, imageViews.size() - 1.
            if (position < imageViews.size() - 1) viewPager.setCurrentItem(position + 1, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(TITLE_KEY);
            imageUrl = getArguments().getString(IMAGE_URL_KEY);
            tips = getArguments().getString(TIPS_KEY);
            ArrayList<String> urls = getArguments().getStringArrayList(IMAGE_URLS_KEY);
            // A null or empty list adds nothing, so imageUrls stays empty unless the single URL is
            // supplied.
            if (urls != null && !urls.isEmpty()) {
                imageUrls.addAll(urls);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // A tap outside the dialog dismisses it.
            dialog.setCanceledOnTouchOutside(true);
            if (window != null) {
                // requestFeature has to be called before the window receives content, which is why
                // it runs here while the view is still being created.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    params.gravity = Gravity.CENTER;
                    window.setAttributes(params);
                }
            }
        }
        return inflater.inflate(R.layout.fragment_qr_code_dialog, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // getRealMetrics reports the whole display size, including areas such as the
                // system bars.
                window.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    // Sizes the dialog from the display size: on a 1080 by 2340 screen, 0.86 and
                    // 0.72 give 928 by 1684 pixels after truncation to int. This runs again each
                    // time the dialog resumes.
                    params.width = (int) (0.86 * dm.widthPixels);
                    params.height = (int) (0.72 * dm.heightPixels);
                    window.setAttributes(params);
                }
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    /**
     * 绑定控件
     */
    private void bindViews(View view) {
        titleText = view.findViewById(R.id.tv_qr_code_title);
        closeButton = view.findViewById(R.id.iv_qr_code_dialog_close);
        tipsText = view.findViewById(R.id.tv_qr_code_dialog_tips);
        viewPager = view.findViewById(R.id.vp_qr_code);
        saveButton = view.findViewById(R.id.btn_save_qr_code);
        leftArrow = view.findViewById(R.id.iv_left_image);
        rightArrow = view.findViewById(R.id.iv_right_image);
        // The title keeps the layout's default text when none was supplied.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
        if (!TextUtils.isEmpty(tips)) {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(tips);
        } else {
            // INVISIBLE rather than GONE keeps the tips area's space, so the layout does not shift
            // when tips are absent.
            tipsText.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // The single URL goes in front of any list URLs, before initPager turns the list into
            // pages.
            imageUrls.add(0, imageUrl);
        }
        bindClickListeners();
        // Must follow the imageUrls merge above, because it builds the pages from that list.
        initPager();
    }

    private void requestSaveImage() {
        // Saving needs the external storage write permission, requested through the helper for the
        // host activity.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionHelper.requestPermissions(activity, permissions,
                new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        int position = viewPager.getCurrentItem();
                        // Saves the ImageView of the page now shown, passing the dialog's title
                        // text along with it.
                        ClipboardUtils.saveViewImage(imageViews.get(position), titleText.getText().toString());
                    }

                    @Override
                    public void onDenied() {
                        // Without the permission nothing is saved; the user only sees a toast.
                        ToastUtils.showToast(context, "没有存储权限无法保存图片.");
                    }
                });
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);
    }

    private void initPager() {
        imageViews = new ArrayList<>();
        for (String url : imageUrls) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Each URL is loaded into its own ImageView, and FIT_CENTER keeps the whole code
            // visible inside the page.
            ImageLoader.getInstance().loadImageWithPlaceholder(context, url, -1, imageView);
            imageViews.add(imageView);
        }
        pagerAdapter = new QrCodePagerAdapter(imageViews);
        viewPager.setAdapter(pagerAdapter);

        // The arrows show only when there are at least two pages; one page or none hides both.
        leftArrow.setVisibility(imageViews.size() > 1 ? View.VISIBLE : View.GONE);
        rightArrow.setVisibility(imageViews.size() > 1 ? View.VISIBLE : View.GONE);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Keeps the arrows in step with the page: the right arrow hides on the last page
                // and the left arrow on the first. The size() > 1 checks stop a single-page pager
                // from showing the arrows again.
                if (position == imageViews.size() - 1) {
                    rightArrow.setVisibility(View.GONE);
                } else {
                    if (imageViews.size() > 1) {
                        rightArrow.setVisibility(View.VISIBLE);
                    }
                }
                if (position == 0) {
                    leftArrow.setVisibility(View.GONE);
                } else {
                    if (imageViews.size() > 1) {
                        leftArrow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Collects the dialog's inputs fluently and turns them into fragment arguments in build; every
     * field is optional and may stay null.
     */
    public static class QrCodeDialogBuilder {
        public String title;
        public String imageUrl;
        public ArrayList<String> imageUrls;
        public String tips;

        private String getTitle() {
            return title;
        }

        private String getImageUrl() {
            return imageUrl;
        }

        private String getTips() {
            return tips;
        }

        private ArrayList<String> getImageUrls() {
            return imageUrls;
        }

        public QrCodeDialogFragment build() {
            QrCodeDialogFragment fragment = new QrCodeDialogFragment();
            Bundle bundle = new Bundle();
            // All four values are put even when null, so onCreate's checks decide what is shown.
            bundle.putStringArrayList(IMAGE_URLS_KEY, getImageUrls());
            bundle.putString(TITLE_KEY, getTitle());
            bundle.putString(IMAGE_URL_KEY, getImageUrl());
            bundle.putString(TIPS_KEY, getTips());
            fragment.setArguments(bundle);
            return fragment;
        }

        public QrCodeDialogBuilder withImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public QrCodeDialogBuilder withImageUrls(ArrayList<String> imageUrls) {
            // Stored as given; build puts this same list into the arguments.
            this.imageUrls = imageUrls;
            return this;
        }

        public QrCodeDialogBuilder withTips(String tips) {
            this.tips = tips;
            return this;
        }

        public QrCodeDialogBuilder withTitle(String title) {
            this.title = title;
            return this;
        }

    }

}
