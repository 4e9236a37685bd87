/*
 * Pager adapter for MainPostModel video pages, each shown by a ScrollVideoViewHolder inflated from
 * item_scroll_video. It has a single view type, and binding is delegated to the holder with this
 * adapter and the position. The recommended post list, the mode value and both optional callbacks
 * are stored here and exposed through getters.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.ScrollVideoViewHolder;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class ScrollVideoAdapter extends BaseRecyclerAdapter<MainPostModel, BaseViewHolder> {
    private Context mContext;
    private int PICS = 1, RECOMMEND = 2;
    OnDoubleClickListerner onDoubleClickListerner;
    /**
     * Set only by the three-argument constructor; otherwise it defaults to 0.
     */
    protected int type;
    OnReviewClickListener onReviewClickListener;
    private List<MainPostModel> recommendPostModels;

    public ScrollVideoAdapter(Context context, List<? extends MainPostModel> datas) {
        super(context, datas);
        this.mContext = context;
    }

    public ScrollVideoAdapter(Context context, List<? extends MainPostModel> datas, int type) {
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

    public void setOnReviewClickListener(OnReviewClickListener onReviewClickListener) {
        this.onReviewClickListener = onReviewClickListener;
    }

    @Override
    public int getItemViewType(int position) {
            // Every position reports PICS, so all rows share one holder kind.
            return PICS;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Unlike ScrollRecycleVideoAdapter, the items are MainPostModel and the holder is
            // ScrollVideoViewHolder; the layout is the same.
            return new ScrollVideoViewHolder(inflate(R.layout.item_scroll_video, parent));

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
