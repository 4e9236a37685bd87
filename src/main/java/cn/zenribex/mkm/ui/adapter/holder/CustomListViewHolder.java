/*
 * Holds a nested RecyclerView and a time label. It sets up the nested list once per holder: a
 * linear layout that never scrolls vertically, a fixed size, and a divider decoration.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.RecycleViewDivider;

public class CustomListViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView rv_custom;
    public TextView tvTime;

    public CustomListViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null on a missing id, so the layout must contain rv_custom or the
        // setup calls below fail.
        rv_custom = itemView.findViewById(R.id.rv_custom);
        tvTime = itemView.findViewById(R.id.tv_sys_time);
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv_custom.setLayoutManager(manager);
        rv_custom.setHasFixedSize(true);
        // addItemDecoration stacks decorations, so adding this once per holder here, rather than
        // on each bind, keeps a single divider.
        rv_custom.addItemDecoration(new RecycleViewDivider(itemView.getContext(), RecyclerView.VERTICAL, 1, R.color.line));
    }
}
