/*
 * Extends MinePostAdapter so that one fixed view type can be forced onto every row.
 * setViewType(100, 300 or 310) makes all rows that type, and any other value uses the parent's
 * type for each position. onCreateViewHolder builds promotion holders for those three types. For
 * 300 it picks the live-intro holder or the standard holder by TYPE, and every other type goes to
 * the parent. Each holder binds itself through onBind, and the click listener is passed in only
 * when a holder is created, so setOnClickListener and setViewType belong before the list is laid
 * out.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.PromotionPostOneLiveIntroViewHolder;
import cn.zenribex.clzg.adapter.holder.PromotionPostOneViewHolder;
import cn.zenribex.clzg.adapter.holder.PromotionPostTwoViewHolder;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class PromotionsPostAdapter extends MinePostAdapter {

    private PostAdapter.OnClickListener mClickListener;
    /**
     * The default of 0 is none of the forced values, so rows keep the parent's per-position types
     * until setViewType is called.
     */
    private int mViewType;
    /**
     * Set only by the three-argument constructor and 0 otherwise; only the value 1 chooses the
     * live-intro holder for type 300.
     */
    private int TYPE;

    public PromotionsPostAdapter(Context context, List<? extends MainPostModel> users) {
        super(context, users);
    }

    public PromotionsPostAdapter(Context context, List<? extends MainPostModel> users, int type) {
        super(context, users);
        this.TYPE = type;
    }


    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public void setOnClickListener(PostAdapter.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // After setViewType(300), every position returns 300 and no longer depends on its item;
        // after setViewType(310), the switch below returns 310.
        if (mViewType == 100 || mViewType == 300) return mViewType;
        switch (mViewType) {
            case 310:
                return 310;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100:
                PromotionPostTwoViewHolder holder2 = new PromotionPostTwoViewHolder(inflate(R.layout.item_promotion_post_2, parent));
                // The listener is read when the holder is built, so a later setOnClickListener
                // call does not reach holders that already exist.
                holder2.setOnClickListener(mClickListener);
                return holder2;
            case 300:
                if (TYPE == 1) {
                    PromotionPostOneLiveIntroViewHolder holder2Live = new PromotionPostOneLiveIntroViewHolder(inflate(R.layout.item_promotion_post_1, parent));
                    holder2Live.setOnClickListener(mClickListener);
                    return holder2Live;
                } else {
                    PromotionPostOneViewHolder holder = new PromotionPostOneViewHolder(inflate(R.layout.item_promotion_post_1, parent));
                    holder.setOnClickListener(mClickListener);
                    // Only the standard type-300 holder also gets the parent's mActivity and
                    // commentClickListener.
                    holder.setmActivity(mActivity);
                    holder.setCommentClickListener(commentClickListener);
                    return holder;
                }
            case 310:
                // Type 310 reuses the live-intro holder class with the collection-recommend
                // layout.
                PromotionPostOneLiveIntroViewHolder holder2Liv = new PromotionPostOneLiveIntroViewHolder(inflate(R.layout.item_collection_recommand_list, parent));
                holder2Liv.setOnClickListener(mClickListener);
                return holder2Liv;
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Binding is left to each holder, including those made by the parent adapter.
        holder.onBind(this, position);
    }
}
