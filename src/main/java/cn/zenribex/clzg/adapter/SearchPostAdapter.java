/*
 * Lists MainPostModel search results using one of three row layouts, chosen for the whole list at
 * once rather than per item. The caller sets a single view type with setViewType, and
 * getItemViewType returns it for every position. onCreateViewHolder then maps that value to a
 * holder class and layout. Binding is delegated to the chosen holder, which reads its item back
 * through this adapter.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.PromotionPostOneViewHolder;
import cn.zenribex.clzg.adapter.holder.PromotionPostTwoViewHolder;
import cn.zenribex.clzg.adapter.holder.SearchPostViewHolder1;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

/**
 * Description: <SearchPostAdapter><br>
 */
public class SearchPostAdapter extends BaseRecyclerAdapter<MainPostModel, BaseViewHolder> {

    /**
     * Shared by all rows. It starts at 0, which falls to the default search layout until
     * setViewType is called.
     */
    private int mViewType;
    private PostAdapter.OnClickListener mClickListener;

    public SearchPostAdapter(Context context, List<? extends MainPostModel> list) {
        super(context, list);
    }

    /**
     * The value is read when rows are laid out or re-bound, so set it before attaching data or
     * follow it with a refresh of the list.
     */
    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    public void setOnClickListener(PostAdapter.OnClickListener listener) {
        mClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 300 and 100 select the two promotion layouts, and any other value, including the initial
        // 0, gives the plain search row. Example: after setViewType(100), every position reports
        // 100, so every row becomes a PromotionPostTwoViewHolder inflated from
        // item_promotion_post_2.
        switch (viewType) {
            case 300:
                return new PromotionPostOneViewHolder(inflate(R.layout.item_promotion_post_1, parent));
            case 100:
                return new PromotionPostTwoViewHolder(inflate(R.layout.item_promotion_post_2, parent));
            default:
                return new SearchPostViewHolder1(inflate(R.layout.item_search_post1, parent));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(this, position);
    }

    public interface OnClickListener {
        /**
         * on click
         *
         * @param view     view
         * @param position item位置
         */
        void onClick(View view, int position);
    }


}
