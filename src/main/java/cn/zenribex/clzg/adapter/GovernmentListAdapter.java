/*
 * Lists government offices on the fans-item layout, and GovernmentListViewHolder binds each row.
 * The adapter holds an OnFansFollowClickListener and exposes it through a getter, so code holding
 * the adapter can reach the follow callback. The adapter never calls that callback itself.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.GovernmentListViewHolder;
import cn.zenribex.clzg.model.GovernmentModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class GovernmentListAdapter extends BaseRecyclerAdapter<GovernmentModel.OfficeBean, RecyclerView.ViewHolder> {

    /**
     * Stays null until set, so any caller must check it before use.
     */
    OnFansFollowClickListener onFansFollowClickListener;

    public OnFansFollowClickListener getOnFansFollowClickListener() {
        return onFansFollowClickListener;
    }

    public void setOnFansFollowClickListener(OnFansFollowClickListener onFansFollowClickListener) {
        this.onFansFollowClickListener = onFansFollowClickListener;
    }

    public GovernmentListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Single view type, so every holder is a GovernmentListViewHolder and the cast in
        // onBindViewHolder holds.
        return new GovernmentListViewHolder(inflate(R.layout.item_mine_fans, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GovernmentListViewHolder) holder).onBind(this, position);
    }

    public interface OnFansFollowClickListener {
        /**
         * Receives the adapter, the row position and that row's office entry.
         */
        void follow(BaseRecyclerAdapter adapter, int position, GovernmentModel.OfficeBean fansModel);
    }
}
