package com.jalnedor.baselibrary.base.loadmore;

import app.loadmore.LoadMoreConfig;

/**
 * The footer layouts a BaseListFragment gives its AutoLoadMoreAdapter; layouts not set keep the
 * defaults.
 */
public class AutoLoadMoreConfig extends LoadMoreConfig {

    public AutoLoadMoreConfig(Builder builder) {
        super(builder);
    }

    public static class Builder extends LoadMoreConfig.Builder {
        /**
         * Builds a config from only the layouts set on this builder; the rest keep the defaults.
         */
        public AutoLoadMoreConfig create() {
            return new AutoLoadMoreConfig(this);
        }
    }
}
