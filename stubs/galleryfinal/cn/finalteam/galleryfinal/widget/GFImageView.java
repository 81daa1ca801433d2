// Stand-in for GalleryFinal (cn.finalteam:galleryfinal, not served here), written for this app.
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The image view the gallery hands to ImageLoader.displayImage. */
public class GFImageView extends ImageView {
    public GFImageView(Context context) {
        super(context);
    }

    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GFImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
