/*
 * Binds each comment's author nickname, avatar, text, formatted time and favor count into a row.
 * The favor count's activated state follows the is_favor flag. The delete control appears only
 * when the comment's member id matches the id of the MemberModel singleton. The click handlers in
 * the view holder find the hosting activity from the row's context and pass it the holder's
 * current adapter position. This means the host must be an ArticleDetailActivity, and that
 * activity handles the resulting list changes.
 */
package cn.zenribex.mkm.article.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ActivityUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.article.model.ArticleCommentModel;
import cn.zenribex.mkm.article.ui.ArticleDetailActivity;

import java.util.List;

/**
 * Comment rows for the article detail screen. Taps on the favor count, and on delete under the
 * reader's own comments, are forwarded to that activity.
 */
public class ArticleCommentAdapter extends BaseRecyclerAdapter<ArticleCommentModel, ArticleCommentAdapter.VH> {

    public ArticleCommentAdapter(Context context, List<? extends ArticleCommentModel> items) {
        super(context, items);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(inflate(R.layout.item_article_comment, parent));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        ArticleCommentModel item = getItem(position);
        // Every comment must carry member info, because it is read here for the nickname, and
        // below for the avatar and the id comparison.
        holder.tvCommentUsername.setText(item.getMember_info().getMember_nickname());
        holder.tvCommentContent.setText(item.getComment_content());
        // The raw comment timestamp is turned into display text by TimeUtil.getTimeStr.
        holder.tvCommentTime.setText(TimeUtil.getTimeStr(item.getComment_timestamp()));
        ImageLoader.loadImage(item.getMember_info().getMember_avatar(), holder.ivCommentUserHead);

        holder.tvCommentFavorNum.setText(String.valueOf(item.getComment_favor_num()));
        // Only an is_favor value of exactly 1 shows the favored state. Any other value, such as 0,
        // shows it as not favored.
        holder.tvCommentFavorNum.setActivated(item.getIs_favor() == 1);
        holder.tvCommentFavorNum.setText(String.valueOf(item.getComment_favor_num()));
        // Only the reader's own comments show delete.
        holder.tvCommentDel.setVisibility(TextUtils.equals(item.getMember_info().getMember_id(), MemberModel.getInstance().getMember_id()) ? View.VISIBLE : View.GONE);
    }

    /**
     * The fields are left public so that onBindViewHolder can write to them directly. They are
     * looked up once here and reused each time the row is recycled.
     */
    static class VH extends BaseViewHolder {
        public TextView tvCommentTime;
        public TextView tvCommentContent;
        public ImageView ivCommentUserHead;
        public TextView tvCommentUsername;
        public TextView tvCommentDel;
        public TextView tvCommentFavorNum;

        public VH(View itemView) {
            super(itemView);
            ivCommentUserHead = (ImageView) itemView.findViewById(R.id.iv_comment_user_head);
            tvCommentUsername = (TextView) itemView.findViewById(R.id.tv_comment_username);
            tvCommentContent = (TextView) itemView.findViewById(R.id.tv_comment_content);
            tvCommentTime = (TextView) itemView.findViewById(R.id.tv_comment_time);
            tvCommentFavorNum = (TextView) itemView.findViewById(R.id.tv_info_comment_favor_num);
            tvCommentDel = (TextView) itemView.findViewById(R.id.tv_comment_del);

            // The position is read when the click happens, not captured at bind time, so it still
            // points at the right comment after earlier rows are inserted or removed. The cast
            // fails unless the activity resolved from the context is an ArticleDetailActivity.
            tvCommentFavorNum.setOnClickListener(v -> ((ArticleDetailActivity) ActivityUtil.getActivity(getContext())).favorOrCancel(getAdapterPosition()));
            tvCommentDel.setOnClickListener(v -> ((ArticleDetailActivity) ActivityUtil.getActivity(getContext())).deleteComment(getAdapterPosition()));
        }
    }

}
