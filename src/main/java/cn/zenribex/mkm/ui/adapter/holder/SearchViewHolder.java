/*
 * Holds a search result row's views: an avatar, a nickname and a phone text bound by ButterKnife,
 * plus a status text looked up by hand after binding.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.CircleImageView;

public class SearchViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_user_head)
    public CircleImageView ivUserHead;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    public TextView tvStatus;

    public SearchViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        // tvStatus has no @BindView, so the binding class never sets or clears it, and
        // findViewById gives null if the layout has no status view.
        tvStatus = (TextView) view.findViewById(R.id.status);
    }
}
