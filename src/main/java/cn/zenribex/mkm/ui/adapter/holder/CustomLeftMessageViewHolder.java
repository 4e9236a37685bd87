/*
 * RecyclerView holder for a left-side message row: an avatar ImageView, the sender TextView, and
 * two RelativeLayouts named leftMessage and leftPanel, all bound by ButterKnife from the item
 * view.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class CustomLeftMessageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.leftAvatar)
    public ImageView leftAvatar;
    @BindView(R.id.sender)
    public TextView sender;
    @BindView(R.id.leftMessage)
    public RelativeLayout leftMessage;
    @BindView(R.id.leftPanel)
    public RelativeLayout leftPanel;

    public CustomLeftMessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
