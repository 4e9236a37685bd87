/*
 * Renders article category names as a list and highlights one of them by setting the activated
 * state on its text view. The adapter stores the highlighted index itself, and setCheckedPosition
 * refreshes only the old and new rows so that only those two rebind.
 */
package cn.zenribex.mkm.article.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.mkm.article.model.ArticleCatModel;

import java.util.List;

public class ArticleColumnAdapter extends BaseRecyclerAdapter<ArticleCatModel, ArticleColumnAdapter.ColumnViewHolder> {

    /**
     * Starts at the int default of 0, so the first row is highlighted until a different position
     * is set.
     */
    private int mCheckedPosition;

    public ArticleColumnAdapter(Context context, List<? extends ArticleCatModel> items) {
        super(context, items);
    }

    /**
     * Both rows are notified before the field changes, but they rebind on a later layout pass, so
     * both read the new value. Example: moving from 0 to 3 refreshes rows 3 and 0. Passing the
     * current position notifies nothing.
     */
    public void setCheckedPosition(int position) {
        if (mCheckedPosition != position) {
            notifyItemChanged(position);
            notifyItemChanged(mCheckedPosition);
        }
        mCheckedPosition = position;
    }

    @Override
    public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColumnViewHolder(inflate(R.layout.item_acticle_column, parent));
    }

    @Override
    public void onBindViewHolder(ColumnViewHolder holder, int position) {
        ArticleCatModel item = getItem(position);
        holder.tvName.setText(item.getName());
        holder.tvName.setActivated(mCheckedPosition == position);
    }

    static class ColumnViewHolder extends BaseViewHolder {
        TextView tvName;

        ColumnViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

}
