/*
 * Wraps Glide requests that put an image into an ImageView from a local file path, a resource id
 * or a URL, optionally blurred, circle-cropped or with rounded corners. The three static methods
 * load files as bitmaps, and all of them funnel into loadImageWithOptions. The instance methods
 * are reached through getInstance and each builds its own RequestOptions. Every instance method
 * except loadRoundedUrl returns early for a null context or for a destroyed or finishing Activity.
 * A resource id of -1 means "none" in loadImageWithOptions and "use ic_default_big" in the
 * instance methods.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoader {
    /**
     * This field is public and mutable. The instance methods read no fields, so one shared object
     * serves every caller.
     */
    public static ImageLoader instance;

    /**
     * Creates the object only while the field is still null, so later calls return the same object
     * unless the public field is reassigned.
     */
    public static ImageLoader getInstance() {
        if (instance == null){
            instance = new ImageLoader();
        }
        return instance;
    }


    /**
     * Uses ic_default_big as the placeholder and ic_error_big as the error image, and passes no
     * listener, so the default listener below is used.
     */
    public static void loadImage(Context context, ImageView imageView, String imagePath) {
        loadImageWithOptions(context, imageView, imagePath, com.jalnedor.baselibrary.R.mipmap.ic_default_big,
                com.jalnedor.baselibrary.R.mipmap.ic_error_big, null);
    }


    /**
     * 加载本地文件图片
     *
     * @param context          上下文
     * @param imageView        ImageView 控件
     * @param imagePath        加载图片的路径
     * @param placeholderResId 占位图资源 ID
     * @param errorResId       错误图资源 ID
     * @param listener         图片加载事件状态监听
     */
    public static void loadImageWithOptions(Context context, ImageView imageView, String imagePath,
                                            int placeholderResId, int errorResId, RequestListener<Bitmap> listener) {
        // imagePath must be non-null because the File constructor throws NullPointerException on
        // null. A path to a missing file makes the Glide load fail, and the error image is shown
        // if one was set.
        File file = new File(imagePath);

        RequestOptions requestOptions = new RequestOptions();
        // A value of -1 skips the option. For example, passing -1 for both ids with a null
        // listener applies empty options, so the view shows nothing while the image loads and
        // nothing if it fails.
        if (placeholderResId != -1) {
            requestOptions.placeholder(placeholderResId);
        }
        if (errorResId != -1) {
            // The same id serves as both the error image and the fallback image.
            requestOptions.error(errorResId);
            requestOptions.fallback(errorResId);
        }

        // Both callbacks return false, which lets Glide set the bitmap or the error image on the
        // target as usual. This listener is used only when the caller passes none.
        RequestListener<Bitmap> finalListener = new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };

        // A caller's listener replaces the default listener entirely; the two are not chained.
        if (listener != null) {
            finalListener = listener;
        }

        // asBitmap makes Glide decode to a Bitmap, which matches the RequestListener<Bitmap> type.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(file)
                .listener(finalListener)
                .apply(requestOptions)
                .into(imageView);
    }


    /**
     * 加载本地文件图片
     *
     * @param context          上下文
     * @param imageView        ImageView 控件
     * @param imagePath        加载图片的路径
     * @param listener         图片加载事件状态监听
     */
    public static void loadImageWithListener(Context context, ImageView imageView, String imagePath,
                                             RequestListener<Bitmap> listener) {
        // Same defaults as loadImage, but the caller's listener is told of success and failure.
        loadImageWithOptions(context, imageView, imagePath,
                com.jalnedor.baselibrary.R.mipmap.ic_default_big,
                com.jalnedor.baselibrary.R.mipmap.ic_error_big, listener);
    }

    /**
     * 加载模糊图片
     *
     * @param context   当前上下文
     * @param resId     drawable 或者 mipmap 资源id
     * @param imageView ImageView 控件
     */
    public void loadBlurredResource(Context context, int resId, ImageView imageView) {
        // Returns before calling Glide.with, which needs a non-null context.
        if (context == null) {
            return;
        }

        // Glide.with rejects a destroyed Activity, so a load for a destroyed or finishing Activity
        // is dropped silently. The same guard recurs in the other instance methods.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        // BlurTransformation(25) sets the blur radius, and bitmapTransform makes it the only
        // transformation on the request.
        Glide.with(context).load(resId)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                .into(imageView);
    }

    /**
     * 加载模糊图片
     *
     * @param context   当前上下文
     * @param url       图片 url
     * @param imageView ImageView 控件
     */
    public void loadBlurredUrl(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        // Applies the same radius-25 blur as loadBlurredResource, but to an image given as a url
        // string.
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
                .into(imageView);
    }


    /**
     * 加载资源图片
     *
     * @param context   当前上下文
     * @param resId     drawable 或者 mipmap 资源id
     * @param imageView ImageView 控件
     */
    public void loadResource(Context context, int resId, ImageView imageView) {


        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        // The options are empty: there is no placeholder, error image or transformation.
        RequestOptions requestOptions = new RequestOptions();

        Glide.with(context).load(resId)
                .apply(requestOptions)
                .into(imageView);
    }

    /**
     * 加载图片
     *
     * @param context          当前上下文
     * @param url              图片 url
     * @param placeHolderResId url 为空时显示的图片资源，当设置为-1的时候，默认的图片为 R.mipmap.ic_default_big
     * @param imageView        ImageView 控件
     */
    public void loadImageWithPlaceholder(Context context, String url, int placeHolderResId, ImageView imageView) {
        Activity activity;
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        // When -1 is passed, it becomes ic_default_big. This id is shown only when url is empty; a
        // non-empty url always uses the fixed ic_default_big placeholder and ic_error_big error
        // image.
        if (placeHolderResId == -1) {
            placeHolderResId = com.jalnedor.baselibrary.R.mipmap.ic_default_big;
        }

        // TextUtils.isEmpty treats both null and a zero-length string as empty, so neither reaches
        // Glide.
        if (!TextUtils.isEmpty(url)) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(com.jalnedor.baselibrary.R.mipmap.ic_default_big)
                    .error(com.jalnedor.baselibrary.R.mipmap.ic_error_big);
            Glide.with(context).
                    load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            if (placeHolderResId != -1) {
                imageView.setImageResource(placeHolderResId);
            }
        }
    }

    /**
     * 加载图片
     *
     * @param context      当前上下文
     * @param url          图片 url
     * @param resourceId   占位图的资源，当设置为-1的时候，占位图和错误图都为 R.mipmap.ic_default_big
     * @param imageView    ImageView 控件
     */
    public void loadImageWithPlaceholderAndError(Context context, String url, int resourceId, ImageView imageView) {
        Activity activity;
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        // Worked cases: any id r other than -1 gives placeholder r and error image ic_error_big,
        // while -1 gives ic_default_big for both.
        int placeholderId = com.jalnedor.baselibrary.R.mipmap.ic_error_big;
        int errorResId = placeholderId;
        if (resourceId == -1) {
            resourceId = com.jalnedor.baselibrary.R.mipmap.ic_default_big;
            errorResId = resourceId;
        }

        if (!TextUtils.isEmpty(url)) {
            // circleCrop applies only to the image Glide loads. The empty-url branch below sets
            // resourceId directly, so that image is shown uncropped.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(resourceId)
                    .error(errorResId)
                    .circleCrop();
            Glide.with(context).load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            if (resourceId != -1) {
                imageView.setImageResource(resourceId);
            }
        }
    }

    /**
     * 圆角图片加载
     *
     * @param context          上下文
     * @param resourceId       资源ID
     * @param roundingPx       圆角大小
     * @param PlaceHolderResId 占位图资源，当设置为-1的时候，默认是 R.mipmap.ic_default_big,
     *                         设置错误的图片为 ic_error_big
     * @param imageView        图片控件
     */
    public void loadRoundedResource(Context context, int resourceId, int roundingPx, int PlaceHolderResId, ImageView imageView) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        // When -1 is passed, the placeholder becomes ic_default_big. The error image is always
        // ic_error_big.
        if (PlaceHolderResId == -1) {
            PlaceHolderResId = com.jalnedor.baselibrary.R.mipmap.ic_default_big;
        }

        // roundingPx goes through ClipboardUtils.dpToPx, so its value is treated as dp.
        // optionalTransform rounds all four corners, and Glide skips it, rather than failing the
        // load, for resource types it cannot transform.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(PlaceHolderResId)
                .error(com.jalnedor.baselibrary.R.mipmap.ic_error_big)
                .optionalTransform(new RoundedCornersTransform(ClipboardUtils.dpToPx(context, roundingPx), RoundedCornersTransform.CornerType.ALL));

        Glide.with(context).
                load(resourceId)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * 指定角的圆角功能
     *
     * @param context    当前上下文
     * @param imageView  ImageView 控件
     * @param url        图片 url
     * @param roundDp    需要圆角的尺寸，默认单位为 dp
     * @param cornerType 哪个角需要圆角处理, 如果需要全部圆角，选择 RoundedCornersTransform.CornerType.ALL
     */
    public void loadRoundedUrl(Context context, ImageView imageView, String url, int roundDp, RoundedCornersTransform.CornerType cornerType) {
        // There is no null-context or Activity-state check here, so the caller must pass a live,
        // non-null context. cornerType picks which corners get the radius.
        if (!TextUtils.isEmpty(url)) {
            RequestOptions requestOptions = new RequestOptions().placeholder(com.jalnedor.baselibrary.R.mipmap.ic_default_big)
                    .error(com.jalnedor.baselibrary.R.mipmap.ic_error_big)
                    .optionalTransform(new RoundedCornersTransform(ClipboardUtils.dpToPx(context, roundDp),
                            cornerType));
            Glide.with(context).
                    load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            // An empty url shows ic_default_big directly, without rounding.
            imageView.setImageResource(com.jalnedor.baselibrary.R.mipmap.ic_default_big);
        }

    }

    /**
     * 加载图片，圆角
     *
     * @param context          当前上下文
     * @param url              图片 url
     * @param roundDp          需要设置圆角的尺寸,默认单位为dp
     * @param PlaceHolderResId 占位图的资源图，当设置为 -1的时候，占位图为默认的  R.mipmap.ic_default_big
     * @param imageView        ImageView 控件
     */
    public void loadRoundedUrlWithPlaceholder(Context context, String url, int roundDp, int PlaceHolderResId, ImageView imageView) {
        if (context == null) {
            return;
        }

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }

        // When -1 is passed, it becomes ic_default_big. This id is the placeholder for a non-empty
        // url and the image set directly when url is empty.
        if (PlaceHolderResId == -1) {
            PlaceHolderResId = com.jalnedor.baselibrary.R.mipmap.ic_default_big;
        }

        if (!TextUtils.isEmpty(url)) {
            // All four corners are rounded with the dp radius converted to pixels, and the error
            // image stays ic_error_big.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(PlaceHolderResId)
                    .error(com.jalnedor.baselibrary.R.mipmap.ic_error_big)
                    .optionalTransform(new RoundedCornersTransform(ClipboardUtils.dpToPx(context, roundDp),
                            RoundedCornersTransform.CornerType.ALL));
            Glide.with(context).
                    load(url)
                    .apply(requestOptions)
                    .into(imageView);
        } else {
            if (PlaceHolderResId != -1) {
                imageView.setImageResource(PlaceHolderResId);
            }
        }
    }
}
