/*
 * Feeds a scrolling pager of PostContentModel video pages, each bound by a PostVideosViewHolder
 * built from the item_scroll_video layout. Every position reports the same view type, so there is
 * only one kind of holder. Like the picture pager, it stores a recommended post list, a mode value
 * and two optional callbacks, exposed through getters and setters.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.PostVideosViewHolder;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class ScrollRecycleVideoAdapter extends BaseRecyclerAdapter<PostContentModel, BaseViewHolder> {
    private Context mContext;
    private int PICS = 1, RECOMMEND = 2;
    OnDoubleClickListerner onDoubleClickListerner;
    /**
     * Set only by the three-argument constructor; otherwise it defaults to 0.
     */
    protected int type;
    OnReviewClickListener onReviewClickListener;
    private List<MainPostModel> recommendPostModels;

    public ScrollRecycleVideoAdapter(Context context, List<? extends PostContentModel> datas) {
        super(context, datas);
        this.mContext = context;
    }

    public ScrollRecycleVideoAdapter(Context context, List<? extends PostContentModel> datas, int type) {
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
            // Every position reports PICS, so onCreateViewHolder does not need to check viewType.
            return PICS;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PostVideosViewHolder(inflate(R.layout.item_scroll_video, parent));

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binding is left to the holder, which receives this adapter and the position.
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
