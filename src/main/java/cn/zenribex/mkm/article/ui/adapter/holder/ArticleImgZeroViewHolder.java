/*
 * Binds an article row without images: title, cleaned column name, time formatted by
 * TimeUtil.getTimeStr, a flag icon and a comment count. ArticleListAdapter creates this holder for
 * show type 41 and for every show type it does not recognise, so it must cope with any article.
 */
package cn.zenribex.mkm.article.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.mkm.article.model.ArticleModel;
import cn.zenribex.mkm.article.ui.adapter.ArticleListAdapter;

public class ArticleImgZeroViewHolder extends BaseViewHolder {
    public TextView tvTitle;
    public TextView tvTime;
    public TextView tvType;
    public TextView tvArea;
    public ImageView ivXiaoMing;
    public TextView tv_comment_num;

    public ArticleImgZeroViewHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvType = (TextView) itemView.findViewById(R.id.tv_type);
        tvArea = (TextView) itemView.findViewById(R.id.tv_area);
        ivXiaoMing = (ImageView) itemView.findViewById(R.id.iv_xiaoming);
        tv_comment_num = (TextView) itemView.findViewById(R.id.tv_comment_num);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        // The cast relies on the adapter holding ArticleModel items, as ArticleListAdapter does.
        ArticleModel articleModel = (ArticleModel) adapter.getItem(position);
        tvTitle.setText(articleModel.getArticleTitle());
        tvArea.setText(ArticleListAdapter.filterHtml(articleModel.getColumnName()));
        // The same add-time field is formatted with getTimeStr here but with getChatTimeStr in the
        // one-image holder, so the two row styles can show the same time differently.
        tvTime.setText(TimeUtil.getTimeStr(articleModel.getArticleAddTime()));
        // Visibility is reset in both branches because this holder is reused for other articles.
        // Only a flag value of exactly 1 shows the icon.
        if (articleModel.getIsXiaoming() == 1) {
            ivXiaoMing.setVisibility(View.VISIBLE);
        } else {
            ivXiaoMing.setVisibility(View.GONE);
        }
        // The string is formatted even for a zero count, since the check below hides it. Example:
        // 0 comments hides the view, while 12 comments shows the formatted text with 12.
        tv_comment_num.setText(itemView.getContext().getString(R.string.format_comment_num_article, articleModel.getArticleCommentNum()));
        if (articleModel.getArticleCommentNum() > 0) {
            tv_comment_num.setVisibility(View.VISIBLE);
        } else {
            tv_comment_num.setVisibility(View.GONE);
        }
    }

}
