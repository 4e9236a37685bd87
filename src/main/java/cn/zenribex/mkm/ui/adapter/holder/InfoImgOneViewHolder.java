/*
 * Caches six views of a list row with one image: title, the ivXiaoMing image, area, time, comment
 * count and the side image.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 资讯列表：标题 + 右侧一张图
 */
public class InfoImgOneViewHolder extends RecyclerView.ViewHolder {
    public TextView tvTitle;
    public ImageView ivXiaoMing;
    public TextView tvArea;
    public TextView tvTime;
    public TextView tv_comment_num;
    public ImageView ivImage;

    public InfoImgOneViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        ivXiaoMing = (ImageView) itemView.findViewById(R.id.iv_xiaoming);
        tvArea = (TextView) itemView.findViewById(R.id.tv_area);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tv_comment_num = (TextView) itemView.findViewById(R.id.tv_comment_num);
        // ivImage is the only field not shared with InfoImgZeroViewHolder; the other five ids are
        // the same, so both holders bind alike.
        ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
    }
}
