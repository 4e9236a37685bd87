/*
 * Caches five views of one contact row: a letter header, the row container, avatar, verification
 * mark and name. The adapter can then show or hide the letter header per position.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 联系人的一项：首字母分组、头像、认证标、名字
 */
public class FriendViewHolder extends RecyclerView.ViewHolder {
    public TextView tvFirstletter;
    public LinearLayout ll_friend;
    public ImageView ivIcon;
    public ImageView ivAuth;
    public TextView tvUsername;

    public FriendViewHolder(View itemView) {
        super(itemView);
        // tvFirstletter sits apart from ll_friend, so the letter header can be hidden without
        // hiding the contact itself.
        tvFirstletter = (TextView) itemView.findViewById(R.id.tv_firstletter);
        ll_friend = (LinearLayout) itemView.findViewById(R.id.ll_friend);
        ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        ivAuth = (ImageView) itemView.findViewById(R.id.iv_auth);
        tvUsername = (TextView) itemView.findViewById(R.id.tv_username);
    }
}
