/*
 * Binds one post row of the main list and wires its clicks. The avatar and nickname open the
 * author's page, the comment count opens the post detail, the like button reports to an
 * OnItemButtonClickListener, and the like count opens the list of likers. Each handler reads
 * mData, the item stored by the last bind. When the layout has no title view, getContent joins the
 * title, abstract and tags into one spannable, with a bold title, an optional stick-top image and
 * clickable tag spans handled by the custom link movement method.
 */
package cn.zenribex.clzg.adapter.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MainPostAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.ui.forum.PostDetailActivity;
import cn.zenribex.clzg.ui.forum.PostLikeUserActivity;
import cn.zenribex.clzg.ui.forum.TagDetailsActivity;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.utils.ImageCenterSpan;
import cn.zenribex.clzg.widget.CustomLinkMovementMethod;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.HtmlUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.config.GlobalData;
import cn.zenribex.im.model.MemberModel;

import java.util.List;

public class MainPostViewHolder extends BaseViewHolder {
    ImageView ivUserHead;//用户头像
    ImageView ivCover;//帖子封面
    TextView tvNickname;//昵称
    TextView tvTitle;
    TextView tvTime;//发布时间
    TextView tvContent;//帖子内容
    TextView tvZanNum;//赞的个数
    ImageButton ibZan;//点赞
    TextView tvCommentNum;//回复数
    TextView tvViewNum;//观看数
    ImageButton ibMore;//更多
    /**
     * Item from the most recent onBind; the click listeners read it, and subclasses set it too.
     */
    MainPostModel mData;

