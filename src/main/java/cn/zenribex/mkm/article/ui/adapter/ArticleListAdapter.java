/*
 * Displays articles using a row layout chosen from each article's show type id, which doubles as
 * the RecyclerView view type. onCreateViewHolder maps that id to one of three holder classes.
 * Binding is then handed to the holder's own onBind with the adapter and position, so each holder
 * fetches and casts its article itself. The class also hosts filterHtml, a string cleanup helper
 * that the holders apply to column names.
 */
package cn.zenribex.mkm.article.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.mkm.article.model.ArticleModel;
import cn.zenribex.mkm.article.ui.adapter.holder.ArticleImgBigOneViewHolder;
import cn.zenribex.mkm.article.ui.adapter.holder.ArticleImgOneViewHolder;
import cn.zenribex.mkm.article.ui.adapter.holder.ArticleImgZeroViewHolder;

import java.util.List;

public class ArticleListAdapter extends BaseRecyclerAdapter<ArticleModel, BaseViewHolder> {

    public ArticleListAdapter(Context context, List<? extends ArticleModel> items) {
        super(context, items);
    }

    /**
     * Returning the show type id lets RecyclerView keep a separate recycle pool for each layout,
     * so a holder is only ever rebound to an article of the same type.
     */
    @Override
    public int getItemViewType(int position) {
        return getItem(position).getShowTypeId();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the article's show type id
        if (viewType == 41) {
            return new ArticleImgZeroViewHolder(inflate(R.layout.item_article_image_zero, parent));
        } else if (viewType == 11) {
            return new ArticleImgOneViewHolder(inflate(R.layout.item_article_image_one, parent));
        } else if (viewType == 24) {
            return new ArticleImgBigOneViewHolder(inflate(R.layout.item_info_one_image_ad, parent));
        } else {
            // Any id other than 41, 11 or 24 (for example 7) falls back to the image-free layout,
            // so every article still gets a row.
            return new ArticleImgZeroViewHolder(inflate(R.layout.item_article_image_zero, parent));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(this, position);
    }

    /**
     * Removes only tab and newline characters and leaves other markup untouched. Null or empty
     * input returns "". Example: "News\n\tDaily" becomes "NewsDaily".
     */
    public static String filterHtml(String info) {
        if (!TextUtils.isEmpty(info)) {
            info = info.replaceAll("\t", "");
            info = info.replaceAll("\n", "");
            return info;
        } else {
            return "";
        }
    }

}
