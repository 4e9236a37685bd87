/*
 * Lists related articles, with each row showing an article's title and its add-date string. Every
 * row inflates item_article_related. The holder caches the title view, the time view and a
 * container layout, and binding fills only the two text views.
 */
package cn.zenribex.mkm.article.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.mkm.article.model.ArticleModel;

import java.util.List;

public class ArticleRelatedAdapter extends BaseRecyclerAdapter<ArticleModel, ArticleRelatedAdapter.RelatedViewHolder> {

    public ArticleRelatedAdapter(Context context, List<? extends ArticleModel> items) {
        super(context, items);
    }

    @Override
    public RelatedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelatedViewHolder(inflate(R.layout.item_article_related, parent));
    }

    @Override
    public void onBindViewHolder(RelatedViewHolder holder, int position) {
        ArticleModel item = getItem(position);
        holder.tvTitle.setText(item.getArticleTitle());
        // The date text is shown exactly as the model supplies it. Unlike the list holders, it is
        // not formatted from a timestamp.
        holder.tvTime.setText(item.getArticleAddDate());
    }

    /**
     * Holds the views found once at creation so that recycled rows skip repeated findViewById
     * calls.
     */
    static class RelatedViewHolder extends BaseViewHolder {
        TextView tvTime;
        TextView tvTitle;
        LinearLayout llRelatedInfo;

        public RelatedViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_info_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_info_time);
            llRelatedInfo = (LinearLayout) itemView.findViewById(R.id.ll_related_info);
        }
    }
}
