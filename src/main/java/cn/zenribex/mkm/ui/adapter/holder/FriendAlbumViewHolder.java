/*
 * Holds one photo thumbnail view, found by id once, for a grid or strip of album pictures.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 好友资料页的相册缩略图
 */
public class FriendAlbumViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivPhoto;

    public FriendAlbumViewHolder(View itemView) {
        super(itemView);
        ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
    }
}
