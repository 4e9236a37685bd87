/*
 * Callback interface through which item moves report their old and new positions.
 */
package cn.zenribex.common.widget.interfaces;

public interface CallbackItemTouch {
    void itemTouchOnMove(int oldPosition, int newPosition);
    void itemTouchOnMoveState(int oldPosition, int newPosition);
}
