/*
 * Holds one like-list cell: an avatar, a verification mark and a count text. The same cell type
 * can show either a person or the total number.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 朋友圈点赞人头像(最后一格显示总数)
 */
public class LoveViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivLoveHead;
    public ImageView ivAuth;
    public TextView tvLoveCount;

    public LoveViewHolder(View itemView) {
        super(itemView);
        ivLoveHead = (ImageView) itemView.findViewById(R.id.iv_love_head);
        ivAuth = (ImageView) itemView.findViewById(R.id.iv_auth);
        tvLoveCount = (TextView) itemView.findViewById(R.id.tv_love_count);
    }
}
