/*
 * Post list adapter whose row style is chosen for the whole adapter rather than per item.
 * getItemViewType returns mViewType for every position, so all rows share one holder type.
 * onCreateViewHolder maps that type to a holder and its layout and gives the holder the click
 * listener. Binding is handed to each holder's onBind with the adapter and position.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.PostViewHolder;
import cn.zenribex.clzg.adapter.holder.PromotionPostOneViewHolder;
import cn.zenribex.clzg.adapter.holder.PromotionPostTwoViewHolder;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class PostAdapter extends BaseRecyclerAdapter<MainPostModel, BaseViewHolder> {

    public interface OnClickListener {
        void onClick(View v, int pos);
    }

    private OnClickListener mClickListener;
    /**
     * Defaults to 0, which falls into the plain-post branch of onCreateViewHolder.
     */
    private int mViewType;

    public PostAdapter(Context context, List<? extends MainPostModel> list) {
        super(context, list);
    }

    /**
     * Every position reports this value, so it decides the style of the whole list rather than of
     * single rows.
     */
    public void setViewType(int viewType) {
        this.mViewType = viewType;
    }

    /**
     * The listener reaches holders only when they are created, so it must be set before the first
     * rows are built. Holders built earlier keep the listener they were given.
     */
    public void setOnClickListener(OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return mViewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // 100: 活动帖子样式二，300: 活动帖子样式一，其余为普通帖子
        switch (viewType) {
            case 100:
                PromotionPostTwoViewHolder vh = new PromotionPostTwoViewHolder(inflate(R.layout.item_promotion_post_2, parent));
                vh.setOnClickListener(mClickListener);
                return vh;
            case 300:
                PromotionPostOneViewHolder vho = new PromotionPostOneViewHolder(inflate(R.layout.item_promotion_post_1, parent));
                vho.setOnClickListener(mClickListener);
                return vho;
            default:
                PostViewHolder pvh = new PostViewHolder(inflate(R.layout.item_main_post, parent));
                pvh.setOnClickListener(mClickListener);
                return pvh;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(this, position);
    }

}
