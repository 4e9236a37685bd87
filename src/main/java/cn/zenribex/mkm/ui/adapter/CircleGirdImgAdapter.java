/*
 * Shows up to nine images of a CircleModel post as grid cells in a RecyclerView. Each cell loads a
 * center-cropped image, with default_circle_st shown while loading and on failure. For http URLs,
 * size parameters built from a third of GlobalData.metricsConfig.CIRCLE_GRID_WIDTH are appended to
 * the URL.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.CircleModel;
import cn.zenribex.mkm.ui.adapter.holder.CircleGridImgViewHolder;

import com.google.gson.Gson;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class CircleGirdImgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final String TAG = "CircleGirdImgAdapter";
	private List<CircleModel.ImgsBean> mItems;
	private Context mContext;
	private LayoutInflater mInflater;

	public CircleGirdImgAdapter(Context context, List<CircleModel.ImgsBean> items) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.mItems = items;
		// items must not be null here because size() is called for the log, although getItemCount
		// itself tolerates null.
		Log.d(TAG, "图片数量，发布后：" + mItems.size());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new CircleGridImgViewHolder(mInflater.inflate(R.layout.item_circle_grid_img, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		CircleGridImgViewHolder circleGridImgViewHolder = (CircleGridImgViewHolder) holder;
		// Cell side length: a grid width of 900 gives 300, and integer division drops the
		// remainder, so 1000 gives 333.
		int min = GlobalData.metricsConfig.CIRCLE_GRID_WIDTH / 3;
		CircleModel.ImgsBean item = mItems.get(position);
		// Serialises every bound item to JSON for the debug log.
		Log.d(TAG, "item:" + new Gson().toJson(item));
		ImageOptions imageOptions = new ImageOptions.Builder()
				.setCrop(true)
				.setParamsBuilder(new BaseImageParams())
				.setFailureDrawableId(R.drawable.default_circle_st)
				.setLoadingDrawableId(R.drawable.default_circle_st)
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
				.build();
		// Only URLs starting with http get the size suffix, formatted from GlobalData.ImageMin
		// with min passed for both values; any other path loads as given.
		if (item.getFile_url().startsWith("http")) {
			x.image().bind(circleGridImgViewHolder.ivGirdImg, item.getFile_url() + String.format(GlobalData.ImageMin, min, min), imageOptions);
		} else {
			x.image().bind(circleGridImgViewHolder.ivGirdImg, item.getFile_url(), imageOptions);
		}
	}

	@Override
	public int getItemCount() {
		if (mItems == null) return 0;
		// Caps the count at nine: a list of 12 shows indices 0 to 8, so onBindViewHolder never
		// reads entries 9 to 11.
		return mItems.size() > 9 ? 9 : mItems.size();
	}
}
