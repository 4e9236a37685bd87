/*
 * Allows only vertical, long-press dragging of RecyclerView items, and only while canMove is true.
 * Each move and each drag-state change goes to the CallbackItemTouch given to the constructor.
 * Swiping is turned off.
 */
package cn.zenribex.common.widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.common.widget.interfaces.CallbackItemTouch;

public class MyItemTouchHelperCallback  extends ItemTouchHelper.Callback{
    CallbackItemTouch callbackItemTouch;
    /**
     * False by default, so long-press dragging stays off until setCanMove(true).
     */
    private boolean canMove = false;

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }

    public MyItemTouchHelperCallback(CallbackItemTouch callbackItemTouch){
        this.callbackItemTouch = callbackItemTouch;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return canMove;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //dragFlag 设置可上下拖动
        int dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // Flags cover the drag state only, so no swipe directions are allowed.
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlag);

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        //通知调用者，两个item位置互换了
        callbackItemTouch.itemTouchOnMove(source.getAdapterPosition(), target.getAdapterPosition());
        // Returns true whatever the callback does, so ItemTouchHelper treats every move as done.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        //判断选中
        if(actionState==ItemTouchHelper.ACTION_STATE_DRAG) {
            //通知调用者，此时处于拖动状态
            callbackItemTouch.itemTouchOnMoveState(viewHolder.getAdapterPosition(), actionState);
        }else {
            // Outside dragging, for example when idle, the view holder can be null, so 0 is passed
            // in place of a position.
            callbackItemTouch.itemTouchOnMoveState(0, actionState);
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
