/*
 * Binds a list of posts as header rows. Each row shows the post's cover image in an avatar-style
 * image view and its subject in a nickname text view, reusing the ids of the member item layout.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import java.util.List;

public class PostListHeaderAdapter extends BaseRecyclerAdapter<MainPostModel, PostListHeaderAdapter.VH> {

    public PostListHeaderAdapter(Context context, List<? extends MainPostModel> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = inflate(R.layout.item_post_member, parent);
        // Forces every row to fill the parent's width, whatever width item_post_member declares;
        // this relies on inflate giving the view layout params taken from the parent.
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        final MainPostModel item = getItem(position);

        // The default avatar drawable is passed as the placeholder resource for the cover image.
        ImageLoader.loadImage(item.getCover_img(),
                holder.ivUserHead, R.drawable.ic_default_avatar);

        holder.tvNickName.setText(item.getSubject());
    }

    static class VH extends BaseViewHolder {

        ImageView ivUserHead;

        TextView tvNickName;

        public VH(@NonNull View itemView) {
            super(itemView);

            ivUserHead = itemView.findViewById(R.id.iv_user_head);

            tvNickName = itemView.findViewById(R.id.tv_user_nickname);
        }
    }
}
