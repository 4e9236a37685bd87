/*
 * Collection item holder for an image entry; it adds one ImageView to the shared author header and
 * delete button.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class CollectImgViewHolder extends CollectBaseViewHolder {
    @BindView(R.id.iv_collect)
    public ImageView ivCollect;

    public CollectImgViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
