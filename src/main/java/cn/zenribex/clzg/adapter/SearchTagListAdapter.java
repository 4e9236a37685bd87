/*
 * Lists TagModel search results with three text fields per row: the tag name in bold with a
 * leading '#', the follower count and the article count. The adapter only inflates
 * item_searchtag_list and delegates binding to the inner holder. That holder fetches its TagModel
 * back from the adapter by position.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

/**
 * Description: <SearchTagListAdapter><br>
 */
public class SearchTagListAdapter extends BaseRecyclerAdapter<TagModel, SearchTagListAdapter.SearchTagListViewHolder> {


    public SearchTagListAdapter(Context context, List<? extends TagModel> list) {
        super(context, list);
    }

    @Override
    public SearchTagListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchTagListViewHolder(inflate(  R.layout.item_searchtag_list, parent));
    }

    @Override
    public void onBindViewHolder(SearchTagListViewHolder holder, int position) {
        holder.onBind(this, position);
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its enclosing adapter
     * instance.
     */
    class SearchTagListViewHolder extends BaseViewHolder {
        private TextView tvTagName;
        private TextView tvUsers;
        private TextView tvPosts;

        public SearchTagListViewHolder(View itemView) {
            super(itemView);
            tvTagName = itemView.findViewById(R.id. tv_tag_name);
            tvUsers = itemView.findViewById(R.id. tv_follow_num);
            tvPosts = itemView.findViewById(R.id. tv_article_num);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            // Runs the base holder's bind first. The item is then read from the adapter that was
            // passed in, which must hold TagModel entries or the cast fails.
            super.onBind(adapter, position);
            TagModel tagModel = (TagModel) adapter.getItem(position);

            // The name is wrapped in HTML bold markup and parsed with Html.fromHtml. As a result,
            // any characters in the tag name that form HTML markup are interpreted rather than
            // shown literally.
            tvTagName.setText(Html.fromHtml("<b>#"+ tagModel.getTag_name() +"<b/>"));
            // Counts are joined straight onto the label text. A follow_num of 12 shows as 12关注,
            // and an article_num of 5 shows as 5文章.
            tvUsers.setText(tagModel.getFollow_num() +"关注");
            tvPosts.setText(tagModel.getArticle_num()+"文章");
        }
    }
}
