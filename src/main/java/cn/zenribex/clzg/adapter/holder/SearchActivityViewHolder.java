/*
 * Binds a promotion search result row. It shows a cover image with a default placeholder, the
 * title, the start date formatted with FORMAT_DATE, the location, a video marker and a price
 * string from MyPromotionsAdapter.getPrice. Tapping the row opens PromotionsDetailActivity for
 * that promotion's id. Views are looked up once in the constructor, and each onBind rewrites every
 * field and replaces the click listener.
 */
package cn.zenribex.clzg.adapter.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MyPromotionsAdapter;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.clzg.ui.promotion.PromotionsDetailActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;

public class SearchActivityViewHolder extends BaseViewHolder {
    /**
     * Year, month and day pattern with Chinese unit characters after each part.
     */
    private static final String FORMAT_DATE = "yyyy年MM月dd日";

    public SearchActivityViewHolder(final View itemView) {
        super(itemView);
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvAddress = itemView.findViewById(R.id.tv_address);
        ivVideo = itemView.findViewById(R.id.iv_video);
        tvPrice = itemView.findViewById(R.id.tv_price);
    }

    @Override
    public void onBind(final BaseRecyclerAdapter adapter, final int position) {
        super.onBind(adapter, position);
        PromotionModel model = (PromotionModel) adapter.getItem(position);
        ImageLoader
                .loadImage(model.getCover(), ivCover, R.drawable.ic_clzg_default_image);
        tvTitle.setText(model.getTitle());
        tvTime.setText(TimeUtil.format(FORMAT_DATE, model.getStartTime()));
        tvAddress.setText(model.getLocale());
        ivVideo.setVisibility(model.getHasVideo() ? View.VISIBLE : View.GONE);
        tvPrice.setText(MyPromotionsAdapter.getPrice(model.getAmount()));

        // The listener reads the item at click time using the position captured when it was bound,
        // so the id comes from whatever item sits at that index when the row is tapped.
        itemView.setOnClickListener(v -> {
            Intent intent = PromotionsDetailActivity
                    .newIntent(itemView.getContext(),
                            ((PromotionModel) adapter.getItem(position)).getId());
            itemView.getContext().startActivity(intent);
        });
    }

    ImageView ivCover;
    TextView tvTime;
    TextView tvTitle;
    TextView tvAddress;
    View ivVideo;
    TextView tvPrice;
}
