// Stand-in for GalleryFinal (cn.finalteam:galleryfinal, not served here), written for this app.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

/** The app's image loader, handed over in CoreConfig for showing local photos. */
public interface ImageLoader {
    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
