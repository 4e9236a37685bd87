/*
 * Holds the single tvArea text view of a list row, which ButterKnife fills when the holder is
 * built.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class AreaViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_area)
    public TextView tvArea;

    public AreaViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
