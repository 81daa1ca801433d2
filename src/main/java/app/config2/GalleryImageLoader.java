/*
 * Adapts GalleryFinal's image loader to Glide, loading local file paths into GFImageView without
 * disk or memory caching.
 */
package app.config2;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

import com.jalnedor.staff_module.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;

public class GalleryImageLoader implements cn.finalteam.galleryfinal.ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        // Scales to width × height with center crop and uses the default drawable for placeholder
        // and error; skipping both caches makes each display decode the file again.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultDrawable)
                .error(defaultDrawable)
                .centerCrop()
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);

        Glide
                .with(activity)
                .load("file://" + path)
                .apply(requestOptions)
                .into(new ImageViewTarget<Drawable>(imageView) {
                    @Override
                    public void setResource(Drawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void setRequest(Request request) {
                        // The request is kept under the adapter_item_tag_key tag so the view's
                        // plain tag stays free, and Glide can find and clear the earlier request
                        // when the view is reused.
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }

                    @Override
                    public Request getRequest() {
                        return (Request) imageView.getTag(R.id.adapter_item_tag_key);
                    }
                });
    }

    @Override
    public void clearMemoryCache() {

    }
}
