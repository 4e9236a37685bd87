/*
 * Binds a post's comment list into a RecyclerView using two row layouts: the row at position 1 is
 * a count header, and every other row is a full comment card. getItemViewType stores its choice in
 * the shared type field, and onCreateViewHolder reads that field back instead of its viewType
 * argument. Creating a row therefore depends on the type having just been computed for the same
 * position. Comment cards keep the adapter from their last bind and send reply, like and row
 * clicks to its OnCommentClickListener, while avatar and picture taps open the profile or picture
 * viewer directly. A like toggle changes the CommentModel in place before the listener is told.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.CommentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.clzg.model.preview.ImagePreview;
import cn.zenribex.clzg.model.preview.MediaPreview;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.ui.picture.PicturesActivity;
import cn.zenribex.clzg.utils.AddAtUtils;
import cn.zenribex.clzg.utils.FileUtils;
import cn.zenribex.clzg.widget.CustomLinkMovementMethod;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.aop.CheckLogin;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.common.widget.WrapperRecyclerView;
import cn.zenribex.im.model.MemberModel;

import com.jaren.lib.view.LikeView;

import java.util.ArrayList;
import java.util.List;

public class PostDetailCommentListAdapter extends BaseRecyclerAdapter {

    /**
     * Author id of the post; a comment whose uid equals it shows the tv_louzhu badge on bind.
     */
    private long uid;
    /**
     * Receives reply, like and row-click events from every comment card.
     */
    private PostDetailCommentAdapter.OnCommentClickListener mListener;
    /**
     * Post shown on the screen; reply picture previews take their title, open ids and author from
     * it, so it must be set before such a link is tapped.
     */
    private PostModel model;

    public PostModel getModel() {
        return model;
    }

    /**
     * Last view type returned by getItemViewType, shared with onCreateViewHolder.
     */
    private int type = 0;

    public PostDetailCommentListAdapter(Context context, List<? extends CommentModel> list, long uid) {
        super(context, list);
        this.uid = uid;
    }

    public void setModel(PostModel model) {
        this.model = model;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setOnCommentClickListener(PostDetailCommentAdapter.OnCommentClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chooses the layout from the type field, not from viewType, so it relies on
        // getItemViewType having run for this row first.
        if (type == 0) {
            return new CommentViewHolder(inflate(R.layout.item_post_detail_comment, parent));
        } else {
            return new CommentCountHolder(inflate(R.layout.item_post_detail_count, parent));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).onBind(this, position);
        } else if (holder instanceof CommentCountHolder) {
            ((CommentCountHolder) holder).onBind(this, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only index 1 is the count header, so the comment at index 0 and all later ones share the
        // comment layout.
        if (position == 1) {
            type = 1;
        } else {
            type = 0;
        }
        return type;
    }

    /**
     * Header row that shows the comment count carried by the item at its position, wrapped in a
     * fixed label.
     */
    private class CommentCountHolder extends BaseViewHolder {
        private TextView tvCount;

        public CommentCountHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundResource(android.R.color.white);
            tvCount = itemView.findViewById(R.id.tv_new_comment_tab_num);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);
            CommentModel model1 = (CommentModel) adapter.getData().get(position);
            tvCount.setText("(共" + model1.getCommentCount() + "条)");
        }
    }

    /**
     * Comment card showing the author, badges, content with reply quote, like state, reply count
     * and up to a grid of pictures.
     */
    public static class CommentViewHolder extends BaseViewHolder {
        TextView btnFavor;
        ImageView avatar;
        TextView username;
        TextView tvCommentDate;
        ImageView ivCommentPic;
        /**
         * Assigned on every bind and read by the click listeners installed in the constructor.
         */
        PostDetailCommentListAdapter adapter;
        TextView tvCommentContent;
        TextView tvReplayNum;
        TextView tvIsAuthor;
        TextView tvIsLouzhu;
        TextView tvFloor;
        TextView textViewPicCount;
        public WrapperRecyclerView rvPictures;
        LikeView likeView;
        FrameLayout flBg;
        LikeView ivComment;

        CommentViewHolder(View itemView) {
            super(itemView);
            btnFavor = itemView.findViewById(R.id.btn_favor);
            avatar = itemView.findViewById(R.id.avatar);
            username = itemView.findViewById(R.id.username);
            tvCommentDate = itemView.findViewById(R.id.tv_comment_date);
            tvCommentContent = itemView.findViewById(R.id.tv_comment_content);
            flBg = itemView.findViewById(R.id.fl_bg);
            ivCommentPic = itemView.findViewById(R.id.iv_bg_t);
            textViewPicCount = itemView.findViewById(R.id.tv_bgcount);
            rvPictures = itemView.findViewById(R.id.rv_pictures);
            tvIsAuthor = itemView.findViewById(R.id.tv_author);
            tvIsLouzhu = itemView.findViewById(R.id.tv_louzhu);
            tvFloor = itemView.findViewById(R.id.tv_floor);
            tvReplayNum = itemView.findViewById(R.id.tv_reply_num);
            likeView = itemView.findViewById(R.id.lv_set);
            ivComment = itemView.findViewById(R.id.iv_comment);

            avatar.setOnClickListener(v -> {
                // Looks the comment up by the holder's current adapter position at click time, so
                // a recycled holder opens the right profile; nothing happens when the comment has
                // no member.
                CommentModel m = (CommentModel) adapter.getData().get(getAdapterPosition());
                if (m.getMember() != null) {
                    v.getContext().startActivity(MinePageActivity.newIntent(v.getContext(), m.getMember().getMember_id()));
                }
            });
            ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentModel commentModel = (CommentModel) adapter.getItem(getAdapterPosition());
                    adapter.mListener.onReplay(getAdapterPosition(), commentModel);
                }
            });
            btnFavor.setOnClickListener(v -> onClickFavor());
            // The row tap asks the listener for the more-actions dialog; it is skipped when no
            // listener is set.
            itemView.setOnClickListener(v -> {
                CommentModel commentModel = (CommentModel) adapter.getItem(getAdapterPosition());
                if (adapter.mListener != null) {
                    adapter.mListener.showMoreDialog(getAdapterPosition(), commentModel);
                }
            });
            // Long-pressing the row or the single picture replays a normal row click, so both lead
            // to the same dialog.
            itemView.setOnLongClickListener(v -> {
                itemView.performClick();
                return true;

            });
            ivCommentPic.setOnLongClickListener(v -> {
                itemView.performClick();
                return true;

            });
            // Opens the viewer on the comment's full-size pic_list at index 0, each preview tagged
            // with the comment's author.
            ivCommentPic.setOnClickListener(v -> {
                if (adapter == null) {
                    return;
                }
                CommentModel commentModel = (CommentModel) adapter.getItem(getAdapterPosition());
                if (commentModel != null) {
                    ArrayList<String> strings = commentModel.getPic_list();
                    ArrayList<MediaPreview> mediaPreviews = new ArrayList<>();
                    for (String str : strings) {
                        ImagePreview imagePreview = new ImagePreview(str, null);
                        imagePreview.setAuthorModel(commentModel.getMember());
                        mediaPreviews.add(imagePreview);
                    }
                    itemView.getContext().startActivity(PicturesActivity.newIntent(itemView.getContext(), mediaPreviews, 0));
                }

            });
            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickFavor();
                }
            });
            // Touch is turned off on the picture grid; taps on it reach onItemClick instead.
            rvPictures.setTouchEnable(false);
            rvPictures.setNestedScrollingEnabled(false);
            rvPictures.setTouchEnable(false);
        }


        @CheckLogin
        private void onClickFavor() {
            CommentModel item =
                    (CommentModel) adapter.getItem(getAdapterPosition());
            if (item == null) return;
            int likes = item.getLikes();
            if (item.isHas_liked()) {
                item.setHas_liked(false);
                setLikeView(false, --likes);
                item.setLikes(likes);
            } else {
                item.setLikes(++likes);
                item.setHas_liked(true);
                setLikeView(true, likes);
            }
            adapter.mListener.onClickCommentFavor(getAdapterPosition(), item);
        }

        /**
         * Shows the count only while it is above zero; at zero the like button text is hidden
         * instead of showing 0.
         */
        private void setLikeView(boolean selected, int likes) {
            likeView.setChecked(selected);
            btnFavor.setActivated(!selected);
            if (likes > 0) {
                btnFavor.setVisibility(View.VISIBLE);
                btnFavor.setText(String.valueOf(likes));
            } else {
                btnFavor.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter1, int position) {
            // Background, text and visibility are all set on every bind because holders are reused
            // for other comments.
            itemView.setBackgroundResource(android.R.color.white);
            adapter = (PostDetailCommentListAdapter) adapter1;
            CommentModel mCommentModel = (CommentModel) adapter1.getItem(position);
            // Status 1 draws the content in the darker grey; any other status uses the lighter
            // grey.
            if (mCommentModel.getStatus() == 1) {
                tvCommentContent.setTextColor(Color.parseColor("#666666"));
            } else {
                tvCommentContent.setTextColor(Color.parseColor("#999999"));
            }
            if (mCommentModel.getCommentCount() > 0) {
                tvReplayNum.setVisibility(View.VISIBLE);
                tvReplayNum.setText("" + mCommentModel.getCommentCount());
            } else {
                tvReplayNum.setVisibility(View.GONE);
            }
            CommentModel commentModel = null;
            if (adapter1 != null) {
                commentModel = (CommentModel) adapter1.getItem(getAdapterPosition());
            }
            // Fewer than 3 pictures gives a 2-column grid; 3 or more, or no picture list at all,
            // gives 3 columns.
            if (commentModel != null && commentModel.getPic_list() != null && commentModel.getPic_list().size() < 3) {
                rvPictures.setLayoutManager(new GridLayoutManager(getContext(), 2));
            } else {
                rvPictures.setLayoutManager(new GridLayoutManager(getContext(), 3));
            }
            // A fresh pictures adapter with no data is attached each bind; the multi-picture
            // branch below fills it.
            rvPictures.setAdapter(new CommentPicturesAdapter(getContext(), null));
            MemberModel memberModel = mCommentModel.getMember();
            if (memberModel != null) {
                ImageLoader.loadAvatarImage(memberModel.getAvatar(), avatar,
                        memberModel.getAuthIcon(), Integer.parseInt(memberModel.getIdentification_type()));
                username.setText(memberModel.getMember_nickname());
            }
            tvIsAuthor.setVisibility(mCommentModel.getIs_author() == 1 ? View.VISIBLE : View.GONE);
            // Compares with the uid held by the adapter, set in the constructor or by setUid.
            tvIsLouzhu.setVisibility(mCommentModel.getUid() == adapter.getUid() ? View.VISIBLE : View.GONE);
            tvFloor.setVisibility(mCommentModel.getFloor() > 0 ? View.VISIBLE : View.GONE);
            if (mCommentModel.getFloor() > 0) {
                tvFloor.setText("#" + mCommentModel.getFloor());
            }

            int likes = mCommentModel.getLikes();
            boolean hasLiked = mCommentModel.isHas_liked();

            // The count button is hidden at zero likes, the same rule setLikeView applies after a
            // toggle.
            btnFavor.setActivated(mCommentModel.isHas_liked());
            if(likes > 0){
                btnFavor.setVisibility(View.VISIBLE);
                btnFavor.setText(String.valueOf(likes));
            }else {
                btnFavor.setVisibility(View.GONE);
            }
            // Sets the like state without animation, so rebinding a row does not replay it.
            likeView.setCheckedWithoutAnimator(mCommentModel.isHas_liked());
            // The guard checks getDate, which the text comes from. Long.valueOf throws if the
            // date is not numeric.
            if (mCommentModel != null && mCommentModel.getDate() != null) {
                tvCommentDate.setText(TimeUtil.getTimeStr(Long.valueOf(mCommentModel.getDate())));
            }

            MemberModel userModel = mCommentModel.getReplyUser();
            // A reply comment is shown as its own text, then "//@" and the replied user's
            // nickname, then the replied comment's text.
            if (userModel != null) {
                String content = mCommentModel.getContent() == null ? "" : mCommentModel.getContent();
                // The marker string is removed before the length is taken, so the span offset
                // below matches the text actually shown.
                if (content.contains("~~>_$*!@%%__")) {
                    content = content.replace("~~>_$*!@%%__", "");
                }
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content + "//@");
                spannableStringBuilder.append(userModel.getMember_nickname());

                // The offset skips the two slashes and lands on "@". Example: content "hi" gives
                // start 4 in "hi//@Bob"; a nickname length of 3 makes the span end at 8, colouring
                // "@Bob".
                int start = content.length() + 2;
                spannableStringBuilder.setSpan(new ForegroundColorSpan(
                                Color.parseColor("#507DAF")),
                        start,
                        start + StringUtils.getLength(userModel.getMember_nickname()) + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (mCommentModel != null && mCommentModel.getReply() != null &&
                        mCommentModel.getReply().getContent() != null) {
                    String c = mCommentModel.getReply().getContent();
                    if (c.contains("~~>_$*!@%%__")) {
                        c = c.replace("~~>_$*!@%%__", "");
                    }
                    // The replied text is appended straight after the nickname, with no separator.
                    spannableStringBuilder.append(c);
                }
                tvCommentContent.setText(spannableStringBuilder);
                tvCommentContent.setVisibility(View.VISIBLE);

            } else {
                // Without a replied user, AddAtUtils builds the text with the comment's mentions,
                // and the view is hidden when the content is null or empty.
                AddAtUtils.AddAt(getContext(), mCommentModel.getMention(),
                        tvCommentContent, mCommentModel.getContent(), null);
                tvCommentContent.setVisibility(StringUtils.isNullOrEmpty(mCommentModel.getContent())
                        ? View.GONE : View.VISIBLE);
            }
            // Runs after the content text is set, because setPicOnclic appends its link to the
            // text already in the view.
            if (mCommentModel.getReply() != null && mCommentModel.getReply().getPic_list() != null
                    && mCommentModel.getReply().getPic_list().size() > 0)
                setPicOnclic(tvCommentContent, mCommentModel);
            final ArrayList<MediaPreview> previews = new ArrayList<>();
            ArrayList<String> picList = mCommentModel.getPic_list();
            // With no pictures the whole picture frame is hidden; one picture uses the single
            // image view, and two or more use the grid.
            if (ArrayUtil.isEmpty(picList)) {
                flBg.setVisibility(View.GONE);
            } else {
                flBg.setVisibility(View.VISIBLE);
                rvPictures.setVisibility(picList.size() > 1 ? View.VISIBLE : View.GONE);
                ivCommentPic.setVisibility(picList.size() == 1 ? View.VISIBLE : View.GONE);
                if (picList.size() > 1) {
                    for (String pic : picList) {
                        ImagePreview imagePreview = new ImagePreview(pic, null);
                        imagePreview.setAuthorModel(mCommentModel.getMember());
                        previews.add(imagePreview);
                    }
                    // The grid's adapter is reached through getWrapperAdapter because the recycler
                    // wraps the one set on bind.
                    CommentPicturesAdapter adapter = (CommentPicturesAdapter) rvPictures.getAdapter().getWrapperAdapter();
                    // The grid shows thumbnails when there are any, but the previews opened on tap
                    // always use the full-size pic_list.
                    if (mCommentModel.getThumb_pic_list() != null
                            && mCommentModel.getThumb_pic_list().size() > 0) {
                        adapter.setData(mCommentModel.getThumb_pic_list());
                    } else {
                        adapter.setData(mCommentModel.getPic_list());
                    }
                    rvPictures.setOnItemClickListener(new WrapperRecyclerView.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseRecyclerAdapter<?, RecyclerView.ViewHolder> adapter1, int position, int viewType) {
                            itemView.getContext().startActivity(
                                    PicturesActivity.newIntent(itemView.getContext(), previews, position));
                        }
                    });

                } else if (picList.size() == 1) {
                    ivCommentPic.setVisibility(View.VISIBLE);
                    // The single picture is loaded from the URL FileUtils builds for it, with 360
                    // and 800 passed as size arguments.
                    ImageLoader.loadImage(FileUtils.getImageUrl(picList.get(0)), ivCommentPic, 360, 800);
                } else {
                    textViewPicCount.setVisibility(View.GONE);
                }
            }

            // Set on every bind after the text is built, whichever branch built it.
            tvCommentContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
        }

        /**
         * Appends a clickable, coloured label to the text already in the view; tapping it opens
         * the replied comment's pictures from index 0.
         */
        private void setPicOnclic(TextView textView, CommentModel item) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    ArrayList<String> pictures = item.getReply().getPic_list();

                    final ArrayList<MediaPreview> previews = new ArrayList<>();
                    for (int p = 0; p < pictures.size(); p++) {
                        ImagePreview imagePreview = new ImagePreview(pictures.get(p), null);
                        // Empty or null open ids from the post become "" before they are stored on
                        // each preview.
                        imagePreview.setOpenId(TextUtils.isEmpty(adapter.model.getOpen_type_id()) ?
                                "" : adapter.model.getOpen_type_id());
                        imagePreview.setOpenVar(TextUtils.isEmpty(adapter.model.getOpen_type_var()) ?
                                "" : adapter.model.getOpen_type_var());
                        imagePreview.setTitle(adapter.model.getTitle());
                        imagePreview.setAuthorModel(adapter.model.getMemberModel());
                        previews.add(imagePreview);
                    }
                    getContext().startActivity(
                            PicturesActivity.newIntent(getContext(), previews, 0
                            ));
                }

                @Override
                public void updateDrawState(TextPaint ds) {  // 重写此方法去掉下划线。
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                }
            };
            SpannableString content = new SpannableString("[查看图片]");
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            content.setSpan(clickableSpan, 0, content.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setSpan(new ForegroundColorSpan(
                            Color.parseColor("#507DAF")),
                    0,
                    content.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The existing text is copied first, so spans set earlier, such as the nickname
            // colour, stay in place.
            stringBuilder.append(textView.getText());
            stringBuilder.append(content);
            textView.setText(stringBuilder);
        }
    }
}
