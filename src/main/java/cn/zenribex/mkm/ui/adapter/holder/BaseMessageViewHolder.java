/*
 * Row holder for a message shown on the left side. The constructor finds the avatar, sender name,
 * panel and bubble views by id and keeps them in public fields.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

public class BaseMessageViewHolder extends RecyclerView.ViewHolder{
    public RelativeLayout leftMessage;
    public RelativeLayout leftPanel;
    public TextView sender;
    public ImageView leftAvatar;

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
        // If the item layout lacks one of these ids, its field is left null.
        leftAvatar = (ImageView)itemView.findViewById(R.id.leftAvatar);
        sender = (TextView)itemView.findViewById(R.id.sender);
        leftPanel = (RelativeLayout)itemView.findViewById(R.id.leftPanel);
        leftMessage = (RelativeLayout)itemView.findViewById(R.id.leftMessage);
    }
}
