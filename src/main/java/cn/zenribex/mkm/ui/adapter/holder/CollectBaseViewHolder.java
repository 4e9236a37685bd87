/*
 * Common holder for collection items: it binds the author avatar, badge, nickname, time and delete
 * button, and wires the delete button to the hosting activity.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ActivityUtil;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.CollectionActivity;

public class CollectBaseViewHolder extends BaseViewHolder {
    @BindView(R.id.iv_user_head)
    public ImageView ivUserHead;
    @BindView(R.id.iv_auth)
    public ImageView ivAuth;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_release_time)
    public TextView tvReleaseTime;
    @BindView(R.id.tv_del)
    public TextView del;

    public CollectBaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The position is read at click time, not here, so it follows the item after moves. The
        // host activity must be a CollectionActivity or the cast throws.
        del.setOnClickListener(v -> ((CollectionActivity) ActivityUtil.getActivity(getContext())).delCollect(getAdapterPosition()));
    }
}
