/*
 * Lists MainPostModel posts and picks each row's layout from the post's show_type. A value of 401
 * gets a PromotionsViewHolder, 103 gets a MainPostViewHolderNew on item_main_post_new, and any
 * other value gets a MainPostViewHolderNew on item_main_post_new_two. Binding is delegated to the
 * holder.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.MainPostViewHolderNew;
import cn.zenribex.clzg.adapter.holder.PromotionsViewHolder;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class MainPostAdapter extends BaseRecyclerAdapter<MainPostModel, BaseViewHolder> {

    /**
     * Passed to post holders when they are created, so it should be set before rows are built;
     * promotion holders do not receive it.
     */
    private OnItemButtonClickListener onItemButtonClickListener;

    public MainPostAdapter(Context context, List<? extends MainPostModel> items) {
        super(context, items);
    }

    public void setOnItemButtonClick(OnItemButtonClickListener onItemButtonClickListener) {
        this.onItemButtonClickListener = onItemButtonClickListener;
    }

    public void setItemViewType(int type) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        MainPostModel item = getItem(position);
        // show_type becomes the RecyclerView view type, so holders are recycled only among posts
        // with the same value.
        return item.getShow_type();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 401) {
            return new PromotionsViewHolder(inflate(R.layout.item_promotions, parent));
        } else if (viewType == 103) {
            return new MainPostViewHolderNew(inflate(R.layout.item_main_post_new, parent), onItemButtonClickListener);
        }
        return new MainPostViewHolderNew(inflate(R.layout.item_main_post_new_two, parent), onItemButtonClickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(this, position);
    }

    public interface OnItemButtonClickListener {
        void onClickPraise(int position, MainPostModel post);
        void setMask(int position, int mask);
    }
}
