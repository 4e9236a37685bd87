/*
 * Caches the header row's five entry containers and one count text. The adapter can then attach
 * actions and update the count without searching the view again.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 通讯录头部：新的朋友(带未读数)、群聊、公众号、黄页、标签
 */
public class FriendHeadViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout llNewFriend;
    public TextView tvFriendShipNum;
    public LinearLayout llPubGroup;
    public LinearLayout llPubNum;
    public LinearLayout llYellowPage;
    public LinearLayout llTag;

    public FriendHeadViewHolder(View itemView) {
        super(itemView);
        llNewFriend = (LinearLayout) itemView.findViewById(R.id.ll_new_friend);
        // tvFriendShipNum is the only text field; the other five fields are LinearLayout
        // containers, so each lookup casts to LinearLayout.
        tvFriendShipNum = (TextView) itemView.findViewById(R.id.tv_friend_ship_num);
        llPubGroup = (LinearLayout) itemView.findViewById(R.id.ll_pub_group);
        llPubNum = (LinearLayout) itemView.findViewById(R.id.ll_pub_num);
        llYellowPage = (LinearLayout) itemView.findViewById(R.id.ll_yellow_page);
        llTag = (LinearLayout) itemView.findViewById(R.id.ll_tag);
    }
}
