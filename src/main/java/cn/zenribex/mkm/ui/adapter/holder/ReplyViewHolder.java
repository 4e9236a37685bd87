/*
 * Holds one reply row's views for a RecyclerView: a head image, an auth image and the comment
 * text, each bound by id through ButterKnife in the constructor.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class ReplyViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_reply_head)
    public ImageView ivReplyHead;
    @BindView(R.id.iv_auth)
    public ImageView ivAuth;
    @BindView(R.id.tv_comment)
    public TextView tvComment;

    public ReplyViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
