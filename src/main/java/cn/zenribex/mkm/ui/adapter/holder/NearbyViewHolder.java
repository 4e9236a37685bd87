/*
 * Holds the avatar, nickname, distance and signature views of one nearby-user row. It extends
 * RecyclerView.ViewHolder directly rather than a message base holder. The four views are found
 * once in the constructor so binding does not search the item view again.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 附近的人：头像、昵称、距离、签名
 */
public class NearbyViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivUserHead;
    public TextView tvNickname;
    public TextView tvDistance;
    public TextView tvSignature;

    public NearbyViewHolder(View itemView) {
        super(itemView);
        ivUserHead = (ImageView) itemView.findViewById(R.id.iv_user_head);
        tvNickname = (TextView) itemView.findViewById(R.id.tv_nickname);
        tvDistance = (TextView) itemView.findViewById(R.id.tv_distance);
        tvSignature = (TextView) itemView.findViewById(R.id.tv_signature);
    }
}
