/*
 * Shows related collection entries (title and sns text) in swipeable rows, each with a delete
 * button and a drag handle. A delete tap tells the OnCollectionItemListener the entry's id and
 * then removes the row from this adapter's own data. A one-second guard, shared by all rows, turns
 * repeated taps into a toast. Touches on the drag handle report canMove and startMove to the same
 * listener, which drives the drag, and move() then reorders the data. The listener is called
 * without a null check, so setOnPostContentListener must run before any row is touched.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;

import java.util.List;

/**
 * 接收收藏点选的文章列表
 */
public class PostingCollectionListAdapter extends BaseRecyclerAdapter<RelatedCollection, PostingCollectionListAdapter.UserViewHolder> implements SwipeAdapterInterface {


    private final List<? extends RelatedCollection> relatedCollections;
    private static String TAG = PostingCollectionListAdapter.class.getName();

    private OnCollectionItemListener onCollectionItemListener;

    /**
     * Records which rows' SwipeLayouts are open; it is built with this adapter as its
     * SwipeAdapterInterface so it can look up the swipe layout id through
     * getSwipeLayoutResourceId.
     */
    public SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);

    public void setOnPostContentListener(OnCollectionItemListener onCollectionItemListener) {
        this.onCollectionItemListener = onCollectionItemListener;
    }


    /**
     * Time of the last accepted delete, shared by every row: after an accepted delete at 5000 ms,
     * a tap at 5800 ms (800 elapsed, not over 1000) only shows the toast, while one at 6100 ms
     * deletes; rejected taps do not update it.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000L;

    public PostingCollectionListAdapter(Context context, List<? extends RelatedCollection> users) {
        super(context, users);
        this.relatedCollections = users;
    }

    /**
     * 拖动排序：移动一行并通知移动
     */
    public void move(int fromPos, int toPos) {
        // Any index outside 0..getItemCount()-1 makes the call a silent no-op; with 3 items,
        // move(2, 3) does nothing.
        if (fromPos < 0 || toPos < 0 || fromPos >= getItemCount() || toPos >= getItemCount()) {
            return;
        }
        // The item is removed first, so toPos indexes the shortened list: [A,B,C] with move(0,2)
        // becomes [B,C] and then [B,C,A]; getData() must be a mutable list.
        getData().add(toPos, getData().remove(fromPos));
        notifyItemMoved(fromPos, toPos);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(inflate(R.layout.item_posting_collection_list, parent));
    }

    @Override
    public void onBindViewHolder(final UserViewHolder viewHolder, final int position) {
        final RelatedCollection item = getItem(position);
        viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        viewHolder.swipeLayout.setOnDoubleClickListener(new SwipeLayout.DoubleClickListener() {
            @Override
            public void onDoubleClick(SwipeLayout layout, boolean surface) {
            }
        });

        viewHolder.tvTitle.setText(item.getTitle());
        viewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long currentClickTime = System.currentTimeMillis();
                long elapsedTime = currentClickTime - mLastClickTime;
                if (elapsedTime > TIME_INTERVAL) {
                    // The listener is told the model id before the local row goes away; the local
                    // removal does not wait for any result from it.
                    onCollectionItemListener.deleteItem(item.getId());
                    // Drops the row's layout from the swipe manager's open set before the row is
                    // removed, so the manager keeps no entry for a view that no longer shows this
                    // item.
                    mItemManger.removeShownLayouts(viewHolder.swipeLayout);
                    // The row's current position is read at click time, so rows moved since this
                    // bind are removed correctly.
                    int currentPosition = viewHolder.getAdapterPosition();
                    remove(currentPosition);
                    notifyItemRemoved(currentPosition);
                    // Rebinds the rows after the removed one so their click and touch listeners,
                    // and the manager's bind(position) calls, pick up the shifted positions.
                    notifyItemRangeChanged(currentPosition, getData().size());
                    mItemManger.closeAllItems();
                    mLastClickTime = currentClickTime;
                } else {
                    Toast.makeText(getContext(), "不要重复点击", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Down clears the move flag and move starts a drag for this holder; returning false lets
        // the event keep reaching the view's other handlers.
        viewHolder.ibMove.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onCollectionItemListener.canMove(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onCollectionItemListener.startMove(viewHolder);
                    onCollectionItemListener.canMove(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
                default:
                    break;
            }
            return false;
        });

        // getRootView() is the top view of the window, so this one listener is shared by every
        // row, and each bind replaces it with one tied to the holder bound most recently.
        viewHolder.ibMove.getRootView().setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onCollectionItemListener.canMove(false);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onCollectionItemListener.startMove(viewHolder);
                    onCollectionItemListener.canMove(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
                default:
                    break;
            }
            return false;
        });

        viewHolder.tvSns.setText(item.getSns());

        // Binding by position lets the swipe manager restore each row's open or closed state when
        // a recycled view is reused.
        mItemManger.bind(viewHolder.itemView, position);

    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position uses the same id, which matches the SwipeLayout the view holder finds by
        // R.id.swipe.
        return R.id.swipe;
    }

    @Override
    public void notifyDatasetChanged() {

    }


    public class UserViewHolder extends BaseViewHolder {
        TextView tvTitle;
        TextView tvSns;
        SwipeLayout swipeLayout;
        TextView buttonDelete;
        ImageView ibMove;
        public ConstraintLayout constraintLayout;

        public UserViewHolder(View v) {
            super(v);
            tvTitle = v.findViewById(R.id.tv_title);
            tvSns = v.findViewById(R.id.tv_sns);
            swipeLayout = v.findViewById(R.id.swipe);
            buttonDelete = v.findViewById(R.id.delete);
            constraintLayout = v.findViewById(R.id.container);
            ibMove = v.findViewById(R.id.ib_move);
        }
    }


    /**
     * deleteItem receives the RelatedCollection id, startMove receives the holder to drag, and
     * canMove(false/true) is sent on touch down and touch move.
     */
    public interface OnCollectionItemListener {
        void deleteItem(int id);

        void startMove(RecyclerView.ViewHolder holder);

        void canMove(boolean flag);

    }


}
