// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad, not served here), written for this app.
package com.chad.library.adapter.base.entity;

/** An item of a BaseMultiItemQuickAdapter; its type picks the layout it is shown with. */
public interface MultiItemEntity {
    int getItemType();
}
