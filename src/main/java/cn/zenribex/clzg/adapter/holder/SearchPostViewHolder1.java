/*
 * Binds a post search result row with counts: author, optional cover, video marker, time, a
 * combined views, likes and replies line, shares and content text. Click handlers are attached
 * once in the constructor and read state at click time. The avatar opens the author's
 * MinePageActivity from mData, which each onBind refreshes. The like button reports the current
 * adapter position to the PostAdapter.OnClickListener given through setOnClickListener, and while
 * none is set, like taps do nothing.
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
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.widget.CustomLinkMovementMethod;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.model.MemberModel;

public class SearchPostViewHolder1 extends BaseViewHolder {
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
     * The last bound post. It is null before the first bind, so avatar taps before then are
     * ignored.
     */
    MainPostModel mData;

    public SearchPostViewHolder1(final View view) {
        super(view);
        ivUserHead = view.findViewById(R.id.iv_user_head);
        ivCover = view.findViewById(R.id.iv_cover);
        tvNickname = view.findViewById(R.id.tv_user_nickname);
        tvTime = view.findViewById(R.id.tv_time);
        tvContent = view.findViewById(R.id.tv_content);
        tvZanNum = view.findViewById(R.id.tv_zan_num);
        ibZan = view.findViewById(R.id.ib_zan);
        tvCommentNum = view.findViewById(R.id.tv_comment_num);
        tvShareNum = view.findViewById(R.id.tv_share_num);
        ivVideo = view.findViewById(R.id.iv_video);
        ivUserHead.setOnClickListener(v -> {
            if (null != mData) {
                getContext().startActivity(MinePageActivity.newIntent(getContext(), mData.getUid()));
            }
        });
        ibZan.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onClick(v, getAdapterPosition());
            }
        });

        // Set once so that links inside the content text respond to taps through
        // CustomLinkMovementMethod.
        tvContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
    }

    @Override
    public void onBind(final BaseRecyclerAdapter adapter, final int position) {
        final MainPostModel model = (MainPostModel) adapter.getItem(position);
        mData = model;
        final Resources resources = getContext().getResources();
        MemberModel user = model.getAuthor();
        // Author fields are preferred. Without an author, the nickname, avatar and auth icon fall
        // back to the post's own fields.
        if (user != null) {
            tvNickname.setText(model.getAuthor().getMember_nickname());
            ImageLoader.loadAvatarImage(user.getAvatar(), ivUserHead, user.getAuthIcon());
        } else {
            tvNickname.setText(model.getNickname());
            ImageLoader.loadAvatarImage(model.getAvatar(), ivUserHead, model.getAuthIcon());
        }
        // Visibility is decided by cover_img, while the image actually loaded comes from
        // getConver_img4X3.
        if (!TextUtils.isEmpty(model.getCover_img())) {
            ivCover.setVisibility(View.VISIBLE);
            ImageLoader
                    .loadImage(model.getConver_img4X3(), ivCover, R.drawable.ic_clzg_default_image);
        } else {
            ivCover.setVisibility(View.GONE);
        }
        // 101: video post
        if (model.getShow_type() == 101) {
            // ivVideo's visibility is set only for show_type 101. For other types it stays as the
            // layout or an earlier bind left it.
            ivVideo.setVisibility(model.getHasVideo() ? View.VISIBLE : View.GONE);
        }
        // Long.valueOf throws NumberFormatException when create_time is null or not numeric.
        tvTime.setText(TimeUtil.getTimeStr(Long.valueOf(model.getCreate_time())));
        // Three resource-formatted parts are joined with a "•" separator. For example, 10 views, 3
        // likes and 2 replies give the views text, then "•", the likes text, "•" and the replies
        // text.
        tvCommentNum
                .setText(resources.getString(R.string.format_tag_post_read_num, model.getViews()) + "•" +
                        resources.getString(R.string.format_post_detail_like_num, model.getLikes()) + "•" +
                        resources.getString(R.string.mine_post_comment_num, model.getReplies()));
        tvShareNum.setText(resources.getString(R.string.mine_post_share_num, model.getShares()));
        tvContent.setText(MainPostViewHolder.getContent(tvContent, model));
        // Only a has_like value of exactly 1 counts as liked; any other value is passed as false.
        praise(model.getHas_like() == 1, model.getLikes());
    }

    private void praise(boolean praise, final int num) {
    }

    private PostAdapter.OnClickListener onClickListener;

    /**
     * The listener is stored here and read at each like tap, so it can be set before or after
     * binding.
     */
    public void setOnClickListener(final PostAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
