/*
 * Binds RelatedOffical items to item_related_offical rows that show the nickname, the avatar and a
 * follow indicator. Binding happens in the adapter itself; the holder only caches views. Tapping
 * the indicator forwards the adapter, the position and the item to an optional
 * OnFansFollowClickListener. Tapping the avatar opens MinePageActivity for the item's uid.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.im.model.RelatedOffical;

import java.util.List;

public class RelatedOfficalAdapter extends BaseRecyclerAdapter<RelatedOffical, RelatedOfficalAdapter.RelatedOfficalViewHolder> {
    OnFansFollowClickListener onFansFollowClickListener;

    public OnFansFollowClickListener getOnFansFollowClickListener() {
        return onFansFollowClickListener;
    }

    public void setOnFansFollowClickListener(OnFansFollowClickListener onFansFollowClickListener) {
        this.onFansFollowClickListener = onFansFollowClickListener;
    }

    public RelatedOfficalAdapter(Context context, List<? extends RelatedOffical> datas) {
        super(context, datas);
    }

    @Override
    public RelatedOfficalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelatedOfficalViewHolder(inflate(R.layout.item_related_offical, parent));
    }

    @Override
    public void onBindViewHolder(RelatedOfficalViewHolder holder, int position) {
        RelatedOffical item = getItem(position);
        holder.tvUsername.setText(item.getNickname());
        ImageLoader.loadAvatarImage(item.getAvatar(), holder.avatar, item.getAuthIcon());
        // The indicator hides when is_follow_he is 1 and shows for any other value, e.g. 0.
        holder.ivVip.setVisibility(item.getIs_follow_he()==1?View.GONE:View.VISIBLE);
        // Both click listeners are replaced on every bind and capture the bind-time position and
        // item, so a recycled row reports its newest data.
        holder.ivVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rereads the listener through its getter at click time, so a listener set after
                // binding is still used. No call is made when none is set.
                onFansFollowClickListener = getOnFansFollowClickListener();
                if (onFansFollowClickListener != null) {
                    onFansFollowClickListener.follow(RelatedOfficalAdapter.this, position, item);
                }
            }
        });

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The uid is passed to MinePageActivity as a String through String.valueOf.
                RelatedOfficalAdapter.this.getContext().startActivity(MinePageActivity.newIntent(RelatedOfficalAdapter.this.getContext(), String.valueOf(item.getUid())));
            }
        });
    }


    static class RelatedOfficalViewHolder extends BaseViewHolder {
        ImageView avatar;
        TextView tvUsername;
        ImageView ivVip;


        public RelatedOfficalViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);

            tvUsername = itemView.findViewById(R.id.tv_username);
            ivVip = itemView.findViewById(R.id.iv_vip);
        }
    }

    /**
     * Callback that receives the adapter, the bound position and the item of the tapped row.
     */
    public interface OnFansFollowClickListener {
        void follow(BaseRecyclerAdapter adapter, int position, RelatedOffical relatedOffical);
    }
}
