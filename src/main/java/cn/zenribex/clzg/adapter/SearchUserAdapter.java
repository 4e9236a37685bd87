/*
 * Lists FansModel users found by search in the item_mine_fans row layout, reusing
 * MineFansViewHolder so these rows match the fans list. A follow-click listener stored here is
 * handed to the holder on every bind. This ties each row's follow action back to the caller.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.MineFansViewHolder;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

/**
 * Description: <SearchUserAdapter><br>
 */
public class SearchUserAdapter extends BaseRecyclerAdapter<FansModel, MineFansViewHolder> {

    /**
     * Stays null until setOnFansFollowClickListener is called. Whatever it holds at bind time is
     * passed to the holder unchanged, so set it before the list is shown for every row to receive
     * it.
     */
    MineFansAdapter.OnFansFollowClickListener onFansFollowClickListener;

    public void setOnFansFollowClickListener(MineFansAdapter.OnFansFollowClickListener listener) {
        onFansFollowClickListener = listener;
    }

    public SearchUserAdapter(Context context, List<? extends FansModel> list) {
        super(context, list);
    }

    @Override
    public MineFansViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MineFansViewHolder(inflate(R.layout.item_mine_fans, parent));
    }

    @Override
    public void onBindViewHolder(MineFansViewHolder holder, int position) {
        holder.onBind(this, position, onFansFollowClickListener);
    }
}
