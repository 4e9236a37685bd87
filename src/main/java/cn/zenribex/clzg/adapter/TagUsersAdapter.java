/*
 * Lists a tag's users as rows with a nickname and an avatar. onBindViewHolder fills both directly
 * from each MemberModel, loading the avatar together with the member's auth icon through
 * ImageLoader.loadAvatarImage.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.im.model.MemberModel;

import java.util.List;

public class TagUsersAdapter extends BaseRecyclerAdapter<MemberModel, TagUsersAdapter.UsersViewHolder> {


    public TagUsersAdapter(Context context, List<? extends MemberModel> list) {
        super(context, list);
    }

    @Override
    public UsersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UsersViewHolder(inflate( R.layout.item_tag_detail_user, parent));
    }

    @Override
    public void onBindViewHolder(UsersViewHolder holder, int position) {
        MemberModel item = getItem(position);
        holder.tvUsername.setText(item.getMember_nickname());
        // Both values are set on every bind, so a recycled row replaces the previous member's name
        // and image.
        ImageLoader.loadAvatarImage(item.getAvatar(), holder.avatar, item.getAuthIcon());
    }


    /**
     * Caches the avatar, iv_vip and username views of item_tag_detail_user once per holder, so
     * binds avoid repeated lookups.
     */
    static class UsersViewHolder extends BaseViewHolder {
        ImageView avatar, ivVip;
        TextView  tvUsername;

        public UsersViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            tvUsername = itemView.findViewById(R.id.tv_username);
            ivVip = itemView.findViewById(R.id.iv_vip);
        }
    }
}
