package app.config2;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

import com.jalnedor.staff_module.R;

import d.c.a.r.p.i_2;

public class GalleryImageLoader implements c.b.a.f_2 {
    @Override
    public void displayImage(Activity activity, String path, final GFImageView imageView, Drawable defaultDrawable, int width, int height) {
        d.c.a.v.g_2 requestOptions = new d.c.a.v.g_2()
                .I0(defaultDrawable)
                .z(defaultDrawable)
                .d()
                .E0(width, height)
                .n(i_2.b)
                .V0(true);

        d.c.a.d_2
                .B(activity)
                .q("file://" + path)
                .b(requestOptions)
                .x(new d.c.a.v.k.i_2<Drawable>(imageView) {
                    @Override
                    public void u(Drawable resource) {
                        imageView.setImageDrawable(resource);
                    }

                    @Override
                    public void i(d.c.a.v.c_2 request) {
                        imageView.setTag(R.id.adapter_item_tag_key, request);
                    }

                    @Override
                    public d.c.a.v.c_2 n() {
                        return (d.c.a.v.c_2) imageView.getTag(R.id.adapter_item_tag_key);
                    }
                });
    }

    @Override
    public void clearMemoryCache() {

    }
}