    public MainPostViewHolder(View view, final MainPostAdapter.OnItemButtonClickListener listener) {
        super(view);
        ivUserHead = (ImageView) view.findViewById(R.id.iv_user_head);
        ivCover = (ImageView) view.findViewById(R.id.iv_cover);
        tvNickname = (TextView) view.findViewById(R.id.tv_user_nickname);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvZanNum = (TextView) view.findViewById(R.id.tv_zan_num);
        ibZan = (ImageButton) view.findViewById(R.id.ib_zan);
        tvCommentNum = (TextView) view.findViewById(R.id.tv_comment_num);
        tvViewNum = (TextView) view.findViewById(R.id.tv_share_num);
        ibMore = (ImageButton) view.findViewById(R.id.ib_more);
        // Lets the ClickableSpan tag links in the content respond to touches.
        tvContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
        View.OnClickListener onUserClickListener = v -> {
            if (mData != null) {
                // Only the member id from this model reaches the new page's intent.
                MemberModel memberModel = new MemberModel();
                memberModel.setMember_id(mData.getUid());
                memberModel.setMember_nickname(mData.getNickname());
                getContext().startActivity(MinePageActivity.newIntent(getContext(), memberModel.getMember_id()));
            }
        };
        ivUserHead.setOnClickListener(onUserClickListener);
        tvNickname.setOnClickListener(onUserClickListener);
        tvCommentNum.setOnClickListener(v -> {
            if (mData != null) {
                getContext().startActivity(PostDetailActivity.newIntentNew(getContext(), mData.getId(),true));
            }
        });
        //赞
        ibZan.setOnClickListener(v -> {
            if (listener != null) {
                // Passes the position read at click time together with the item from the last
                // bind.
                listener.onClickPraise(getAdapterPosition(), mData);
            }
        });
        tvZanNum.setOnClickListener(v -> {
            getContext().startActivity(PostLikeUserActivity.newIntent(getContext(), mData.getId()));
        });
    }


    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        MainPostModel mainPostModel = (MainPostModel) adapter.getItem(position);
        mData = mainPostModel;
        Resources resources = getContext().getResources();
        tvNickname.setText(mainPostModel.getNickname());
        // A null title view means the layout lacks R.id.tv_title, so the title and content share
        // the content view.
        if (tvTitle == null) {
            tvContent.setText(getContent(tvContent, mainPostModel));//没有标题，帖子内容和标题在一起
        } else {
            if (mainPostModel.isStickTop()) {//置顶
                tvTitle.setText(TextUtils.concat(getTopIcon(getContext()), " ", mainPostModel.getSubject()));
            } else {
                tvTitle.setText(mainPostModel.getSubject());//标题
            }
            tvContent.setText(HtmlUtil.stripHtml(mainPostModel.getAbsract()));//内容
        }
        if (TextUtils.isEmpty(mainPostModel.getCover_img())) {//设置封面ImageView的显示或者隐藏
            ivCover.setVisibility(View.GONE);
        } else {
            ivCover.setVisibility(View.VISIBLE);
        }
        // create_time is parsed as a long before formatting.
        tvTime.setText(TimeUtil.getTimeStr(Long.valueOf(mainPostModel.getCreate_time())));//发布时间
        praise(mainPostModel.isLike(), mainPostModel.getLikes());//是否点过赞 & 点赞数
        // Counts go through formatted string resources here, unlike the bare numbers of the second
        // row type.
        tvCommentNum.setText(resources.getString(R.string.mine_post_comment_num, mainPostModel.getReplies()));
        tvViewNum.setText(resources.getString(R.string.mine_post_read_num, mainPostModel.getViews()));
        ImageLoader.loadAvatarImage(mainPostModel.getAvatar(), ivUserHead, mainPostModel.getAuthIcon());//加载用户头像
        ImageLoader.loadImageThumbnail(mainPostModel.getConver_img4X3(), ivCover, R.drawable.ic_clzg_default_image);
    }

    public void praise(boolean isLike, int like) {
        // Logged out: the count is written only when it is positive, and a zero clears the text.
        // ibZan's state is not touched.
        if (!GlobalData.isLogin) {
            if (like > 0) {
                tvZanNum.setText(String.valueOf(like));
            } else {
                tvZanNum.setText("");
            }
        } else {
            // Logged in: the button's activated state follows isLike.
            ibZan.setActivated(isLike);
            if (isLike) {//点过赞
                // When the user has liked the post, a count of 1 shows the already-liked string.
                // Any other count is passed to the count string minus the user's own like; for
                // example, 5 likes formats with 4.
                String strCount = like == 1 ? getContext().getString(R.string.main_post_already_zan) : getContext().getString(R.string.main_post_zan_num, (like - 1));
                tvZanNum.setText(strCount);
            } else {
                tvZanNum.setText(String.valueOf(like));
            }
        }
    }

    //置顶标记
    static CharSequence getTopIcon(Context context) {
        // One image span covers the whole post_top string, so the drawable is drawn in place of
        // that text. The bounds must be set first, or the span has no size to draw.
        SpannableString spanTop = new SpannableString(context.getString(R.string.post_top));
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_post_stick_top);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageCenterSpan(drawable);
        spanTop.setSpan(imageSpan, 0, spanTop.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanTop;
    }

    /**
     * Clickable tag text: a tap opens the tag's detail page, and the link is drawn without an
     * underline in the tag text colour.
     */
    public static class TagClick extends ClickableSpan {
        private TagModel tagModel;
        private Context context;

        public TagClick(Context context, TagModel tagModel) {
            this.context = context;
            this.tagModel = tagModel;
        }

        @Override
        public void onClick(View widget) {
            context.startActivity(TagDetailsActivity.newIntent(context, tagModel));
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The super call applies the default link style first; the underline and colour are
            // then overridden.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(context.getResources().getColor(R.color.post_list_tag_txt_color));
        }
    }

    public static CharSequence getContent(TextView textView, MainPostModel mainPostModel) {
        if (mainPostModel == null) {
            return null;
        }
        Context context = textView.getContext();
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (mainPostModel.isStickTop()) {
            text.append(getTopIcon(textView.getContext())).append(" ");
        }
        text.append(mainPostModel.getSubject());
        // Bolds everything written so far, meaning the optional top icon, its space and the
        // subject. Exclusive bounds keep text appended later from taking the bold style.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final List<TagModel> tags = mainPostModel.getTags();
        //标题-内容分割线
        if (!TextUtils.isEmpty(mainPostModel.getAbsract()) || !ArrayUtil.isEmpty(tags)) {
            text.append(" - ");
        }
        if (!TextUtils.isEmpty(mainPostModel.getAbsract())) {
            //摘要(内容)
            String abstract_ = HtmlUtil.stripHtml(mainPostModel.getAbsract());
            TextPaint paint = textView.getPaint();
            // Caps the stripped abstract to a width of fifty text sizes plus three pixels, ending
            // in an ellipsis when it is longer. For example, a 40 px text size allows 2003 px.
            CharSequence tcc = (String) TextUtils.ellipsize(abstract_, paint, paint.getTextSize() * 50 + 3, TextUtils.TruncateAt.END);
            text.append(tcc);
        }
        if (tags != null) {//内容中添加标签文本
            for (TagModel tagModel2 : tags) {
                // Each tag becomes " #name# " with its own TagClick span over the whole piece,
                // spaces included.
                SpannableString tagText = new SpannableString(" #" + tagModel2.getTag_name() + "# ");
                tagText.setSpan(new TagClick(context, tagModel2), 0, tagText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append(tagText);
            }
        }
        return text;
    }
}
