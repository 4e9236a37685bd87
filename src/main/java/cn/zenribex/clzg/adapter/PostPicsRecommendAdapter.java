/*
 * Shows recommended posts as cards with a thumbnail, subject, creation time and a play marker. The
 * inner holder's onBind does all binding and reads the item through the adapter passed to it. The
 * thumbnail comes from the cover image or, when that is empty, the first entry of the post's
 * picture list.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;

import java.util.List;

public class PostPicsRecommendAdapter
        extends BaseRecyclerAdapter<MainPostModel, PostPicsRecommendAdapter.RecommendViewHolder> {

    public PostPicsRecommendAdapter(Context context, List<MainPostModel> datas) {
        super(context, datas);
    }

    public int type;

    public PostPicsRecommendAdapter(Context context, List<MainPostModel> datas, int type) {
        super(context, datas);
        this.type = type;
    }

    @NonNull
    @Override
    public RecommendViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendViewHolder(inflate(R.layout.item_post_pics_recommend, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendViewHolder holder, int position) {
        holder.onBind(this, position);
    }

    /**
     * Non-static, so each holder is tied to an adapter instance, though onBind reaches items
     * through its adapter argument.
     */
    class RecommendViewHolder extends BaseViewHolder {

        ImageView ivImage;

        ImageView ivPlay;

        TextView tvTitle;
        TextView tvDate;

        public RecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivPlay = itemView.findViewById(R.id.iv_play);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);
            // The cast is needed because onBind receives the raw BaseRecyclerAdapter type.
            final MainPostModel item = (MainPostModel) adapter.getItem(position);

            tvTitle.setText(item.getSubject());
            // Example: cover empty and pictures [p1, p2] loads p1; a non-empty cover is loaded
            // whatever the list holds. With both empty, no load call is made and the image view is
            // left as it was.
            if (TextUtils.isEmpty(item.getCover_img())) {
                if (!ArrayUtil.isEmpty(item.getPic_list()))
                    ImageLoader.loadImageThumbnail(item.getPic_list().get(0),
                            ivImage, R.drawable.ic_clzg_default_image, 8);
            } else
                ImageLoader.loadImageThumbnail(item.getCover_img(),
                        ivImage, R.drawable.ic_clzg_default_image, 8);

            tvDate.setText(TimeUtil.getTimeStr(Long.valueOf(item.getCreate_time())));
            // The play icon shows only when open_type_id equals 412, and is set to GONE otherwise
            // so recycled cards drop it.
            ivPlay.setVisibility(item.getOpen_type_id()== 412?View.VISIBLE:View.GONE);
        }
    }

}
