/*
 * Binds a post as a compact card for a full-screen live layout: cover thumbnail, video badge, a
 * title that may carry a pinned icon, and the sns text on the nickname line. The constructor
 * styles the content view light-on-overlay and makes the item background transparent. onBind then
 * keeps the content view invisible. The reply-count handler reads the post from the adapter saved
 * in onBind, so taps before the first bind are ignored. Favor-count taps pass the view and
 * position to the listener from setOnClickListener.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import cn.zenribex.common.utils.ImageLoader;

public class PromotionPostOneLiveIntroFullViewHolder extends BaseViewHolder {
    ImageView ivCover;
    TextView tvNickname;
    TextView tvDate;
    TextView tvTitle;
    TextView tvContent;
    TextView tvReadNum;
    TextView tvCommentNum;
    TextView tvFavorNum;
    View ivVideo;
    private PostAdapter.OnClickListener onClickListener;
    private BaseRecyclerAdapter mAdapter;

    public PromotionPostOneLiveIntroFullViewHolder(View itemView) {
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
        // Content styling is fixed once here rather than per bind, since it never depends on the
        // post.
        tvContent.setBackgroundResource(R.drawable.bg_live_full_screen_comment);
        tvContent.setTextColor(ContextCompat.getColor(getContext(), R.color.font_color_white));
        tvCommentNum.setOnClickListener(view -> {
            if (mAdapter != null) {
                // The item is looked up by the position at tap time, not cached at bind, so the
                // tap follows list changes made after binding.
                MainPostModel postModel = (MainPostModel) mAdapter.getItem(getAdapterPosition());
                getContext().startActivity(PostDetailActivity.newIntentNew(getContext(), postModel.getId(),true));
            }
        });
        tvFavorNum.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(view, getAdapterPosition());
            }
        });
        // The transparent item background lets whatever is drawn behind the list show through.
        itemView.setBackgroundResource(R.color.alivc_transparent);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        mAdapter = adapter;
        MainPostModel postModel = (MainPostModel) adapter.getItem(position);
        // INVISIBLE rather than GONE, so the content view still takes up its layout space.
        tvContent.setVisibility(View.INVISIBLE);
        ivVideo.setVisibility(postModel.getHasVideo() ? View.VISIBLE : View.GONE);
        postModel.getAuthor();

        // The cover loads on every bind with no empty check; the default drawable covers a missing
        // image.
        ImageLoader.loadImageThumbnail(postModel.getConver_img4X3(), ivCover, R.drawable.ic_clzg_default_image, 12);

        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // For pinned posts, a span built from the post_top text and the stick-top drawable is
        // drawn through ImageCenterSpan over the whole range. A space then separates it from the
        // subject.
        if (postModel.isStickTop()) {
            SpannableString stick = new SpannableString(getContext().getString(R.string.post_top));
            Drawable topDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_post_stick_top);
            ImageCenterSpan imageCenterSpan = new ImageCenterSpan(topDrawable);
            stick.setSpan(imageCenterSpan, 0, stick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(stick).append(" ");
        }
        // A null subject becomes "", so append is never handed null.
        spannableString.append(postModel.getSubject() == null ? "" : postModel.getSubject());
        tvTitle.setText(spannableString);
        // The nickname line shows the post's sns value, not the author's name.
        tvNickname.setText(postModel.getSns());
    }

    /**
     * The adapter supplies this listener; without it, favor-count taps do nothing.
     */
    public void setOnClickListener(PostAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
