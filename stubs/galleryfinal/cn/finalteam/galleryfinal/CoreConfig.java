// Stand-in for GalleryFinal (cn.finalteam:galleryfinal, not served here), written for this app.
package cn.finalteam.galleryfinal;

import android.content.Context;

/**
 * The global gallery setup given to GalleryFinal.init. The image loader and theme serve the
 * library's own gallery screens; the stand-in uses the system picker instead, so only the context
 * and the default function config are read.
 */
public class CoreConfig {
    private final Context context;
    private final FunctionConfig functionConfig;

    private CoreConfig(Builder builder) {
        context = builder.context;
        functionConfig = builder.functionConfig;
    }

    public Context getContext() {
        return context;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public static class Builder {
        private final Context context;
        private FunctionConfig functionConfig;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimcation) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
