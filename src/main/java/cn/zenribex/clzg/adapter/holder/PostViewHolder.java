/*
 * Binds one forum post in a RecyclerView list: author name and avatar, an optional cover, a video
 * badge, the post time, reply and share counts, the body text and the like state. The constructor
 * looks up each view once and wires the clicks. The avatar and reply-count handlers read mData,
 * which only onBind sets, so taps before the first bind do nothing. The like button hands its view
 * and adapter position to the listener set through setOnClickListener, so the caller carries out
 * the like.
 */
package cn.zenribex.clzg.adapter.holder;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.ui.forum.PostDetailActivity;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.widget.CustomLinkMovementMethod;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;

public class PostViewHolder extends BaseViewHolder {

    ImageView ivUserHead;
    ImageView ivCover;
    TextView tvNickname;
    TextView tvTime;
    TextView tvContent;
    TextView tvZanNum;
    ImageButton ibZan;
    TextView tvCommentNum;
    TextView tvShareNum;
    View ivVideo;
    /**
     * The post from the latest onBind, or null before any bind; the click handlers check it before
     * use.
     */
    MainPostModel mData;
    private PostAdapter.OnClickListener onClickListener;
    public PostViewHolder(View itemView) {
        super(itemView);
        ivUserHead = itemView.findViewById(R.id.iv_user_head);
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvNickname = itemView.findViewById(R.id.tv_user_nickname);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvZanNum = itemView.findViewById(R.id.tv_zan_num);
        ibZan = itemView.findViewById(R.id.ib_zan);
        tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
        tvShareNum = itemView.findViewById(R.id.tv_share_num);
        ivVideo = itemView.findViewById(R.id.iv_video);
        // Opens the author's page, using the uid of whichever post this holder currently shows.
        ivUserHead.setOnClickListener(view -> {
            if (mData == null) {
                return;
            }
            getContext().startActivity(MinePageActivity.newIntent(getContext(), mData.getUid()));
        });

        // Tapping the reply count opens the detail screen for the bound post id.
        tvCommentNum.setOnClickListener(view -> {
            if (mData == null) return;
            getContext().startActivity(PostDetailActivity.newIntentNew(getContext(), mData.getId(),true));
        });

        ibZan.setOnClickListener(view -> {
            if (onClickListener != null) {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the item is being
                // removed or laid out, and the listener receives that value unchanged.
                onClickListener.onClick(view, getAdapterPosition());
            }
        });
        // Set once here because the same TextView is reused across every bind; body link taps are
        // handled by CustomLinkMovementMethod.
        tvContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        MainPostModel mainPostModel = (MainPostModel) adapter.getItem(position);
        this.mData = mainPostModel;
        Resources resources = getContext().getResources();
        MemberModel member = mainPostModel.getAuthor();
        // Prefer the nested author record for the name, avatar and badge icon; without it, fall
        // back to the matching fields stored on the post itself.
        if (member != null) {
            tvNickname.setText(mainPostModel.getAuthor().getMember_nickname());
            ImageLoader.loadAvatarImage(member.getAvatar(), ivUserHead, member.getAuthIcon());
        } else {
            tvNickname.setText(mainPostModel.getNickname());
            ImageLoader.loadAvatarImage(mainPostModel.getAvatar(), ivUserHead,mainPostModel.getAuthIcon());
        }

        // Whether the cover shows depends on getCover_img, but the image loaded is the 4:3 URL,
        // with the default drawable as placeholder.
        if (!TextUtils.isEmpty(mainPostModel.getCover_img())) {
            ivCover.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(mainPostModel.getConver_img4X3(), ivCover, R.drawable.ic_clzg_default_image);
        } else {
            ivCover.setVisibility(View.GONE);
        }
        // Every view whose visibility changes here is set on every bind, so a recycled holder
        // never keeps the previous post's state.
        ivVideo.setVisibility(mainPostModel.getHasVideo() ? View.VISIBLE : View.GONE);
        tvTime.setText(TimeUtil.getTimeStr(Long.valueOf(mainPostModel.getCreate_time())));
        tvCommentNum.setText(resources.getString(R.string.mine_post_comment_num, mainPostModel.getReplies()));
        tvShareNum.setText(resources.getString(R.string.mine_post_share_num, mainPostModel.getShares()));
        // Body text is built by the shared helper in MainPostViewHolder, so both holders format
        // content the same way.
        tvContent.setText(MainPostViewHolder.getContent(tvContent, mainPostModel));
        // A has_like value of exactly 1 counts as liked; any other value is treated as not liked.
        praise(mainPostModel.getHas_like() == 1, mainPostModel.getLikes());
    }

    /**
     * Logged out, the count is shown only when above zero, so a zero count clears the text.
     * Logged in, a liked post with count 1 shows the "already liked"
     * text, and with count 5 shows the format string with 4.
     */
    private void praise(boolean isPraise, int praiseCount) {
        if (!GlobalData.isLogin) {
            if (praiseCount>0){
                tvZanNum.setText(String.valueOf(praiseCount));
            } else {
                tvZanNum.setText("");
            }
        } else {
            ibZan.setActivated(isPraise);
            if (isPraise) {
                // the count includes the current user's own like, so show the others
                tvZanNum.setText(praiseCount == 1 ? getContext().getString(R.string.main_post_already_zan) : getContext().getString(R.string.main_post_zan_num, praiseCount - 1));
            } else {
                tvZanNum.setText(String.valueOf(praiseCount));
            }
        }
    }

    /**
     * The adapter supplies this listener; until it is set, like taps are ignored.
     */
    public void setOnClickListener(PostAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
