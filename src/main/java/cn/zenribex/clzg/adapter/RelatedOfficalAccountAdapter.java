/*
 * Shows related official accounts in a vertical list, one RelatedOffical per
 * item_related_offical_vertical row. Creating a row inflates a RelatedOfficalAccountViewHolder,
 * and binding hands this adapter and the position to that holder. The holder pulls the item back
 * out of the adapter and fills in the nickname, four count labels and the avatar. It also keeps
 * the adapter it was last bound with, so its follow click handler can look up the item at the
 * row's current adapter position.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.RelatedOfficalViewHolder;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.im.model.RelatedOffical;

import java.util.List;

public class RelatedOfficalAccountAdapter extends BaseRecyclerAdapter<RelatedOffical, RelatedOfficalAccountAdapter.RelatedOfficalAccountViewHolder> {

    public RelatedOfficalAccountAdapter(Context context, List<? extends RelatedOffical> datas) {
        super(context, datas);
    }

    @Override
    public RelatedOfficalAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelatedOfficalAccountViewHolder(inflate(R.layout.item_related_offical_vertical, parent));
    }

    @Override
    public void onBindViewHolder(RelatedOfficalAccountViewHolder holder, int position) {
        holder.onBind(this, position);
    }

    /**
     * Inner holder that caches its row views once, at construction. onBind must run before a click
     * can be handled, because the click handler reads the adapter field that onBind sets.
     */
    public class RelatedOfficalAccountViewHolder extends BaseViewHolder {
        ImageView ivUserHead;
        TextView tvUserNickName;
        TextView tvUserSign;
        TextView tvFollow;
        TextView tvInteractive;
        TextView tvPublic;
        TextView tvZan;
        /**
         * Reassigned on every bind. It is typed for RelatedOfficalViewHolder rows so it can be
         * passed straight to the vertical-list listener's follow method.
         */
        private BaseRecyclerAdapter<RelatedOffical, RelatedOfficalViewHolder> adapter;
        RelatedOfficalVerticalListAdapter.OnFansFollowClickListener onFansFollowClickListener;

        public RelatedOfficalAccountViewHolder(View itemView) {
            super(itemView);
            ivUserHead = itemView.findViewById(R.id.iv_user_head);
            tvUserNickName = itemView.findViewById(R.id.tv_user_nickname);
            tvUserSign = itemView.findViewById(R.id.tv_user_sign);
            tvFollow = itemView.findViewById(R.id.tv_follow);
            tvInteractive = itemView.findViewById(R.id.tv_interactive);
            tvPublic = itemView.findViewById(R.id.tv_public);
            tvZan = itemView.findViewById(R.id.tv_zan);

            // The follow button starts hidden, and nothing in this holder makes it visible again.
            tvFollow.setVisibility(View.GONE);
            tvFollow.setOnClickListener(v -> {
                RelatedOffical item = adapter.getItem(getAdapterPosition());
                if (item != null) {
                    if (onFansFollowClickListener != null) {
                        onFansFollowClickListener.follow(adapter, getAdapterPosition(), item);
                    }
                }
            });
            // Looks up the item at click time through getAdapterPosition, so a row that has moved
            // since binding reports its current position. The listener is called only when one is
            // assigned.
            tvFollow.setOnClickListener(v -> {
                RelatedOffical item = adapter.getItem(getAdapterPosition());
                if (onFansFollowClickListener != null) {
                    onFansFollowClickListener.follow(adapter, getAdapterPosition(), item);
                }
            });
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);
            this.adapter = adapter;
            // The raw adapter type forces this cast; the rows of this adapter hold RelatedOffical
            // items.
            RelatedOffical item = (RelatedOffical) adapter.getItem(position);
            Resources resources = getContext().getResources();
            tvUserNickName.setText(item.getNickname());
            // Each count is cast to int. A count of zero hides its label; otherwise the label
            // reads the localized prefix, a space and the count, e.g. reply_num 5 gives "<reply
            // text> 5". The three counts below follow the same pattern.
            tvUserSign.setVisibility((int) item.getReply_num() == 0 ? View.GONE : View.VISIBLE);
            tvUserSign.setText(resources.getString(R.string.offical_item_reply) + " " + (int) item.getReply_num());

            tvInteractive.setVisibility((int) item.getThread_num_at_me() == 0 ? View.GONE : View.VISIBLE);
            tvInteractive.setText(resources.getString(R.string.offical_item_interactive) + " " + (int) item.getThread_num_at_me());

            tvPublic.setVisibility((int) item.getThread_num() == 0 ? View.GONE : View.VISIBLE);
            tvPublic.setText(resources.getString(R.string.offical_item_public) + " " + (int) item.getThread_num());

            tvZan.setVisibility((int) item.getZan_num() == 0 ? View.GONE : View.VISIBLE);
            tvZan.setText(resources.getString(R.string.offical_item_zan) + " " + (int) item.getZan_num());

            // The avatar loader also receives the auth icon and the auth type, cast to int.
            ImageLoader.loadAvatarImage(item.getAvatar(), ivUserHead, item.getAuthIcon(), (int) item.getAuth_type());
        }
    }
}
