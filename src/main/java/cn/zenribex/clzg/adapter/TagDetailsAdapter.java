/*
 * Lists the posts under a tag. Each row shows the content text, the creation time, a cover image,
 * the author's name and avatar, and counters for reads, likes, comments and shares.
 * onBindViewHolder fills everything directly, taking the author from the nested MemberModel when
 * present and otherwise from the post's own nickname, avatar and auth icon. The holder's
 * constructor installs an avatar listener that reads the post through an adapter field stored by
 * onBind. onBindViewHolder sets its own avatar listener on the same view each bind, replacing that
 * one.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.MainPostViewHolder;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.widget.CustomLinkMovementMethod;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.model.MemberModel;

import java.util.List;

/**
 * Description: <TagDetailsAdapter><br>
 */
public class TagDetailsAdapter extends BaseRecyclerAdapter<MainPostModel, TagDetailsAdapter.DetailsViewHolder> {


    public TagDetailsAdapter(Context context, List<? extends MainPostModel> list) {
        super(context, list);
    }

    @Override
    public DetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DetailsViewHolder(inflate( R.layout.item_tag_detail, parent));
    }

    @Override
    public void onBindViewHolder(DetailsViewHolder holder, int position) {
        MainPostModel item = getItem(position);
        // The content is built by MainPostViewHolder.getContent, which receives the target
        // TextView along with the post.
        holder.tvContent.setText(MainPostViewHolder.getContent(holder.tvContent, item));
        // create_time goes through Long.valueOf and is then formatted by TimeUtil.getChatTimeStr
        // into the displayed time text.
        holder.tvDate.setText(TimeUtil.getChatTimeStr(Long.valueOf(item.getCreate_time())));
        // Each counter is inserted into its own format string resource, so the wording around each
        // number comes from resources.
        holder.tvReadNum.setText(getContext().getString(R.string.format_tag_post_read_num, item.getViews()));
        holder.tvFavorNum.setText(getContext().getString(R.string.format_tag_post_favor_num, item.getLikes()));
        holder.tvCommentNum.setText(getContext().getString(R.string.format_tag_post_comment_num, item.getReplies()));
        holder.tvShareNum.setText(getContext().getString(R.string.format_tag_post_share_num, item.getShares()));
        final MemberModel memberModel = item.getAuthor();
        // Prefers the nested author record. If the post carries none, it falls back to the
        // nickname, avatar and auth icon stored on the post itself.
        if (memberModel != null) {
            holder.tvUsername.setText(memberModel.getMember_nickname());
            ImageLoader.loadAvatarImage(memberModel.getAvatar(), holder.avatar, memberModel.getAuthIcon());
        } else {
            holder.tvUsername.setText(item.getNickname());
            ImageLoader.loadAvatarImage(item.getAvatar(),holder.avatar, item.getAuthIcon());
        }
        ImageLoader.loadImage(item.getCover_img(), holder.ivBacg, R.drawable.ic_clzg_default_image);
        // Replaces the listener set in the holder constructor. With no nested author the tap does
        // nothing, even though the fallback name and avatar are shown.
        holder.avatar.setOnClickListener(view -> {
            if (memberModel != null) {
                // Opens the profile by the nested author's member_id, starting the activity from
                // the adapter's context.
                getContext().startActivity(MinePageActivity.newIntent(view.getContext(), memberModel.getMember_id()));
            }
        });

    }

    static class DetailsViewHolder extends BaseViewHolder {
        ImageView ivBacg,avatar;
        TextView  tvUsername, tvDate, tvContent, tvReadNum, tvFavorNum, tvCommentNum, tvShareNum;

        public DetailsViewHolder(View itemView) {
            super(itemView);
            ivBacg = itemView.findViewById(R.id.iv_image);
            avatar = itemView.findViewById(R.id.avatar);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvReadNum = itemView.findViewById(R.id.tv_read_num);
            tvFavorNum = itemView.findViewById(R.id.tv_favor_num);
            tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
            tvShareNum = itemView.findViewById(R.id.tv_share_num);
            // Set once at creation, because the movement method does not depend on the bound item.
            tvContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
            // Looks up the post through the adapter stored by onBind at the holder's current
            // adapter position and opens the profile by uid. This listener is in effect only until
            // onBindViewHolder installs its own on the avatar.
            avatar.setOnClickListener(view -> {
                MainPostModel postModel = (MainPostModel) adapter.getItem(getAdapterPosition());
                getContext().startActivity(MinePageActivity.newIntent(getContext(), postModel.getUid()));
            });
        }

        /**
         * Assigned in onBind and null before the first call.
         */
        BaseRecyclerAdapter adapter;

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            this.adapter = adapter;
        }
    }
}
