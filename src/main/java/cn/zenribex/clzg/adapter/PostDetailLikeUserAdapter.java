/*
 * Shows the avatars of users who liked a post, one FansModel per row, and caps the row count at
 * five whatever the list size. Each holder loads its avatar with the user's auth icon on bind.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import java.util.List;

public class PostDetailLikeUserAdapter extends BaseRecyclerAdapter<FansModel, PostDetailLikeUserAdapter.LikeUserViewHolder> {


    public PostDetailLikeUserAdapter(Context context, List<? extends FansModel> lists) {
        super(context, lists);
    }

    @Override
    public LikeUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LikeUserViewHolder(inflate(R.layout.item_post_detail_like_user,parent));
    }

    @Override
    public void onBindViewHolder(LikeUserViewHolder holder, int position) {
        holder.onBind(this,position);
    }


    public static class LikeUserViewHolder extends BaseViewHolder{
        private ImageView ivAvatar;

        public LikeUserViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);
            FansModel fansModel = (FansModel) adapter.getItem(position);
            ImageLoader.loadAvatarImage(fansModel.getAvatar(),ivAvatar,fansModel.getAuthIcon());
        }
    }

    @Override
    public int getItemCount() {
        // Example: 8 likers show 5 avatars; 3 likers show all 3.
        return super.getItemCount() < 5 ? super.getItemCount() : 5;
    }
}
