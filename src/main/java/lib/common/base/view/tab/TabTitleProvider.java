package lib.common.base.view.tab;

/**
 * Anything that can title a tab.
 */
public interface TabTitleProvider {
    /**
     * The text shown on the tab for this item.
     */
    String getTitle();
}
