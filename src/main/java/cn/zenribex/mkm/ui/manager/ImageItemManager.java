/*
 * Lets a caller set which image item index is current.
 */
package cn.zenribex.mkm.ui.manager;

public interface ImageItemManager {
    void setItemIndex(int itemIndex);
}
