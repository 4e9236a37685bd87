/*
 * Holds the header row of a friend picker list: a search text field, a clear-search image and a
 * group selection text, bound by ButterKnife when the holder is made.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class SelectFriendHeadViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.et_searchkey)
    public EditText etSearchkey;
    @BindView(R.id.ib_search_clear)
    public ImageView ibSearchClear;
    @BindView(R.id.tv_select_group)
    public TextView tvSelectGroup;

    public SelectFriendHeadViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
