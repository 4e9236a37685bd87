/*
 * Lists phone contacts in a RecyclerView under first-letter headers, each with a status badge
 * whose look and action follow the contact's type. onBindViewHolder fills name and description,
 * then asks getSectionForPosition for the row's letter code and getPositionForSection for the
 * first row with that code; only that row shows the letter header. Type 2 rows show a gray added
 * badge and open the friend page. Type 3 rows show an add badge and open the stranger page on row
 * tap. Every other type shows a yellow invite badge that sends an SMS invite.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.model.FriendManagerModel;
import cn.zenribex.mkm.ui.adapter.holder.PhoneContactViewHolder;
import cn.zenribex.mkm.ui.im.friend.FriendActivity;
import cn.zenribex.mkm.ui.im.friend.StrangerActivity;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PhoneContactAdapter extends RecyclerView.Adapter<PhoneContactViewHolder> implements SectionIndexer {

    private LayoutInflater mInflater;
    private Context mContext;
    private List<FriendManagerModel> mItems;

    public PhoneContactAdapter(Context context, List<FriendManagerModel> items) {                  //构造函数
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mItems = items;
    }

    @NonNull
    @Override
    public PhoneContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhoneContactViewHolder(mInflater.inflate(R.layout.item_phone_contact,parent,false));
    }

    //该方法为绑定 View 与 对应的 item-View 数据,此处是通过PhoneContactViewHolder来操作数据
    @Override
    public void onBindViewHolder(@NonNull PhoneContactViewHolder holder, int position) {
        FriendManagerModel item = mItems.get(position);
        holder.name.setText(item.getName());
        holder.description.setText(item.getDesc());
        // Traced: a row whose letter is "B" has section 66; if the first "B" row is at index 4,
        // only position 4 shows the header. Headers therefore group correctly only when rows with
        // the same letter sit next to each other.
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if(position == getPositionForSection(section)){
            holder.tvFirstletter.setVisibility(View.VISIBLE);
            holder.tvFirstletter.setText(item.getFirstLetter());
        }else{
            holder.tvFirstletter.setVisibility(View.GONE);
        }

        // Options are rebuilt on every bind; loading and failure both show the default head.
        ImageOptions options = new ImageOptions.Builder()
                .setParamsBuilder(new BaseImageParams())
                .setFailureDrawableId(R.drawable.default_user_head)
                .setLoadingDrawableId(R.drawable.default_user_head)
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .build();
        x.image().bind(holder.avatar, item.getAvatar(), options);
        Resources res = mContext.getResources();
        // Every branch sets the badge text, colors and click listeners, because a recycled holder
        // keeps whatever an earlier bind left on it.
        switch (item.getType()){
            case 2:                 //已添加
                holder.status.setTextColor(res.getColor(R.color.text_gray1));
                holder.status.setBackgroundColor(Color.WHITE);
                holder.status.setText("已添加");
                // mutate gives this row its own copy of the shape drawable, so setting its color
                // does not recolor the same shape drawn elsewhere.
                GradientDrawable colorDrawable = (GradientDrawable) res.getDrawable(R.drawable.shape_state).mutate();
                colorDrawable.setColor(res.getColor(R.color.base_btn_color_gray));
                holder.status.setTextColor(Color.WHITE);
                holder.status.setBackgroundDrawable(colorDrawable);
                // Both the row and the badge open FriendActivity by member username.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FriendActivity.newInstance(mContext, item.getMember_username());
                    }
                });
                holder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FriendActivity.newInstance(mContext, item.getMember_username());
                    }
                });
                break;
            case 3:                                 //未添加-可添加
                holder.status.setTextColor(res.getColor(R.color.text_gray1));
                holder.status.setBackgroundColor(Color.WHITE);
                holder.status.setText("添加");
                GradientDrawable   colorDrawable3 = (GradientDrawable) res.getDrawable(R.drawable.shape_state).mutate();
                colorDrawable3.setColor(res.getColor(R.color.base_color));
                holder.status.setTextColor(Color.WHITE);
                holder.status.setBackgroundDrawable(colorDrawable3);
                holder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                // A row tap opens StrangerActivity by member username.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StrangerActivity.newInstance(mContext, item.getMember_username());

                    }
                });
                break;
            // This case clears the item click listener, so a recycled row drops whatever row
            // click it had from its earlier binding.
            default:                                 //未添加-可邀请
                holder.itemView.setOnClickListener(null);
                GradientDrawable  colorDrawable2 = (GradientDrawable) res.getDrawable(R.drawable.shape_state).mutate();
                colorDrawable2.setColor(res.getColor(R.color.base_btn_color_yellow));
                holder.status.setTextColor(Color.WHITE);
                holder.status.setBackgroundDrawable(colorDrawable2);
                holder.status.setText("邀请");
                holder.status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The SMS goes to the contact's description, which this row also shows as
                        // its second line, with the invite message taken from string resources.
                        Util.doSendSMSTo(mContext, item.getDesc(),  mContext.getResources().getString(R.string.invite_friend_message));
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return mItems == null ? 0:mItems.size();
    }

    //在指定的位置查找字母首次出现的位置
    @Override
    public int getPositionForSection(int sectionIndex) {
        // Linear scan that compares each item's first char to sectionIndex as an int. It returns
        // the first match, or -1 when no item has that letter.
        for (int i = 0; i < mItems.size(); i++) {
            String sortStr = mItems.get(i).getFirstLetter();
            char firstChar = sortStr.charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }
        return -1;
    }

    //获取该position字母的ASCII码,//获取该position位置的首字母
    @Override
    public int getSectionForPosition(int position) {
        // The section code is the char value of the first letter, for example 65 for "A".
        return mItems.get(position).getFirstLetter().charAt(0);
    }

    @Override
    public Object[] getSections() {
        // No section labels are offered; the section lookups only serve the header logic in
        // onBindViewHolder.
        return new Object[0];
    }
}
