/*
 * A single callback passing the chosen item's position as an int.
 */
package cn.zenribex.mkm.common.widget.listener;

/**
 * 选中第几项
 */
public interface SlecteCunt {
    void selecte(int position);
}
