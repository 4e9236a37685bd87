/*
 * Holds the avatar, name and status views of one friend request row. They are found once by id, so
 * the adapter sets each request's picture, name and current state directly.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 好友申请的一项：头像、名字、状态
 */
public class FriendManagerViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivAvatar;
    public TextView tvName;
    public TextView tvStatus;

    public FriendManagerViewHolder(View itemView) {
        super(itemView);
        ivAvatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
    }
}
