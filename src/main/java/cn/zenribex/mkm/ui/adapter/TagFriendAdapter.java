/*
 * Draws a tag's member editor: one cell per FriendModel, followed by two fixed cells, an add
 * button and a minus button. getItemCount always reports the list size plus two, and
 * onBindViewHolder compares the position with the list size to choose which kind of cell to draw.
 * Clicks on the two buttons and on a member's delete badge go to the TagEditListener set through
 * setOnEditTagListener. removeItem drops a member and redraws every cell, so both buttons move up
 * one place.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.im.model.FriendModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.widget.listener.TagEditListener;
import cn.zenribex.mkm.ui.adapter.holder.TagUserViewHolder;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 描述：标签内部编辑
 */

public class TagFriendAdapter extends RecyclerView.Adapter<TagUserViewHolder> {


    private LayoutInflater mInflater;
    private List<FriendModel> mItems;//数据源
    /**
     * Receives add, minus and per-member delete clicks; it is called without a null check, so it
     * must be set before any cell is clicked.
     */
    private TagEditListener tagEditListener;

    private Context mContext;

    public TagFriendAdapter(Context context, List<FriendModel> mItems) {
        this.mContext = context;
        this.mItems = mItems;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //创建ViewHolder
    @Override
    public TagUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(R.layout.item_tag_user, parent, false);
        TagUserViewHolder holder = new TagUserViewHolder(itemView);
        return holder;
    }

    public void setOnEditTagListener(TagEditListener listener) {
        this.tagEditListener = listener;
    }


    //数据的绑定
    @Override
    public void onBindViewHolder(final TagUserViewHolder holder, final int position) {
        // A count of two means the list is null or empty, so only the two buttons are shown;
        // handling this case first also keeps the code below from calling size() on a null list.
        if (getItemCount() == 2) {
            if (position == 0) {
                holder.ivHead.setImageResource(R.drawable.icon_btn_add);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagEditListener.onClickAddTag();
                    }
                });
            } else if (position == 1) {
                holder.ivHead.setImageResource(R.drawable.icon_btn_minus);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagEditListener.onClickDelTag();
                    }
                });

            }
            // Holders are recycled between member and button cells, so anything hidden here must
            // be shown again in the member branch, as tvNickname is.
            holder.ivDel.setVisibility(View.GONE);
            holder.tvNickname.setVisibility(View.GONE);
            return;
        }
        //前面是好友项，最后两项是添加和删除按钮
        if (position < mItems.size()) {
            FriendModel item = mItems.get(position);
            // A missing user_info or avatar falls back to the default head; otherwise xUtils loads
            // the avatar and shows that same default while loading and on failure.
            if (item.getUser_info() != null && item.getUser_info().getAvatar() != null) {
                ImageOptions imageOptions = new ImageOptions.Builder()
                        .setParamsBuilder(new BaseImageParams())
                        .setFailureDrawableId(R.drawable.default_user_head)
                        .setLoadingDrawableId(R.drawable.default_user_head)
                        .build();
                x.image().bind(holder.ivHead, item.getUser_info().getAvatar(), imageOptions);
            } else {
                holder.ivHead.setImageResource(R.drawable.default_user_head);
            }
            holder.tvNickname.setVisibility(View.VISIBLE);
            holder.tvNickname.setText(item.getUser_info() != null ? item.getUser_info().getMember_nickname() : null);
            // This empty listener replaces any add or minus action left on a holder recycled from
            // a button cell, so tapping a member does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The delete badge shows only for members whose is_del() returns true.
            if (item.is_del()) {
                holder.ivDel.setVisibility(View.VISIBLE);
            } else {
                holder.ivDel.setVisibility(View.GONE);
            }
            holder.ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the holder and its bound position to the listener so it can act on
                    // that member.
                    tagEditListener.onClickDelItem(holder, position);
                }
            });
        } else {
            if (position == mItems.size()) {
                holder.ivHead.setImageResource(R.drawable.icon_btn_add);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagEditListener.onClickAddTag();
                    }
                });
            } else if (position == mItems.size() + 1) {
                holder.ivHead.setImageResource(R.drawable.icon_btn_minus);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tagEditListener.onClickDelTag();
                    }
                });

            }
            holder.ivDel.setVisibility(View.GONE);
            holder.tvNickname.setVisibility(View.GONE);
        }
    }


    // 从list中移除该项
    public void removeItem(final int position) {
        // The position must lie within the list, or List.remove throws; later members shift down
        // one index, and notifyDataSetChanged then rebinds every cell, which also moves the add
        // and minus buttons.
        mItems.remove(position);
        notifyDataSetChanged();
    }

    //返回数据总数
    @Override
    public int getItemCount() {
        return mItems != null ? mItems.size() + 2 : 2;
    }

}
