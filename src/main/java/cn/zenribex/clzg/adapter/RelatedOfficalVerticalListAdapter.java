/*
 * Vertical list of RelatedOffical items that uses the shared RelatedOfficalViewHolder and the
 * item_related_offical_vertical layout. It stores an optional follow listener. On every bind it
 * passes that listener to the holder, together with this adapter and the position.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.RelatedOfficalViewHolder;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.im.model.RelatedOffical;

import java.util.List;

public class RelatedOfficalVerticalListAdapter extends BaseRecyclerAdapter<RelatedOffical, RelatedOfficalViewHolder> {
    OnFansFollowClickListener onFansFollowClickListener;

    public OnFansFollowClickListener getOnFansFollowClickListener() {
        return onFansFollowClickListener;
    }

    public void setOnFansFollowClickListener(OnFansFollowClickListener onFansFollowClickListener) {
        this.onFansFollowClickListener = onFansFollowClickListener;
    }

    public RelatedOfficalVerticalListAdapter(Context context, List<? extends RelatedOffical> datas) {
        super(context, datas);
    }

    @Override
    public RelatedOfficalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelatedOfficalViewHolder(inflate(R.layout.item_related_offical_vertical, parent));
    }

    @Override
    public void onBindViewHolder(RelatedOfficalViewHolder holder, int position) {
        // Passes the listener held at bind time. A later change reaches a row through this call
        // only when the row is bound again.
        holder.onBind(this, position, onFansFollowClickListener);
    }


    /**
     * The callback is typed to this adapter's holder, which is why RelatedOfficalAccountAdapter's
     * holder also declares its listener with this interface.
     */
    public interface OnFansFollowClickListener {
        void follow(BaseRecyclerAdapter<RelatedOffical, RelatedOfficalViewHolder> adapter, int position, RelatedOffical relatedOffical);
    }
}
