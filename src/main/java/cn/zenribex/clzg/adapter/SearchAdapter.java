/*
 * Shows search results, one SearchResultModel per item_search_result row. It stores a search-item
 * listener and a follow listener typed with MineFansAdapter's interface. On every bind it hands
 * both listeners to SearchResultViewHolder, together with this adapter and the position.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.SearchResultViewHolder;
import cn.zenribex.clzg.model.SearchResultModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class SearchAdapter extends BaseRecyclerAdapter<SearchResultModel, SearchResultViewHolder> {
    private MineFansAdapter.OnFansFollowClickListener onFansFollowClickListener;
    private OnSearchItemClickListener onSearchItemClickListener;

    public void setOnSearchItemClickListener(OnSearchItemClickListener onSearchItemClickListener) {
        this.onSearchItemClickListener = onSearchItemClickListener;
    }

    public void setOnFansFollowClickListener(MineFansAdapter.OnFansFollowClickListener onFansFollowClickListener) {
        this.onFansFollowClickListener = onFansFollowClickListener;
    }

    public SearchAdapter(Context context, List<? extends SearchResultModel> datas) {
        super(context, datas);
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchResultViewHolder(inflate(R.layout.item_search_result, parent));
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        // Either listener is null if its setter was never called. Both are passed as they are held
        // at bind time.
        holder.onBind(this, position, onSearchItemClickListener, onFansFollowClickListener);

    }


    /**
     * Callbacks for a row's "more" action and for refresh, both keyed by search_type, and for
     * tapping a keyword.
     */
    public interface OnSearchItemClickListener {
        void onClickMoreClick(String search_type);

        void onSearchKeyClick(String keyword);

        void onRefresh(String search_type);

    }

}
