/*
 * Caches eight views of one comment row: author avatar and name, text, time, a delete label and a
 * like area.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 资讯评论的一项
 */
public class InfoCommentViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivCommentUserHead;
    public TextView tvCommentUsername;
    public TextView tvCommentContent;
    public TextView tvCommentTime;
    /**
     * tvCommentDel is a separate view, so the adapter can show delete only on some comments.
     */
    public TextView tvCommentDel;
    /**
     * The like container, its icon and its count are separate fields. This lets the adapter set
     * the like count and icon on their own.
     */
    public LinearLayout llCommentFavor;
    public ImageView ivCommentFavor;
    public TextView tvCommentFavorNum;

    public InfoCommentViewHolder(View itemView) {
        super(itemView);
        ivCommentUserHead = (ImageView) itemView.findViewById(R.id.iv_comment_user_head);
        tvCommentUsername = (TextView) itemView.findViewById(R.id.tv_comment_username);
        tvCommentContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
        tvCommentTime = (TextView) itemView.findViewById(R.id.tv_comment_time);
        tvCommentDel = (TextView) itemView.findViewById(R.id.tv_comment_del);
        llCommentFavor = (LinearLayout) itemView.findViewById(R.id.ll_comment_favor);
        ivCommentFavor = (ImageView) itemView.findViewById(R.id.iv_comment_favor);
        tvCommentFavorNum = (TextView) itemView.findViewById(R.id.tv_comment_favor_num);
    }
}
