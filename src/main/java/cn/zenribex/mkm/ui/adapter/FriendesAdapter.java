/*
 * Builds the contacts screen as one RecyclerView. A header row links to group chats, public
 * accounts, yellow pages, tags and new friends, and shows a badge with the pending friendship
 * count. Below it is one row per FriendShipModel, and a footer shows the contact count. Adapter
 * positions 1 to n map to mItems indexes 0 to n-1. Sections are keyed by the character code of
 * each item's first letter. A friend row shows its letter heading only when it is the first index
 * carrying that letter, so each letter's rows need to sit together in mItems.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.StatUtils;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.listener.RecyclerOnItemClickListener;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.ITEM_TYPE;
import cn.zenribex.mkm.ui.PubNumList;
import cn.zenribex.mkm.ui.TagList;
import cn.zenribex.mkm.ui.YellowPagesType;
import cn.zenribex.mkm.ui.adapter.holder.FootCountViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.FriendHeadViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.FriendViewHolder;
import cn.zenribex.mkm.ui.im.friend.FriendShipListActivity;
import cn.zenribex.mkm.ui.im.group.GroupListActivity;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class FriendesAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    private final String TAG = FriendesAdapter.class.getSimpleName();

    private Context mContext;
    private LayoutInflater inflater;
    private List<FriendShipModel> mItems;

    /**
     * Must be set before any friend row is clicked, because the row click handler calls it
     * directly.
     */
    private RecyclerOnItemClickListener recyclerOnItemClickListener;

    public void setRecyclerOnItemClickListener(RecyclerOnItemClickListener listener) {
        this.recyclerOnItemClickListener = listener;
    }

    public FriendesAdapter(Context context, List<FriendShipModel> items) {
        mContext = context;
        mItems = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view types come from the ITEM_TYPE ordinals returned by getItemViewType: header at
        // the first position, footer at the last, friend rows in between.
        if (viewType == ITEM_TYPE.HeaderItem.ordinal()) {
            return new FriendHeadViewHolder(inflater.inflate(R.layout.item_friend_head, parent,
                    false));
        } else if (viewType == ITEM_TYPE.FootItem.ordinal()) {
            return new FootCountViewHolder(inflater.inflate(R.layout.item_foot_count, parent,
                    false));
        } else {
            return new FriendViewHolder(inflater.inflate(R.layout.item_friend, parent,false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FriendHeadViewHolder) //head的holder类型
        {
            FriendHeadViewHolder mHolder = (FriendHeadViewHolder) holder;
            // The badge is hidden when there are no pending friendship requests.
            mHolder.tvFriendShipNum.setVisibility(GlobalData.Friend_Ship_Num == 0 ? View.GONE : View.VISIBLE);
            // A one-digit count gets the point1 background and a count of 10 or more gets point2;
            // for example, 9 uses point1 and 12 uses point2.
            if (GlobalData.Friend_Ship_Num < 10) {
                mHolder.tvFriendShipNum.setBackgroundResource(R.drawable.point1);
            } else {
                mHolder.tvFriendShipNum.setBackgroundResource(R.drawable.point2);
            }
            // Appending "" turns the count into a String, because TextView.setText(int) would
            // treat the number as a resource id.
            mHolder.tvFriendShipNum.setText(GlobalData.Friend_Ship_Num + "");
            // Each header entry records a click statistic under its label and then starts the
            // matching activity.
            mHolder.llPubGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatUtils.statButtonCLick(mContext, "群聊");
                    Intent intent = new Intent(mContext, GroupListActivity.class);
                    // The group list is opened with the "type" extra set to "Private".
                    intent.putExtra("type", "Private");
                    mContext.startActivity(intent);
                }
            });
            mHolder.llPubNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatUtils.statButtonCLick(mContext, "公众号");
                    Intent intent = new Intent(mContext, PubNumList.class);
                    mContext.startActivity(intent);
                }
            });
            mHolder.llYellowPage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatUtils.statButtonCLick(mContext, "黄页");
                    Intent intent = new Intent(mContext, YellowPagesType.class);
                    mContext.startActivity(intent);
                }
            });
            mHolder.llTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatUtils.statButtonCLick(mContext, "标签");
                    Intent intent = new Intent(mContext, TagList.class);
                    mContext.startActivity(intent);
                }
            });
            mHolder.llNewFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatUtils.statButtonCLick(mContext, "新的朋友");
                    Intent intent = new Intent(mContext, FriendShipListActivity.class);
                    mContext.startActivity(intent);
                }
            });

        }
        if (holder instanceof FriendViewHolder) {
            final FriendViewHolder mHolder = (FriendViewHolder) holder;
            // Minus one skips the header row.
            final FriendShipModel item = mItems.get(position - 1);
            // A non-empty remark takes precedence over the member's nickname.
            if(item.getRemark()!=null&&item.getRemark().length()>0)
            {
                mHolder.tvUsername.setText(item.getRemark());
            }else
            {
                mHolder.tvUsername.setText(item.getInfo().getMember_nickname());
            }
            // Avatars are requested at 45dp square with the memory cache on, and the default head
            // is shown while loading and on failure.
            final ImageOptions options = new ImageOptions.Builder()
                    .setSize(Util.dip2px(mContext, 45), Util.dip2px(mContext, 45))
                    .setUseMemCache(true)
                    .setCrop(true)
                    .setParamsBuilder(new BaseImageParams())
                    .setFailureDrawable(mContext.getResources().getDrawable(R.drawable.default_user_head))
                    .setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.default_user_head))
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            x.image().bind(mHolder.ivIcon, item.getInfo().getAvatar(), options);

            // Shows the letter heading only on the first row of its letter group. For example,
            // with first letters A, A, B: index 0 has section 65, which first occurs at 0, so it
            // is shown; index 1 also maps to 0, so it is hidden; index 2 has section 66, which
            // first occurs at 2, so it is shown.
            int section = getSectionForPosition(position - 1);
            if ((position - 1) == getPositionForSection(section)) {
                mHolder.tvFirstletter.setVisibility(View.VISIBLE);
                mHolder.tvFirstletter.setText(item.getInfo().getFirstLetter());
            } else {
                mHolder.tvFirstletter.setVisibility(View.GONE);
            }


            // The badge appears only when identification_status equals "1". An identification_type
            // of "1" selects the personal icon; any other value selects the company icon.
            if (item.getInfo().getIdentification_status() != null && item.getInfo().getIdentification_status().equals("1")) {
                mHolder.ivAuth.setVisibility(View.VISIBLE);
                if (item.getInfo().getIdentification_type().equals("1"))
                    mHolder.ivAuth.setImageResource(R.drawable.ic_personal_is_auth);
                else
                    mHolder.ivAuth.setImageResource(R.drawable.ic_commpany_is_auth);

            } else {
                mHolder.ivAuth.setVisibility(View.GONE);
            }


            mHolder.ll_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the list index (adapter position minus one) captured when the row was
                    // bound.
                    recyclerOnItemClickListener.OnItemClick(mHolder, item, position - 1);
                }
            });
        }
        if (holder instanceof FootCountViewHolder) //foot的holder类型
        {
            FootCountViewHolder mHolder = (FootCountViewHolder) holder;
            // A count of 2 means the list has no friends, only the header and footer, so the count
            // text is hidden.
            if (getItemCount() == 2) {
                mHolder.tvCount.setVisibility(View.GONE);
            } else {
                mHolder.tvCount.setVisibility(View.VISIBLE);
                // Starred friends are halved with integer division before subtracting. For
                // example, 10 friends give a count of 12, and 4 starred give 12 - 2 - 2 = 8
                // contacts; with 3 starred, 3/2 is 1.
                mHolder.tvCount.setText(getItemCount() - 2-getStarFriendsSize()/2 + "位联系人");
            }

        }
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the count is 2, so position 0 is the header and position 1 is the
        // footer.
        if (position == 0)
            return ITEM_TYPE.HeaderItem.ordinal();
        else if (position == getItemCount() - 1)
            return ITEM_TYPE.FootItem.ordinal();
        else
            return ITEM_TYPE.RoutineItem.ordinal();
    }


    @Override
    public int getItemCount() {
        // The extra 2 counts the header and footer rows.
        return mItems != null ? mItems.size() + 2 : 2;
    }

    @Override
    public Object[] getSections() {
        // No section array is provided; elsewhere in this adapter a section is a first-letter
        // character code, not an index into this array.
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan for the first index whose first letter's character code equals sectionIndex;
        // returns -1 when none matches. charAt(0) throws on an empty first letter.
        for (int i = 0; i < mItems.size(); i++) {
            String sortStr = mItems.get(i).getInfo().getFirstLetter();
            char firstChar = sortStr.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public int getSectionForPosition(int position) {
        // Here position is an index into mItems, not an adapter position; the result is the
        // character code of that item's first letter.
        return mItems.get(position).getInfo().getFirstLetter().charAt(0);
    }

    /**
     * Counts items whose is_star equals 1; a null or empty list gives 0.
     */
    public int getStarFriendsSize() {
        if (mItems != null && mItems.size() > 0) {
            int i =0;
            for (FriendShipModel friendShipModel : mItems) {
                if (friendShipModel.getIs_star() == 1)
                    i++;
            }
            return i;
        }
        return  0;
    }

}
