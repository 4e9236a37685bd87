/*
 * Binds an article row that consists of a single large image, filled from the article's first
 * thumbnail. ArticleListAdapter creates this holder for show type 24.
 */
package cn.zenribex.mkm.article.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import cn.zenribex.clzg.R;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.mkm.article.model.ArticleModel;

public class ArticleImgBigOneViewHolder extends BaseViewHolder {
    public ImageView iv_one;

    public ArticleImgBigOneViewHolder(View itemView) {
        super(itemView);
        iv_one = (ImageView) itemView.findViewById(R.id.iv_one);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        // The item is cast to ArticleModel, so this holder only works in adapters whose items are
        // articles. No placeholder drawable is passed, unlike the one-image holder.
        ArticleModel articleModel = (ArticleModel) adapter.getItem(position);
        ImageLoader.loadImage(articleModel.getArticleThumb1(), iv_one);
    }
}
