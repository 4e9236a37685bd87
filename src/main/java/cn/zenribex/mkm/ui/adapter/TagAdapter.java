/*
 * Shows a list of TagModel rows in a RecyclerView, one item_tag layout per tag with the tag's name
 * as its text. The adapter keeps the very list passed to its constructor, so later changes to that
 * list appear only after a notify call. A click on a row goes to the listener set through
 * setRecyclerOnItemClickListener, along with the holder, the tag and the position it was bound at.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.listener.RecyclerOnItemClickListener;
import cn.zenribex.mkm.model.TagModel;
import cn.zenribex.mkm.ui.adapter.holder.TagViewHolder;

import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagViewHolder> {


    private Context mContext;
    private LayoutInflater inflater;
    private List<TagModel> mItems;//数据源
    private RecyclerOnItemClickListener recyclerOnItemClickListener;

    public void setRecyclerOnItemClickListener(RecyclerOnItemClickListener l) {
        this.recyclerOnItemClickListener = l;
    }

    public TagAdapter(Context context, List<TagModel> mItems) {
        this.mContext = context;
        this.mItems = mItems;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //创建ViewHolder
    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_tag, parent, false);
        TagViewHolder holder = new TagViewHolder(itemView);
        return holder;
    }


    //数据的绑定
    @Override
    public void onBindViewHolder(final TagViewHolder holder, final int position) {
        final TagModel item = mItems.get(position);
        holder.tvTag.setText(item.getTag_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so it must be set before any row
                // can be clicked.
                recyclerOnItemClickListener.OnItemClick(holder, item, position);
            }
        });
    }


    //返回数据总数
    @Override
    public int getItemCount() {
        // A null list counts as empty and gives zero rows.
        return mItems == null ? 0 : mItems.size();
    }


}
