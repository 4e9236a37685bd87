/*
 * Binds a post as a card in a list: cover, video and audio badges, a title that may carry a pinned
 * icon, and the sns text on the nickname line. The content view stays invisible. The reply-count
 * handler reads the post from the adapter saved in onBind, so taps before the first bind are
 * ignored. Favor-count taps pass the view and position to the listener from setOnClickListener.
 * Unlike the full-screen variant, this one keeps the layout's own styling and falls back to the
 * first picture when there is no cover.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.ui.forum.PostDetailActivity;
import cn.zenribex.clzg.utils.ImageCenterSpan;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;

public class PromotionPostOneLiveIntroViewHolder extends BaseViewHolder {
    ImageView ivCover;
    TextView tvNickname;
    TextView tvDate;
    TextView tvTitle;
    TextView tvContent;
    TextView tvReadNum;
    TextView tvCommentNum;
    TextView tvFavorNum;
    View ivVideo;
    View ivAudio;
    private PostAdapter.OnClickListener onClickListener;
    private BaseRecyclerAdapter mAdapter;

    public PromotionPostOneLiveIntroViewHolder(View itemView) {
        super(itemView);
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvNickname = itemView.findViewById(R.id.tv_nickname);
        tvDate = itemView.findViewById(R.id.tv_date);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvReadNum = itemView.findViewById(R.id.tv_read_num);
        tvCommentNum = itemView.findViewById(R.id.tv_comment_num);
        tvFavorNum = itemView.findViewById(R.id.tv_favor_num);
        ivVideo = itemView.findViewById(R.id.iv_video);
        ivAudio = itemView.findViewById(R.id.iv_audio);
        tvCommentNum.setOnClickListener(view -> {
            if (mAdapter != null) {
                // The post is read at tap time by the current adapter position, so the detail
                // screen opens for whatever item sits there now.
                MainPostModel postModel = (MainPostModel) mAdapter.getItem(getAdapterPosition());
                getContext().startActivity(PostDetailActivity.newIntentNew(getContext(), postModel.getId(),true));
            }
        });
        tvFavorNum.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(view, getAdapterPosition());
            }
        });
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        mAdapter = adapter;
        MainPostModel postModel = (MainPostModel) adapter.getItem(position);
        // INVISIBLE keeps the content view's space in the layout while hiding it.
        tvContent.setVisibility(View.INVISIBLE);
        ivVideo.setVisibility(postModel.getHasVideo() ? View.VISIBLE : View.GONE);
        ivAudio.setVisibility(postModel.getHasAudio() ? View.VISIBLE : View.GONE);
        postModel.getAuthor();
        // Reset to VISIBLE first, because a recycled holder may still carry GONE from an earlier
        // post with no pictures.
        ivCover.setVisibility(View.VISIBLE);
        // fall back to the first picture when there is no cover
        if (TextUtils.isEmpty(postModel.getCover_img())) {
            // Example: an empty cover with pic_list [a, b] loads a; an empty cover with an empty
            // list hides the cover entirely.
            if (!ArrayUtil.isEmpty(postModel.getPic_list())) {
                ImageLoader.loadImage(postModel.getPic_list().get(0), ivCover, R.drawable.ic_clzg_default_image);
            } else {
                ivCover.setVisibility(View.GONE);
            }
        } else {
            // With a cover present, its 4:3 URL is loaded instead, and the picture list is
            // ignored.
            ImageLoader.loadImage(postModel.getConver_img4X3(), ivCover, R.drawable.ic_clzg_default_image);
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // For pinned posts, ImageCenterSpan draws the stick-top icon over the full post_top text.
        // A space follows, before the subject.
        if (postModel.isStickTop()) {
            SpannableString stick = new SpannableString(getContext().getString(R.string.post_top));
            Drawable topDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_post_stick_top);
            ImageCenterSpan imageCenterSpan = new ImageCenterSpan(topDrawable);
            stick.setSpan(imageCenterSpan, 0, stick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(stick).append(" ");
        }
        // A null subject becomes "", so append never receives null and the title shows only the
        // pinned icon, if any.
        spannableString.append(postModel.getSubject() == null ? "" : postModel.getSubject());
        tvTitle.setText(spannableString);
        tvNickname.setText(postModel.getSns());
    }

    /**
     * The adapter supplies this listener; favor-count taps do nothing until it is set.
     */
    public void setOnClickListener(PostAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
