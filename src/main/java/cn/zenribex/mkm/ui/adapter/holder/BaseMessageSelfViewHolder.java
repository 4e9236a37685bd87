/*
 * Row holder for a message shown on the right side. The constructor looks up the avatar, text,
 * bubble and send-status views by id once, so binding code can reach them through public fields
 * without searching the view tree again.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

public class BaseMessageSelfViewHolder extends RecyclerView.ViewHolder{
    public ImageView rightAvatar;
    public TextView rightDesc;
    public RelativeLayout rightMessage;
    public ProgressBar sending;
    public ImageView sendError;
    public RelativeLayout sendStatus;

    public BaseMessageSelfViewHolder(View itemView) {
        super(itemView);
        // findViewById gives null for an id the layout lacks, which leaves that field null. The
        // cast throws only if a view of another class is found.
        rightAvatar = (ImageView)itemView.findViewById(R.id.rightAvatar);
        rightMessage = (RelativeLayout)itemView.findViewById(R.id.rightMessage);
        rightDesc = (TextView)itemView.findViewById(R.id.rightDesc);
        sending = (ProgressBar)itemView.findViewById(R.id.sending);
        sendError = (ImageView)itemView.findViewById(R.id.sendError);
        sendStatus = (RelativeLayout)itemView.findViewById(R.id.sendStatus);
    }
}
