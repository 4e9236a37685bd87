/*
 * Renders a feed of info articles in a RecyclerView with one layout per view type: a weather card,
 * a text-only row, a row with one thumbnail and a wide single-image row. getItemViewType returns
 * -1 for weather items and the item's show type id otherwise. onCreateViewHolder maps those codes
 * to holders and falls back to the text-only row for unknown codes. onBindViewHolder fills
 * whichever holder it gets, taking weather data from the InfoData singleton rather than from the
 * item. It also sets a click on every row that opens the article through Util.OpenMode, unless the
 * row is the weather card.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.model.InfoModel;
import cn.zenribex.mkm.model.InfoWeatherModel;
import cn.zenribex.mkm.model.datasources.InfoData;
import cn.zenribex.mkm.ui.adapter.holder.InfoImgBigOneViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.InfoImgOneViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.InfoImgZeroViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.InfoWeatherViewHolder;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class InfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String TAG = getClass().getSimpleName();
    Context mContext;
    List<InfoModel.DataBean.DataArrBean> items;
    private LayoutInflater mInflater;
    private String cid;
    /**
     * The two option sets differ only in their loading and failure drawable: imageOptions serves
     * row thumbnails, imageOptions2 the wide image.
     */
    ImageOptions imageOptions, imageOptions2;

    public InfoAdapter(Context mContext, List<InfoModel.DataBean.DataArrBean> items, String cid) {
        this.mContext = mContext;
        this.items = items;
        this.cid = cid;
        mInflater = LayoutInflater.from(mContext);
        imageOptions = new ImageOptions.Builder()
                .setParamsBuilder(new BaseImageParams())
                .setForceLoadingDrawable(true)
                .setCircular(false)//不使用圆形图片
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFailureDrawable(mContext.getResources().getDrawable(R
                        .drawable.info_default_img))
                .setLoadingDrawable(mContext.getResources().getDrawable(R
                        .drawable.info_default_img))
                .build();
        imageOptions2 = new ImageOptions.Builder()
                .setParamsBuilder(new BaseImageParams())
                .setForceLoadingDrawable(true)
                .setCircular(false)//不使用圆形图片
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setFailureDrawable(mContext.getResources().getDrawable(R
                        .drawable.default_circle_scroll))
                .setLoadingDrawable(mContext.getResources().getDrawable(R
                        .drawable.default_circle_scroll))
                .build();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Codes come from getItemViewType: -1 weather, 41 no image, 11 one image, 24 wide image;
        // any other show type id gets the no-image layout.
        if (viewType == -1) {//天气专属
            return new InfoWeatherViewHolder(mInflater.inflate(R.layout.item_info_weather, null));
        } else if (viewType == 41) {//无图展示
            return new InfoImgZeroViewHolder(mInflater.inflate(R.layout.item_info_image_zero, null));
        } else if (viewType == 11) {//一张图展示
            return new InfoImgOneViewHolder(mInflater.inflate(R.layout.item_info_image_one, null));
        } else if (viewType == 24) {//长图展示
            return new InfoImgBigOneViewHolder(mInflater.inflate(R.layout.item_info_one_image_ad, null));
        } else { //默认展示,无图
            return new InfoImgZeroViewHolder(mInflater.inflate(R.layout.item_info_image_zero, null));
        }
    }

    @Override
    public int getItemViewType(int position) {
        InfoModel.DataBean.DataArrBean item = getItem(position);
        // The weather flag takes precedence over show_type_id, so a weather item is always drawn
        // as the weather card.
        if (item.getIs_weather() == 1) {
            return -1;
        } else {
            return item.getShow_type_id();
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final InfoModel.DataBean.DataArrBean item = getItem(position);
        if (holder instanceof InfoWeatherViewHolder) {//天气查看
            final InfoWeatherViewHolder weatherHolder = (InfoWeatherViewHolder) holder;
            // The weather card ignores the list item's own fields and reads the shared weather
            // data; until that data has a city name, the loading layout is shown instead.
            InfoWeatherModel.DataBean.DataArrBean weather = InfoData.getInstance().getWeather();
            if (weather != null && weather.getCity_name() != null) {
                weatherHolder.tvCity.setText(weather.getCity_name());
                weatherHolder.tvCloud.setText(weather.getDetail());
                // The degree sign is appended to the raw value, for example 23 shows as 23℃.
                weatherHolder.tvTemperature.setText(weather.getTemperature() + "℃");
                weatherHolder.llWeatherLoading.setVisibility(View.GONE);
                weatherHolder.llWeather.setVisibility(View.VISIBLE);
            } else {
                weatherHolder.llWeatherLoading.setVisibility(View.VISIBLE);
                weatherHolder.llWeather.setVisibility(View.GONE);
            }

        }

        // The instanceof checks are separate ifs, and each fills only the fields its holder has.
        if (holder instanceof InfoImgOneViewHolder) {//一张图片
            final InfoImgOneViewHolder oneHolder = (InfoImgOneViewHolder) holder;
            oneHolder.tvTitle.setText(item.getArticle_title());
            // The column name goes through filterHtml to strip tabs and newlines before it is
            // shown.
            oneHolder.tvArea.setText(filterHtml(item.getColumn_name()));
            oneHolder.tvTime.setText(TimeUtil.getChatTimeStr(item.getArticle_add_time()));
            x.image().bind(oneHolder.ivImage, item.getArticle_thumb1(), imageOptions);
            if (item.getIs_xiaoming() == 1) {
                oneHolder.ivXiaoMing.setVisibility(View.VISIBLE);
            } else {
                oneHolder.ivXiaoMing.setVisibility(View.GONE);
            }

            // The text is set even for a count of zero, but is then hidden, so a row never shows
            // 0评论.
            oneHolder.tv_comment_num.setText(item.getArticle_comment_num() + "评论");
            if (item.getArticle_comment_num() > 0) {
                oneHolder.tv_comment_num.setVisibility(View.VISIBLE);
            } else {
                oneHolder.tv_comment_num.setVisibility(View.GONE);
            }


        }
        // Same fields as the one-image row, minus the thumbnail; unknown show types are bound here
        // too.
        if (holder instanceof InfoImgZeroViewHolder) {//无图展示
            final InfoImgZeroViewHolder zeroHolder = (InfoImgZeroViewHolder) holder;
            zeroHolder.tvTitle.setText(item.getArticle_title());
            zeroHolder.tvArea.setText(filterHtml(item.getColumn_name()));
            zeroHolder.tvTime.setText(TimeUtil.getChatTimeStr(item.getArticle_add_time()));
            if (item.getIs_xiaoming() == 1) {
                zeroHolder.ivXiaoMing.setVisibility(View.VISIBLE);
            } else {
                zeroHolder.ivXiaoMing.setVisibility(View.GONE);
            }
            zeroHolder.tv_comment_num.setText(item.getArticle_comment_num() + "评论");
            if (item.getArticle_comment_num() > 0) {
                zeroHolder.tv_comment_num.setVisibility(View.VISIBLE);
            } else {
                zeroHolder.tv_comment_num.setVisibility(View.GONE);
            }

        }

        if (holder instanceof InfoImgBigOneViewHolder) {//长图展示
            final InfoImgBigOneViewHolder bigOneHolder = (InfoImgBigOneViewHolder) holder;
            // Wide rows show only the image, with imageOptions2's placeholder.
            x.image().bind(bigOneHolder.iv_one, item.getArticle_thumb1(), imageOptions2);

        }


        // The listener is attached to every holder, but weather rows do nothing when tapped; the
        // other rows pass their open type and value to Util.OpenMode.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//跳转

                if (!(holder instanceof InfoWeatherViewHolder)) {
                    Util.OpenMode( mContext, item.getOpen_type_id(), item.getOpen_type_var());
                }

            }
        });
    }

    /**
     * Removes every tab and newline character; null or empty input gives an empty string, so
     * "City" plus a tab plus "News" plus a newline becomes "CityNews".
     */
    public String filterHtml(String str) {
        // replaceAll treats this as a regular expression, in which a literal tab matches itself.
        String regxpForHtml = "\t";
        if (!TextUtils.isEmpty(str)) {
            return str.replaceAll(regxpForHtml, "").replaceAll("\n", "");
        } else {
            return "";
        }
    }


    public InfoModel.DataBean.DataArrBean getItem(int i) {
        return items.get(i);
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

}
