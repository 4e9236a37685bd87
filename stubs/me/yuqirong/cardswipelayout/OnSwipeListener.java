// Stand-in for CardSwipeLayout (me.yuqirong.cardswipelayout), which no registry serves: told while the
// top card is dragged (ratio -1..1, direction ItemTouchHelper.LEFT or RIGHT, 0 at rest), when it has
// been swiped away (with the data item it showed), and when no card is left.
package me.yuqirong.cardswipelayout;

import androidx.recyclerview.widget.RecyclerView;

public interface OnSwipeListener<T> {
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    void onSwipedClear();
}
