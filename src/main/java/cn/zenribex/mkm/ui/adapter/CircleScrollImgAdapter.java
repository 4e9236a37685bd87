/*
 * Shows a strip of square thumbnails for a circle post's images. On every bind it copies each
 * ImgsBean's is_selected flag onto its holder. Remote URLs starting with "http" get a size suffix
 * built from GlobalData.ImageMin with the thumbnail width and height. Any other path is passed to
 * xUtils unchanged. One drawable serves as both the loading and the failure placeholder, and both
 * it and the image are center-cropped.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.ui.adapter.holder.CircleScrollImgViewHolder;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class CircleScrollImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The bean list is held by reference; null gives zero items.
     */
    private List<CircleModel.ImgsBean> mItems;

    public CircleScrollImgAdapter(Context context, List<CircleModel.ImgsBean> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mItems = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem = mInflater.inflate(R.layout.item_circle_scroll_img, parent, false);
        CircleScrollImgViewHolder holder = new CircleScrollImgViewHolder(viewItem);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates CircleScrollImgViewHolder
        // instances.
        CircleScrollImgViewHolder scrollImgViewHolder = (CircleScrollImgViewHolder) holder;

        CircleModel.ImgsBean item = mItems.get(position);

        // Both branches set the state, so a recycled holder never keeps the selection of an
        // earlier item.
        if (item.is_selected()) {
            scrollImgViewHolder.setSelected(true);
        } else {
            scrollImgViewHolder.setSelected(false);
        }

        // The side length comes from the metrics config, and height equals width, so every
        // thumbnail is square.
        int width = GlobalData.metricsConfig.CIRCLE_SCROLL_THUMB_WIDTH;
        int height = width;
        // The options are rebuilt on every bind and use a single default thumbnail drawable for
        // both loading and failure.
        ImageOptions options = new ImageOptions.Builder().setParamsBuilder(new BaseImageParams())
                .setFailureDrawable(mContext.getResources().getDrawable(R.drawable.default_circle_scroll_thumb))
                .setLoadingDrawable(mContext.getResources().getDrawable(R.drawable.default_circle_scroll_thumb))
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
        scrollImgViewHolder.ivScrollImg.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        // The "http" prefix also matches https. With a width of 200,
        // String.format(GlobalData.ImageMin, 200, 200) is appended to the URL.
        if (item.getFile_url().startsWith("http")){
            x.image().bind(scrollImgViewHolder.ivScrollImg, item.getFile_url() + String.format(GlobalData.ImageMin, width, height), options);
        }else {
            x.image().bind(scrollImgViewHolder.ivScrollImg, item.getFile_url(), options);
        }
    }

    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }
}
