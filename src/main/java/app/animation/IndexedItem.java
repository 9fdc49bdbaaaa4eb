/*
 * Pairs the Tab at index in tabs.items with a separate position and label; the tab is looked up
 * once, at construction.
 */
package app.animation;

import model.Tab;
import model.TabList;

public final class IndexedItem {
    public final Tab tab;
    public final int position;
    public final String label;

    public IndexedItem(TabList tabs, int index, int position, String label) {
        this.tab = (Tab) tabs.items.get(index);
        this.position = position;
        this.label = label;
    }
}
