/*
 * Like PromotionsPostAdapter, it extends MinePostAdapter so setViewType(100 or 300) can force one
 * holder type onto every row, with any other value falling back to the parent's per-position
 * types. For 300, TYPE 1 builds the full-size live-intro holder, and any other TYPE builds the
 * standard holder. Here the standard holder gets only the click listener. The listener is passed
 * in when a holder is created, and each holder binds itself.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.PromotionPostOneLiveIntroFullViewHolder;
import cn.zenribex.clzg.adapter.holder.PromotionPostOneViewHolder;
import cn.zenribex.clzg.adapter.holder.PromotionPostTwoViewHolder;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class PromotionsPostFullAdapter extends MinePostAdapter {

    private PostAdapter.OnClickListener mClickListener;
    private int mViewType;
    private int TYPE;

    public PromotionsPostFullAdapter(Context context, List<? extends MainPostModel> users) {
        super(context, users);
    }

    public PromotionsPostFullAdapter(Context context, List<? extends MainPostModel> users, int type) {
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
        // Only 100 and 300 are forced: setViewType(310) falls through to the parent's type for
        // each position, because there is no 310 case here.
        if (mViewType == 100 || mViewType == 300) return mViewType;
        switch (mViewType) {
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100:
                PromotionPostTwoViewHolder holder2 = new PromotionPostTwoViewHolder(inflate(R.layout.item_promotion_post_2, parent));
                holder2.setOnClickListener(mClickListener);
                return holder2;
            case 300:
                // TYPE comes only from the three-argument constructor, so an adapter built with
                // the two-argument one always takes the standard holder for 300.
                if (TYPE == 1) {
                    PromotionPostOneLiveIntroFullViewHolder holder2Live = new PromotionPostOneLiveIntroFullViewHolder(inflate(R.layout.item_promotion_post_1, parent));
                    holder2Live.setOnClickListener(mClickListener);
                    return holder2Live;
                } else {
                    PromotionPostOneViewHolder holder = new PromotionPostOneViewHolder(inflate(R.layout.item_promotion_post_1, parent));
                    holder.setOnClickListener(mClickListener);
                    // Unlike the standard holder in PromotionsPostAdapter, this one is given no
                    // activity and no comment listener.
                    return holder;
                }
            default:
                return super.onCreateViewHolder(parent, viewType);
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Each holder binds itself from this adapter's data and position.
        holder.onBind(this, position);
    }
}
