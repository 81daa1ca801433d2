package com.jalnedor.baselibrary.view.tablayout;

import lib.common.base.view.tab.TabTitleProvider;

/**
 * A tab that is only its title.
 */
public class CommonTabModel implements TabTitleProvider {

    public String title;

    public CommonTabModel(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }
}
