/*
 * Binds an article row that has one thumbnail next to the title, the column name, a relative time,
 * a flag icon and a comment count. onBind fetches the article from the adapter by position and
 * passes the column name through ArticleListAdapter.filterHtml. It then loads the first thumbnail
 * with a default drawable supplied to the loader. ArticleListAdapter creates this holder for show
 * type 11.
 */
package cn.zenribex.mkm.article.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.mkm.article.model.ArticleModel;
import cn.zenribex.mkm.article.ui.adapter.ArticleListAdapter;

public class ArticleImgOneViewHolder extends BaseViewHolder {
    public ImageView ivImage;
    public TextView tvTitle;
    public TextView tvTime;
    public TextView tvType;
    public TextView tvArea;
    public ImageView ivXiaoMing;
    public TextView tv_comment_num;

    public ArticleImgOneViewHolder(View itemView) {
        super(itemView);
        ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvType = (TextView) itemView.findViewById(R.id.tv_type);
        tvArea = (TextView) itemView.findViewById(R.id.tv_area);
        ivXiaoMing = (ImageView) itemView.findViewById(R.id.iv_xiaoming);
        tv_comment_num = (TextView) itemView.findViewById(R.id.tv_comment_num);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        // The cast assumes the adapter holds ArticleModel items, which ArticleListAdapter
        // guarantees.
        ArticleModel articleModel = (ArticleModel) adapter.getItem(position);
        tvTitle.setText(articleModel.getArticleTitle());
        tvArea.setText(ArticleListAdapter.filterHtml(articleModel.getColumnName()));
        // Uses TimeUtil.getChatTimeStr, whereas the image-free holder formats the same field with
        // getTimeStr.
        tvTime.setText(TimeUtil.getChatTimeStr(articleModel.getArticleAddTime()));
        // Both branches set visibility explicitly because holders are recycled. Without the GONE
        // branch, the icon from a previously bound article would remain on an article whose flag
        // is not 1.
        if (articleModel.getIsXiaoming() == 1) {
            ivXiaoMing.setVisibility(View.VISIBLE);
        } else {
            ivXiaoMing.setVisibility(View.GONE);
        }
        // The count text is filled even when it will be hidden. A count of 0 hides the view, while
        // a count of 5 shows the formatted string with 5 inserted.
        tv_comment_num.setText(itemView.getContext().getString(R.string.format_comment_num_article, articleModel.getArticleCommentNum()));
        tv_comment_num.setVisibility(articleModel.getArticleCommentNum() > 0 ? View.VISIBLE : View.GONE);
        // The third argument hands ic_clzg_default_image to the loader as the default drawable for
        // this image view.
        ImageLoader.loadImage(articleModel.getArticleThumb1(), ivImage, R.drawable.ic_clzg_default_image);
    }
}
