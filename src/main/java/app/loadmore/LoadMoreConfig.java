/*
 * Holds three layout resource ids for the loading, load-failed and load-finished states. Static
 * defaults start as the library's layouts and can be replaced globally. A Builder sets ids for one
 * instance, and the constructor falls back to the current static default for any id left at 0.
 * defaultBuilder instead copies the defaults when it is called, so a later change to the defaults
 * does not reach that builder.
 */
package app.loadmore;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.jalnedor.baselibrary.R;

public class LoadMoreConfig {
    public static int defaultLoadingLayout = R.layout.auto_loadmore_loading;
    public static int defaultLoadFailedLayout = R.layout.auto_loadmore_load_failed;
    public static int defaultLoadFinishLayout = R.layout.auto_loadmore_load_finish;

    /**
     * Affects only configs built afterward, because each instance copies its ids in the
     * constructor.
     */
    public static void setDefaultLoadingLayout(@LayoutRes int loadingLayout) {
        defaultLoadingLayout = loadingLayout;
    }

    public static void setDefaultLoadFailedLayout(@LayoutRes int loadFailedLayout) {
        defaultLoadFailedLayout = loadFailedLayout;
    }

    public static void setDefaultLoadFinishLayout(@LayoutRes int loadFinishLayout) {
        defaultLoadFinishLayout = loadFinishLayout;
    }

    public int loadingLayout;
    public int loadFailedLayout;
    public int loadFinishLayout;

    /**
     * All fields start at 0, which the constructor reads as "use the default".
     */
    public static class Builder {
        public int loadingLayout;
        public int loadFailedLayout;
        public int loadFinishLayout;


        public Builder withLoadingLayout(@LayoutRes int loadingLayout) {
            this.loadingLayout = loadingLayout;
            return this;
        }

        public Builder withLoadFailedLayout(@LayoutRes int loadFailedLayout) {
            this.loadFailedLayout = loadFailedLayout;
            return this;
        }

        public Builder withLoadFinishLayout(@LayoutRes int loadFinishLayout) {
            this.loadFinishLayout = loadFinishLayout;
            return this;
        }

        public LoadMoreConfig build() {
            return new LoadMoreConfig(this);
        }
    }

    /**
     * Copies the defaults at this moment. If a setter changes a default before build, this builder
     * still uses the old value, because its fields are no longer 0.
     */
    public static Builder defaultBuilder() {
        Builder builder = new Builder();
        builder.loadFinishLayout = defaultLoadFinishLayout;
        builder.loadingLayout = defaultLoadingLayout;
        builder.loadFailedLayout = defaultLoadFailedLayout;
        return builder;
    }

    public LoadMoreConfig(@NonNull Builder builder) {
        // Android never issues resource id 0, so 0 safely marks "unset". Example: new
        // Builder().withLoadingLayout(x).build() gives loadingLayout x and the current defaults
        // for the other two.
        if (builder.loadingLayout != 0) {
            this.loadingLayout = builder.loadingLayout;
        }else {
            loadingLayout = defaultLoadingLayout;
        }

        if (builder.loadFailedLayout != 0) {
            this.loadFailedLayout = builder.loadFailedLayout;
        } else {
            this.loadFailedLayout = defaultLoadFailedLayout;
        }

        if (builder.loadFinishLayout != 0) {
            this.loadFinishLayout = builder.loadFinishLayout;
        } else {
            this.loadFinishLayout = defaultLoadFinishLayout;
        }
    }

}
