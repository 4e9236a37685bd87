/*
 * Holds one menu row's views for a RecyclerView, a text label and a line view, both filled by
 * ButterKnife when the holder is built.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

/**
 * 描述：公众号下侧菜单.
 */
public class PubNumMenuViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_menu)
    public TextView tvMenu;
    @BindView(R.id.v_line)
    public View line;

    public PubNumMenuViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
