// Stand-in for CardSwipeLayout (me.yuqirong.cardswipelayout), which no registry serves: the
// ItemTouchHelper callback of a card stack. Only the top card (position 0) is swiped, left or right;
// while it moves it tilts and the listener hears the ratio, and once it is gone its item is taken off
// the data list and handed to the listener.
package me.yuqirong.cardswipelayout;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    private static final float MAX_ROTATION = 15f;
    private final RecyclerView.Adapter adapter;
    private final List<T> dataList;
    private OnSwipeListener<T> mListener;

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int swipeFlags = viewHolder.getLayoutPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.itemView.setRotation(0f);
        int position = viewHolder.getLayoutPosition();
        T removed = dataList != null && position >= 0 && position < dataList.size() ? dataList.remove(position) : null;
        if (mListener != null) {
            mListener.onSwiped(viewHolder, removed, direction);
        }
        adapter.notifyDataSetChanged();
        if (adapter.getItemCount() == 0 && mListener != null) {
            mListener.onSwipedClear();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
            float ratio = threshold > 0 ? Math.max(-1f, Math.min(1f, dX / threshold)) : 0f;
            // Only the dragged card tilts here. In CardSwipeLayout the cards beneath it also grow
            // and rise toward the next level as the ratio rises. Here they stay put until the data
            // change after the swipe lays the stack out again.
            viewHolder.itemView.setRotation(ratio * MAX_ROTATION);
            if (mListener != null) {
                int direction = dX < 0 ? ItemTouchHelper.LEFT : dX > 0 ? ItemTouchHelper.RIGHT : 0;
                mListener.onSwiping(viewHolder, ratio, direction);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0f);
    }
}
