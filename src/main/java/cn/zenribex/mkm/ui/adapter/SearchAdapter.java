/*
 * Shows contact search results as rows with a phone number plus either the matched member's
 * nickname and avatar or, when there is no member record, the contact's own name and a default
 * head. Tapping a row that has a member record opens the friend page or the stranger page,
 * depending on a friendship lookup by username. The status view on the right is chosen by the item
 * type: type 1 leaves it blank, type 2 shows add or added depending on friendship, and every other
 * type offers an SMS invite to the contact's mobile.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.model.FriendshipInfo;
import cn.zenribex.mkm.model.PhoneContact;
import cn.zenribex.mkm.ui.adapter.holder.SearchViewHolder;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = "SearchKeyAdapter";
    /**
     * Held by reference; the positions passed to onBindViewHolder index straight into it.
     */
    private List<PhoneContact> mItems;
    private Context mContext;
    private LayoutInflater mInflater;


    public SearchAdapter(Context context, List<PhoneContact> mItems) {
        this.mItems = mItems;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchViewHolder searchViewHolder = new SearchViewHolder(mInflater.inflate(R.layout.item_search, parent, false));
        return searchViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchViewHolder searchViewHolder = (SearchViewHolder) holder;
        final PhoneContact item = mItems.get(position);
        searchViewHolder.tvPhone.setText(item.getMobile());
        if (item.getMemberModel() != null) {
            searchViewHolder.tvNickname.setText(item.getMemberModel().getMember_nickname());
            // Built anew for each bind; the default head is shown while loading and on failure.
            ImageOptions options = new ImageOptions.Builder()
                    .setParamsBuilder(new BaseImageParams())
                    .setFailureDrawableId(R.drawable.default_user_head)
                    .setLoadingDrawableId(R.drawable.default_user_head)
                    .build();
            x.image().bind(searchViewHolder.ivUserHead, item.getMemberModel().getAvatar(), options);
        } else {
            // Set explicitly so a recycled holder does not keep a previous row's avatar.
            searchViewHolder.ivUserHead.setImageResource(R.drawable.default_user_head);
            searchViewHolder.tvNickname.setText(item.getUser_name());
        }

        searchViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a member record ignore taps.
                if (item.getMemberModel() != null) {
                    //如果是好友，就展示好友详情
                    if (FriendshipInfo.getInstance().isFriend(item.getMemberModel().getMember_username())) {
                        Intent intent = new Intent(mContext, FriendActivity.class);
                        intent.putExtra(FriendActivity.IM_ID, item.getMemberModel().getMember_username());
                        mContext.startActivity(intent);
                    } else {
                        //如果不是好友，就展示陌生人详情
                        StrangerActivity.newInstance(mContext, item.getMemberModel().getMember_username());
                    }
                }
            }
        });

        // Type 1 restyles the status view and clears its text and click listener, so a recycled
        // holder keeps nothing from an earlier row.
        if (item.getType() == 1) {
            searchViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray1));
            searchViewHolder.tvStatus.setBackgroundColor(Color.WHITE);
            searchViewHolder.tvStatus.setText("");
            searchViewHolder.tvStatus.setOnClickListener(null);
        } else if (item.getType() == 2) {
            // Type 2 items must carry a member model, since it is dereferenced here without a null
            // check.
            if (!FriendshipInfo.getInstance().isFriend(item.getMemberModel().getMember_username())) {
                //如果不是朋友，就显示添加
                searchViewHolder.tvStatus.setText("添加");
                // getDrawable may return a shared drawable state, so mutate() is called before
                // setColor to keep other views that use shape_state untouched.
                GradientDrawable bg = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.shape_state).mutate();
                bg.setColor(mContext.getResources().getColor(R.color.base_color));
                searchViewHolder.tvStatus.setTextColor(Color.WHITE);
                searchViewHolder.tvStatus.setBackgroundDrawable(bg);
                searchViewHolder.tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else {
                // Already a friend: the status gets a grey background, and tapping it opens the
                // friend page with the member's username as IM_ID.
                searchViewHolder.tvStatus.setText("已添加");
                GradientDrawable bg = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.shape_state).mutate();
                bg.setColor(mContext.getResources().getColor(R.color.base_btn_color_gray));
                searchViewHolder.tvStatus.setTextColor(Color.WHITE);
                searchViewHolder.tvStatus.setBackgroundDrawable(bg);
                searchViewHolder.tvStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, FriendActivity.class);
                        intent.putExtra(FriendActivity.IM_ID, item.getMemberModel().getMember_username());
                        mContext.startActivity(intent);
                    }
                });
            }
        } else {
            // Every type other than 1 and 2 gets a yellow invite button that opens an SMS to the
            // contact's mobile containing the invite_friend_message text.
            GradientDrawable bg = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.shape_state).mutate();
            bg.setColor(mContext.getResources().getColor(R.color.base_btn_color_yellow));
            searchViewHolder.tvStatus.setTextColor(Color.WHITE);
            searchViewHolder.tvStatus.setBackgroundDrawable(bg);
            searchViewHolder.tvStatus.setText("邀请");
            searchViewHolder.tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.doSendSMSTo(mContext, item.getMobile(), mContext.getResources().getString(R.string.invite_friend_message));
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItems != null ? mItems.size() : 0;
    }
}
