/*
 * Lists public accounts in a RecyclerView using the friend row layout, with a letter header above
 * the first account of each first letter. Each row shows the account's display name and avatar,
 * and a tap opens the public account detail page. The section methods turn a row's first letter
 * into its char code and map a missing letter to 0. onBindViewHolder compares the row's position
 * with the first position of that code to decide whether its header shows.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.GroupNicknameShowUtils;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.ui.PubNumDetail;
import cn.zenribex.mkm.ui.adapter.holder.FriendViewHolder;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PubNumAdapter extends RecyclerView.Adapter<FriendViewHolder> implements SectionIndexer {

    private Context mContext;
    private List<FriendShipModel> mItems;
    private LayoutInflater inflater;
    private ImageOptions imageOptions;

    public PubNumAdapter(Context context, List<FriendShipModel> items) {                  //构造函数
        mContext = context;
        mItems = items;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // One options object is built here and reused for every avatar: 45dp, cropped, with the
        // default head shown while loading or on failure.
        imageOptions = new ImageOptions.Builder()
                .setSize(Util.dip2px(mContext, 45),  Util.dip2px(mContext, 45))
                .setUseMemCache(true)
                .setCrop(true)
                .setParamsBuilder(new BaseImageParams())
                .setFailureDrawable(mContext.getResources().getDrawable(R.drawable.default_user_head))
                .setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.default_user_head))
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    @NonNull
    @Override
    public FriendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FriendViewHolder holder = new FriendViewHolder(inflater.inflate(R.layout.item_friend,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FriendViewHolder holder, int position) {
        final FriendShipModel item = mItems.get(position);
        holder.tvUsername.setText(item.getShowName());
        x.image().bind(holder.ivIcon, item.getInfo().getAvatar(), imageOptions);

        // Traced: rows 0 and 1 with letter "G" both have section 71, and getPositionForSection(71)
        // returns 0, so only row 0 shows "G". Rows with no letter share section 0, so only the
        // first of them shows the header.
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if(position == getPositionForSection(section)){
            holder.tvFirstletter.setVisibility(View.VISIBLE);
            holder.tvFirstletter.setText(item.getInfo().getFirstLetter());
        }else{
            holder.tvFirstletter.setVisibility(View.GONE);
        }
        //绑定item的点击事件
        holder.ll_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the detail page opens, a GroupNicknameShowUtils for this account's
                // username is given setNickNameShow(false).
                GroupNicknameShowUtils groupNicknameShowUtils = new GroupNicknameShowUtils(mContext, item.getInfo().getMember_username());
                groupNicknameShowUtils.setNickNameShow(false);
                // Opens the detail page with the account's member username and 0.
                PubNumDetail.newInstance(mContext, item.getInfo().getMember_username(), 0);

            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0:mItems.size();
    }

    //在指定的位置查找字母首次出现的位置
    @Override
    public int getPositionForSection(int sectionIndex) {
        for (int i = 0; i < mItems.size(); i++) {
            String sortStr = mItems.get(i).getInfo().getFirstLetter();
            // A null letter counts as 0, matching getSectionForPosition, so a search for section 0
            // finds the first row without a letter. A result of -1 means no row has the code.
            char firstChar = sortStr == null ? 0:sortStr.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    //获取该position位置的首字母
    @Override
    public int getSectionForPosition(int position) {
        return mItems.get(position).getInfo().getFirstLetter() !=null? mItems.get(position).getInfo().getFirstLetter().charAt(0):0;
    }

    @Override
    public Object[] getSections() {
        // No labels are offered; the section methods serve only the header logic.
        return new Object[0];
    }
}
