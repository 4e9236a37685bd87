/*
 * Lists activities linked to a post. Each row shows the activity title, its cover image with a
 * default drawable, and its category name. The category label is removed from the layout when the
 * name is null or empty.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import java.util.List;

public class PostDetailActivitiesAdapter extends BaseRecyclerAdapter<PromotionModel, PostDetailActivitiesAdapter.VH> {

    public PostDetailActivitiesAdapter(Context context, List<? extends PromotionModel> list) {
        super(context, list);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(inflate(R.layout.list_post_detail_acivities_item, parent));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        PromotionModel p = getItem(position);

        holder.tvTitle.setText(p.getTitle());
        ImageLoader.loadImage(p.getCover(), holder.ivImage, R.drawable.ic_clzg_default_image);
        holder.tvType.setText(p.getCateName());
        // TextUtils.isEmpty treats null and "" alike, so a missing category collapses the label
        // with GONE instead of leaving a blank gap. Visibility is set on every bind, so a recycled
        // row shows the label again when the next item has a category.
        holder.tvType.setVisibility(TextUtils.isEmpty(p.getCateName()) ? View.GONE : View.VISIBLE);
    }

    static class VH extends BaseViewHolder {

        ImageView ivImage;
        TextView tvTitle, tvType;

        public VH(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvType = (TextView) itemView.findViewById(R.id.tv_type);
        }
    }

}
