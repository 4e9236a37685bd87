/*
 * Holds the head image, delete mark and nickname of one tag-member grid cell. All three are found
 * once in the constructor; an id missing from the layout leaves its field null.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 标签成员宫格：头像、昵称、删除标(加号、减号也用它)
 */
public class TagUserViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivHead;
    public ImageView ivDel;
    public TextView tvNickname;

    public TagUserViewHolder(View itemView) {
        super(itemView);
        ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
        ivDel = (ImageView) itemView.findViewById(R.id.iv_del);
        tvNickname = (TextView) itemView.findViewById(R.id.tv_nickname);
    }
}
