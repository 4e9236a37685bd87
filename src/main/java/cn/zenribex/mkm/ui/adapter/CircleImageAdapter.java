/*
 * Shows a list of image URLs followed by one extra cell with an add icon. getItemCount reports one
 * more cell than there are URLs, or a single cell when the list is null. onBindViewHolder uses
 * that count to choose between loading a URL through xUtils and showing the add icon. Every cell,
 * add cell included, reports taps to the listener from setRecyclerOnItemClickListener, so that
 * listener has to be set before the first tap.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.listener.RecyclerOnItemClickListener;
import cn.zenribex.mkm.ui.adapter.holder.CircleImageViewHolder;

import java.util.List;

import org.xutils.x;

public class CircleImageAdapter extends RecyclerView.Adapter<CircleImageViewHolder> {
    private Context mContext;
    private List<String> mItems;
    /**
     * Receives taps from both image cells and the add cell, always with null as the second
     * argument.
     */
    private RecyclerOnItemClickListener onItemClickListener;
    private LayoutInflater inflater;

    public CircleImageAdapter(Context context, List<String> items) {
        this.mContext = context;
        this.mItems = items;
        // The inflater is fetched once here and reused by every onCreateViewHolder call.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setRecyclerOnItemClickListener(RecyclerOnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public CircleImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.item_circle_image, parent, false);

        return new CircleImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CircleImageViewHolder holder, final int position) {

        // Positions past the last URL are the trailing add cell; with a null list the single cell
        // that getItemCount reports is the add cell.
        if (mItems != null && position < mItems.size()) {
            String item = mItems.get(position);
            x.image().bind(holder.ivCircleImg, item);
        }else{
            holder.ivCircleImg.setImageResource(R.drawable.icon_btn_add);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time. With three URLs the add cell reports
                // position 3, equal to the list size, which is how a listener can tell it apart
                // from an image.
                onItemClickListener.OnItemClick(holder, null, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 3 URLs give 4 cells: positions 0 to 2 are images and position 3 is the add
        // cell.
        return (null != mItems ? mItems.size() + 1 : 1);
    }

}
