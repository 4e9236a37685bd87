/*
 * Caches the five views of one phone-contact row: the first-letter header, avatar, name,
 * description and status. They are looked up once when the holder is created. Because the letter
 * header is a field of every row, binding code decides per row whether it shows. A missing id
 * leaves its field null.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 手机通讯录的一项：首字母、头像、名字、说明、状态按钮
 */
public class PhoneContactViewHolder extends RecyclerView.ViewHolder {
    public TextView tvFirstletter;
    public ImageView avatar;
    public TextView name;
    public TextView description;
    public TextView status;

    public PhoneContactViewHolder(View itemView) {
        super(itemView);
        tvFirstletter = (TextView) itemView.findViewById(R.id.tv_firstletter);
        avatar = (ImageView) itemView.findViewById(R.id.avatar);
        name = (TextView) itemView.findViewById(R.id.name);
        description = (TextView) itemView.findViewById(R.id.description);
        status = (TextView) itemView.findViewById(R.id.status);
    }
}
