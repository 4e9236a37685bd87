/*
 * Shows a single row that previews a comment's reply: the replier's nickname as a blue, tappable
 * prefix, then the reply content with its mentions, then a "[查看图片]" link when the reply has
 * pictures. getItemCount folds any non-empty list to one row, and the holder reads that item from
 * the adapter it is bound to. Tapping the name opens the member's page. Tapping the picture link
 * opens the picture viewer, with each image tagged with details of the post set through setModel.
 * A tap or long press on the row is passed up to the parent view when a listener is set.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.picture.PicturesActivity;
import cn.zenribex.clzg.utils.AddAtUtils;
import cn.zenribex.clzg.widget.CustomLinkMovementMethod;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.im.model.MemberModel;

import java.util.ArrayList;
import java.util.List;

public class CommentReplayAdapter extends BaseRecyclerAdapter<CommentModel, CommentReplayAdapter.ReplayViewHolder>
{

    /**
     * Only checked for null by the holder's row click; the listener itself is never called in this
     * class.
     */
    private PostDetailCommentAdapter.OnCommentClickListener mListener;
    /**
     * Post the replies belong to; read only when the picture link is tapped. Its title, open id,
     * open var and author are copied into each image preview.
     */
    private PostModel model;

    public PostModel getModel()
    {
        return model;
    }

    public void setModel(PostModel model)
    {
        this.model = model;
    }

    public CommentReplayAdapter(Context context, List<? extends CommentModel> items)
    {
        super(context, items);
    }


    public void setOnCommentClickListener(PostDetailCommentAdapter.OnCommentClickListener onCommentClickListener)
    {
        this.mListener = onCommentClickListener;
    }


    @Override
    public ReplayViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new ReplayViewHolder(inflate(R.layout.item_comment_replay, parent));
    }

    @Override
    public void onBindViewHolder(ReplayViewHolder holder, int position)
    {
        // With getItemCount capped at 1, only position 0 reaches here; a position above 1 would be
        // left unbound.
        if (position > 1) return;
        holder.onBind(this, position);
    }

    @Override
    public int getItemCount()
    {
        // Any non-empty list shows exactly one row, e.g. 5 replies give 1 and none give 0.
        if (super.getItemCount() > 0) return 1;
        return 0;
    }

    static class ReplayViewHolder extends BaseViewHolder
    {
        /**
         * Holds the whole row text: nickname prefix, content and the optional picture link.
         */
        TextView tvReplay;
        // 手动设置点击事件
        ClickableSpan click;
        /**
         * Set on every bind, before any span can be tapped; both click spans reach the items and
         * the post model through it.
         */
        CommentReplayAdapter adapter;
        FrameLayout flBg;
        TextView textViewPicCount;

        public ReplayViewHolder(View itemView)
        {
            super(itemView);
            tvReplay = itemView.findViewById(R.id.tv_replay);
            textViewPicCount = itemView.findViewById(R.id.tv_bgcount);
            flBg = itemView.findViewById(R.id.fl_bg);
            // Replaced on each bind that reaches the end of onBind; a movement method is needed
            // for the ClickableSpans to receive taps.
            tvReplay.setMovementMethod(LinkMovementMethod.getInstance());
            // One span instance per holder, reused by getReplayValue on every bind. It looks up
            // the item at the holder's current adapter position when tapped rather than keeping a
            // reference, so a rebound holder opens the member of its new item.
            click = new ClickableSpan()
            {
                @Override
                public void onClick(View view)
                {
                    //用户主页跳转
                    CommentModel item = adapter.getItem(getAdapterPosition());
                    // A reply with no member opens nothing.
                    if (item.getMember() != null)
                        getContext().startActivity(
                                MinePageActivity.newIntent(getContext(), item.getMember().getMember_id()));
                }

                @Override
                public void updateDrawState(TextPaint ds)
                {
                    // 设置链接颜色
                    ds.setColor(ds.linkColor);
                    //设置无下划线样式
                    ds.setUnderlineText(false);
                }
            };
            // A row tap is forwarded as a click on the RecyclerView parent, but only while a
            // listener is set; with no listener the tap does nothing.
            itemView.setOnClickListener(v -> {
                if (adapter.mListener != null)
                {
                    ((ViewGroup) itemView.getParent()).performClick();
                }
            });
            // A long press is turned into a normal click and consumed by returning true, so it
            // takes the same path as a tap.
            itemView.setOnLongClickListener(v -> {
                itemView.performClick();
                return true;
            });
        }


        @Override
        public void onBind(BaseRecyclerAdapter adapter, int pos)
        {
            // Stored so the click spans, which run later, can reach the adapter's items and post
            // model.
            this.adapter = (CommentReplayAdapter) adapter;
            CommentModel item = (CommentModel) adapter.getItem(pos);

            if (item != null)
            {
                // The name prefix built by getReplayValue is handed to AddAt together with the
                // mention data and the raw content, and AddAt fills tvReplay.
                AddAtUtils.AddAt(getContext(), item.getMention(), tvReplay, item.getContent(), getReplayValue(item));
            } else
            {
                // A null item clears the text, hides the picture frame and returns before the
                // picture link and movement method are set.
                tvReplay.setText(null);
                flBg.setVisibility(View.GONE);
                return;
            }
            // item is non-null here, because the null branch clears the row and returns before
            // this line runs.
            if (item.getPic_list() != null && item.getPic_list().size() > 0)
            {
                // Runs after AddAt because setPicOnclic appends the link to whatever text tvReplay
                // holds at that moment.
                setPicOnclic(tvReplay, item);
            }
            tvReplay.getPaint().setUnderlineText(false);
            // Overrides the LinkMovementMethod set in the constructor.
            tvReplay.setMovementMethod(CustomLinkMovementMethod.getInstance());

            List<MediaPreview> pictureList = new ArrayList<>();
            ArrayList<String> imgList = item.getPic_list();
            int itemCount = ArrayUtil.size(imgList);
            //设置布局显示状态
            if (ArrayUtil.isEmpty(imgList))
            {
                // The picture frame follows the picture list: it is hidden for a null or empty
                // list and shown otherwise.
                flBg.setVisibility(View.GONE);

            } else
            {
                flBg.setVisibility(View.VISIBLE);
                if (itemCount > 1)
                {
                    for (String url : imgList)
                    {
                        ImagePreview imagePreview = new ImagePreview(url, null);
                        imagePreview.setAuthorModel(item.getMember());
                        pictureList.add(imagePreview);
                    }
                }

            }

        }

        /**
         * Appends the blue label to the current text of textView. Its click span builds image
         * previews from the reply's pictures and opens PicturesActivity on them.
         */
        private void setPicOnclic(TextView textView, CommentModel model)
        {
            String subTitle = "[查看图片]";
            ClickableSpan clickableSpan = new ClickableSpan()
            {

                @Override
                public void onClick(View view)
                {
                    ArrayList<MediaPreview> pictuList = new ArrayList<>();
                    ArrayList<String> imgList = model.getPic_list();
                    // A picture becomes a preview only while the post model is set; with no post
                    // model the list passed on is empty.
                    for (int i = 0; i < imgList.size(); i++)
                    {

                        ImagePreview imagePreview = new ImagePreview(imgList.get(i), null);

                        if (adapter.model != null)
                        {
                            // TextUtils.isEmpty treats null and "" alike, so a null open id or
                            // open var is stored as "".
                            imagePreview.setOpenId(!TextUtils.isEmpty(adapter.model.getOpen_type_id()) ?
                                    adapter.model.getOpen_type_id() : "");
                            imagePreview.setOpenVar(!TextUtils.isEmpty(adapter.model.getOpen_type_var()) ?
                                    adapter.model.getOpen_type_var() : "");
                            imagePreview.setTitle(adapter.model.getTitle());
                            // The post's author is preferred; the reply's member is used only when
                            // the post has none.
                            if (adapter.model.getMemberModel() != null)
                            {
                                imagePreview.setAuthorModel(adapter.model.getMemberModel());
                            } else
                            {
                                imagePreview.setAuthorModel(model.getMember());

                            }
                            // 图片数据
                            pictuList.add(imagePreview);
                        }

                    }
                    // Index 0 opens the viewer on the first picture.
                    getContext().startActivity(PicturesActivity.newIntent(getContext(), pictuList, 0));
                }

                @Override
                public void updateDrawState(TextPaint ds)
                {
                    // 设置链接颜色
                    ds.setColor(ds.linkColor);
                    //设置无下划线样式
                    ds.setUnderlineText(false);
                }
            };
            SpannableString spannableString = new SpannableString(subTitle);
            SpannableStringBuilder ss = new SpannableStringBuilder();
            // Both spans cover the whole label, and EXCLUSIVE_EXCLUSIVE keeps them from spreading
            // over text inserted at either edge later.
            spannableString.setSpan(clickableSpan, 0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#507DAF")), 0,
                    spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The existing text, with its own spans, is copied first so the label lands at the
            // end.
            ss.append(textView.getText());
            ss.append(spannableString);
            textView.setText(ss);
        }

        /**
         * Builds the nickname-plus-colon prefix, carrying the holder's shared click span and the
         * same blue as the picture link. For example, nickname "Ann" gives "Ann：", and all of it
         * is tappable.
         */
        private CharSequence getReplayValue(CommentModel item)
        {

            // 评论人
            MemberModel article = item.getMember();
            // A missing nickname leaves only the full-width colon, and that colon is still
            // clickable. A missing member is treated the same as a missing nickname.
            CharSequence name = TextUtils.concat(article == null || article.getMember_nickname() == null ? "" : article.getMember_nickname(), "：");

            SpannableString spannableString = new SpannableString(name);
            SpannableStringBuilder ss = new SpannableStringBuilder();
            // Because the holder has only this one span, the prefix always opens the member of the
            // item at the holder's current position.
            spannableString.setSpan(click, 0, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#507DAF")), 0,
                    spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.append(spannableString);
            return ss;

        }
    }
}
