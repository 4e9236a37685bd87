/*
 * Holds the avatar and nickname views of one member grid cell. The same holder also serves the add
 * and remove cells, which reuse these two views.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 群成员宫格的一项：头像 + 昵称(加号、减号也用它)
 */
public class HeadViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivHead;
    public TextView tvNickname;

    public HeadViewHolder(View itemView) {
        super(itemView);
        ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
        tvNickname = (TextView) itemView.findViewById(R.id.tv_nickname);
    }
}
