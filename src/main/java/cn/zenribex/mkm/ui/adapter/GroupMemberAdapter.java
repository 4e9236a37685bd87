/*
 * Shows a group's members as avatar cells followed by action cells: an add cell is always present,
 * and a remove cell's slot exists while functionNum is 2 but is visible only when isGroupOwner is
 * true. getItemCount adds functionNum slots to the member count and caps the total at 35.
 * onBindViewHolder uses that same count to decide whether a position is a member cell or an action
 * cell. setIsGroupOwner switches the slot count and redraws the list. Every tap is forwarded to
 * the GroupMemberListener, so it must be set before the list can be tapped.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.im.model.GroupMemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.widget.listener.GroupMemberListener;
import cn.zenribex.mkm.ui.adapter.holder.HeadViewHolder;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 群员列表适配器
 */
public class GroupMemberAdapter extends BaseRecyclerAdapter<GroupMemberModel, HeadViewHolder> {

    private static String TAG = "GroupMemberAdapter";
    /**
     * These defaults give two action slots with the remove cell hidden, until setIsGroupOwner is
     * called.
     */
    private boolean isGroupOwner = false;
    private int functionNum =2;

    private GroupMemberListener groupMemberListener;

    public GroupMemberAdapter(Context context, List<GroupMemberModel> list) {
        super(context, list);
    }

    /**
     * Owners get add and remove cells (2 slots), others only add (1 slot); notifyDataSetChanged is
     * needed because getItemCount and every cell's role depend on functionNum.
     */
    public void setIsGroupOwner(boolean isGroupOwner) {
        this.isGroupOwner = isGroupOwner;
        if (isGroupOwner) {
            functionNum = 2;
        } else {
            functionNum = 1;
        }
        notifyDataSetChanged();
    }

    @Override
    public HeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeadViewHolder(inflate(R.layout.item_head, parent));
    }

    //加一个加号,如果是群主就加两个,一个加号一起减号
    @Override
    public void onBindViewHolder(HeadViewHolder holder, final int position) {
        // The count equals functionNum only when there are no members, since the cap of 35 is
        // above 2; the action cells then sit at positions 0 and 1.
        if (getItemCount()==functionNum){//成员列表为空,只显示功能按钮
            if (position==0) {//如果是第一个,则显示加号
                holder.ivHead.setImageResource(R.drawable.icon_btn_add);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        groupMemberListener.onClickAddTag();
                    }
                });
                holder.tvNickname.setVisibility(View.GONE);
            }else if (functionNum==2&&position==1){//是群主的话,显示减号
                holder.ivHead.setImageResource(R.drawable.icon_btn_minus);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        groupMemberListener.onClickDelTag();
                    }
                });
                holder.tvNickname.setVisibility(View.GONE);
                // Hiding the itemView keeps the slot but draws nothing, as in the default state
                // where functionNum is 2 but isGroupOwner is false.
                if (isGroupOwner){
                    holder.itemView.setVisibility(View.VISIBLE);
                }else {
                    holder.itemView.setVisibility(View.GONE);
                }
            }

        }else if (position < getItemCount()-functionNum){//中间的正常显示
            // Visibility is reset here because a recycled holder may have been a hidden remove
            // cell or may have had its nickname hidden.
            holder.itemView.setVisibility(View.VISIBLE);
            holder.tvNickname.setVisibility(View.VISIBLE);
            GroupMemberModel item = getItem(position);
            // The default head serves as both loading and failure image, center-cropped, with
            // memory caching on.
            ImageOptions imageOption =new ImageOptions.Builder()
                    .setFailureDrawableId(R.drawable.default_user_head)
                    .setLoadingDrawableId(R.drawable.default_user_head)
                    .setCrop(true)
                    .setUseMemCache(true)
                    .setParamsBuilder(new BaseImageParams())
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            holder.tvNickname.setText(item.getShowName());
            String avatar = item.getMemberModel().getAvatar();
            x.image().bind(holder.ivHead, avatar, imageOption);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Member cells start at position 0, so the adapter position is also the
                    // member's index in the list.
                    groupMemberListener.onShowFrined(position);
                }
            });
        }else {//末尾显示加号,群主再显示减号

            // Add comes right after the last shown member; remove, when present, takes the final
            // position.
            if (position==getItemCount()-functionNum){
                holder.ivHead.setImageResource(R.drawable.icon_btn_add);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        groupMemberListener.onClickAddTag();
                    }
                });
                holder.tvNickname.setVisibility(View.GONE);
            }else if (functionNum==2&&position==getItemCount()-1){
                holder.ivHead.setImageResource(R.drawable.icon_btn_minus);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        groupMemberListener.onClickDelTag();
                    }
                });
                holder.tvNickname.setVisibility(View.GONE);
                if (isGroupOwner){
                    holder.itemView.setVisibility(View.VISIBLE);
                }else {
                    holder.itemView.setVisibility(View.GONE);
                }
            }
        }



    }


    public void setGroupMemberListener(GroupMemberListener groupMemberListener) {
        this.groupMemberListener = groupMemberListener;
    }
    @Override
    public int getItemCount() {
        //1.先获取列表的总个数
        int size ;
        // An empty member list yields only the action slots.
        if (super.getItemCount()==0){
            size = functionNum;
        }else{
            size = super.getItemCount()+functionNum;
        }
        //2. 最多显示35个
        if (size>35){
            return 35;
        }
        return size;
    }

}
