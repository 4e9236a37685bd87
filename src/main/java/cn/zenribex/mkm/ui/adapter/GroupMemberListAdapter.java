/*
 * Lists group members in a RecyclerView with a trailing footer that shows the member count. It
 * implements SectionIndexer by using the first character of each member's first letter as the
 * section code. Each member row is bound with a name and an avatar. The first row of each letter
 * group also gets a letter header, found by pairing getSectionForPosition with
 * getPositionForSection. Row taps go to the RecyclerOnItemClickListener, which must be set before
 * the list can be tapped.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.im.model.GroupMemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.listener.RecyclerOnItemClickListener;
import cn.zenribex.mkm.model.ITEM_TYPE;
import cn.zenribex.mkm.ui.adapter.holder.FootCountViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.FriendViewHolder;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 群成员列表
 */

public class GroupMemberListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    private Context mContext;

    private List<GroupMemberModel> mItems;
    private LayoutInflater mInflater;

    RecyclerOnItemClickListener recyclerOnItemClickListener;
    public void setRecyclerOnItemClickListener(RecyclerOnItemClickListener recyclerOnItemClickListener){
        this.recyclerOnItemClickListener = recyclerOnItemClickListener;
    }


    /**
     * The list is held, not copied; getItemCount reads its size on every call.
     */
    public GroupMemberListAdapter(Context context, List<GroupMemberModel> items) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Any view type other than the routine row gets the footer layout.
        if (i == ITEM_TYPE.RoutineItem.ordinal()) {
            return new FriendViewHolder(mInflater.inflate(R.layout.item_friend, viewGroup,false));
        } else {
            return new FootCountViewHolder(mInflater.inflate(
                    R.layout.item_foot_count, viewGroup,false));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer, one past the last member.
        if (position == getItemCount() - 1)
            return ITEM_TYPE.FootItem.ordinal();
        return ITEM_TYPE.RoutineItem.ordinal();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FriendViewHolder) {
            final FriendViewHolder friendHolder = (FriendViewHolder) holder;
            final GroupMemberModel item = mItems.get(position);
            friendHolder.tvUsername.setText(item.getShowName());
            ImageOptions imageOption =new ImageOptions.Builder()
                    .setSize(Util.dip2px(mContext,45.0F),Util.dip2px(mContext,45.0F))
                    .setUseMemCache(true)
                    .setCrop(true)
                    .setParamsBuilder(new BaseImageParams())
                    .setLoadingDrawableId(R.drawable.default_user_head)
                    .setFailureDrawableId(R.drawable.default_user_head)
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
            x.image().bind(friendHolder.ivIcon, item.getMemberModel().getAvatar(), imageOption);
            // The section is the char code of the first letter, and the header shows only at the
            // first index with that code, so rows must be sorted by letter to get one header per
            // group; for example, members A, A, B show headers at rows 0 and 2.
            final int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                friendHolder.tvFirstletter.setVisibility(View.VISIBLE);
                friendHolder.tvFirstletter.setText(item.getMemberModel().getFirstLetter());
            } else {
                friendHolder.tvFirstletter.setVisibility(View.GONE);
            }

            //单击监听
            ((FriendViewHolder) holder).ll_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Passes the holder, the member and its position, which equals its list index
                    // because the footer comes after all members.
                    recyclerOnItemClickListener.OnItemClick(holder, item,position);

                }
            });
        }
        if (holder instanceof FootCountViewHolder) {
            FootCountViewHolder footCountViewHolder = (FootCountViewHolder) holder;
            // A count of 1 means the list is empty or null, so the count text is hidden; for
            // example, 12 members give 13 items and the text 12位联系人.
            if (getItemCount() == 1) {
                footCountViewHolder.tvCount.setVisibility(View.GONE);
            } else {
                footCountViewHolder.tvCount.setVisibility(View.VISIBLE);
                footCountViewHolder.tvCount.setText((getItemCount() - 1) + "位联系人");
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra item is counted for the footer, so a null list still yields the footer alone.
        return mItems != null ? mItems.size() + 1 : 1;
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan for the first member whose first letter starts with the given char code,
        // returning -1 when none matches; getFirstLetter must be non-empty, as charAt(0) is read.
        for (int i = 0; i < mItems.size(); i++) {
            final GroupMemberModel item = mItems.get(i);
            if (item.getMemberModel().getFirstLetter().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        final GroupMemberModel item = mItems.get(position);
        return item.getMemberModel().getFirstLetter().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided; only the mapping between positions and sections is used.
        return new Object[0];
    }
}
