/*
 * Caches the single image view of one album cell. It is found once when the holder is built and
 * reused on every rebind.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 相册的一张图
 */
public class PhotoViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivPhoto;

    public PhotoViewHolder(View itemView) {
        super(itemView);
        ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
    }
}
