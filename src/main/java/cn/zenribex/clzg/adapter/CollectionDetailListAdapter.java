/*
 * Shows related collections as rows of a title and an sns text, one RelatedCollection per row,
 * with no selection state of its own; the holder only caches the two text views found when it is
 * created.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

/**
 * 推荐收藏列表
 */

public class CollectionDetailListAdapter extends BaseRecyclerAdapter<RelatedCollection,CollectionDetailListAdapter.UserViewHolder> {

    private static String TAG = CollectionDetailListAdapter.class.getName();

    public CollectionDetailListAdapter(Context context, List<? extends RelatedCollection> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CollectionDetailListAdapter.UserViewHolder(inflate(R.layout.item_collection_detail_list, viewGroup));
    }

    @Override
    public void onBindViewHolder(@NonNull final UserViewHolder viewHolder, int i) {
        // Both texts are set on every bind, so a recycled holder never keeps the previous item's
        // title or sns.
        RelatedCollection model = getItem(i);
        viewHolder.tvTitle.setText(model.getTitle());
        viewHolder.tvSns.setText(model.getSns());
    }

    static class UserViewHolder extends BaseViewHolder {
        TextView tvTitle,tvSns;

        public UserViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSns = itemView.findViewById(R.id.tv_sns);
        }
    }

}
