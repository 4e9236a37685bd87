/*
 * Feeds a scrolling pager of PostContentModel pages: every page except the last shows post
 * pictures, and the last shows recommended posts. getItemViewType picks the kind by position,
 * onCreateViewHolder builds the matching holder, and binding delegates to the holder with this
 * adapter. The recommend holder is also given the adapter itself. The adapter stores a recommended
 * post list, a mode value and two optional callbacks, all exposed through getters.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.PostPicsRecommendViewHolder;
import cn.zenribex.clzg.adapter.holder.PostPicsViewHolder;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class ScrollRecycleAdapter extends BaseRecyclerAdapter<PostContentModel, BaseViewHolder> {
    private Context mContext;
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private int PICS = 1, RECOMMEND = 2;
    OnDoubleClickListerner onDoubleClickListerner;
    /**
     * Set only by the three-argument constructor; otherwise it stays 0.
     */
    protected int type;
    OnReviewClickListener onReviewClickListener;
    private List<MainPostModel> recommendPostModels;

    public ScrollRecycleAdapter(Context context, List<? extends PostContentModel> datas) {
        super(context, datas);
        this.mContext = context;
    }

    public ScrollRecycleAdapter(Context context, List<? extends PostContentModel> datas, int type) {
        super(context, datas);
        this.mContext = context;
        this.type = type;
    }


    public int getType() {
        return type;
    }

    public List<MainPostModel> getRecommendPostModels() {
        return recommendPostModels;
    }

    public void setRecommendPostModels(List<MainPostModel> recommendPostModels) {
        this.recommendPostModels = recommendPostModels;
    }

    public void setOnDoubleClickListerner(OnDoubleClickListerner onDoubleClickListerner) {
        this.onDoubleClickListerner = onDoubleClickListerner;
    }

    public OnDoubleClickListerner getOnDoubleClickListerner() {
        return onDoubleClickListerner;
    }

    public OnReviewClickListener getOnReviewClickListener() {
        return onReviewClickListener;
    }
    @Override
    public int getItemCount() {
        // Returns the superclass count unchanged, so an empty list gives 0 rows.
        if (super.getItemCount() == 0) {
            return 0;
        }
        return super.getItemCount();
    }

    public void setOnReviewClickListener(OnReviewClickListener onReviewClickListener) {
        this.onReviewClickListener = onReviewClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the recommend page. With 4 items, positions 0 to 2 are PICS and 3
        // is RECOMMEND. With a single item, that item is the recommend page.
        if (position == getItemCount() - 1) return RECOMMEND;
        else return PICS;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The recommend holder receives this adapter along with its inflated view.
        if (viewType == RECOMMEND) return new PostPicsRecommendViewHolder(inflate(R.layout.layout_recommend_postpics, parent), this);
        else return new PostPicsViewHolder(inflate(R.layout.item_scroll_recycle_pager, parent));

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(this, position);
    }

    public interface OnDoubleClickListerner {
        void OnClick();
    }

    public interface OnReviewClickListener {
        void Onclick();

        void OnRefresh();
    }


}
