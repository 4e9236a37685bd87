/*
 * Pages through a list of picture paths, one zoomable PhotoView per page. instantiateItem builds
 * the view, starts loading its image, adds it to the container and returns the view itself as the
 * page key. isViewFromObject matches that key by identity, and destroyItem removes it. Paths
 * starting with "http" go through a size-limited xUtils request and then Glide; other paths are
 * bound by xUtils directly. Long presses and taps are forwarded to the PicturesListener set
 * through setPicturesListener.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.widget.listener.PicturesListener;
import cn.zenribex.mkm.config.GlobalData;

import com.bumptech.glide.Glide;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 图片浏览的适配器。
 */
public class PictureAdapter extends PagerAdapter {

	List<String> img_path_list;
	Context mContext;
	/**
	 * Size limits are read from GlobalData once, when the adapter is created.
	 */
	int img_width = GlobalData.metricsConfig.CIRCLE_SINGER_HT_IMAGE_MAX_WIDTH;
	int img_height = GlobalData.metricsConfig.CIRCLE_SINGER_ST_IMAGE_MAX_HEIGHT;
	public PictureAdapter(Context context, List<String> items) {                  //构造函数
		img_path_list = items;
		mContext = context;
	}

	/**
	 * Must be set before the user long-presses or taps a page, because both handlers call the
	 * listener directly.
	 */
	public void setPicturesListener(PicturesListener picturesListener) {
		this.picturesListener = picturesListener;
	}

	PicturesListener picturesListener;

	@Override
	public int getCount() {
		return img_path_list == null ? 0 : img_path_list.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public View instantiateItem(ViewGroup container, int position) {
		final PhotoView imageView = new PhotoView(container.getContext());
		String path = img_path_list.get(position);
		if (path.startsWith("http")) {
			// The size suffix from GlobalData.ImageMaxHeight is formatted with width then height.
			// It is appended only when the URL has no x-oss-process parameter, so an already
			// processed URL stays unchanged.
			if(!TextUtils.isEmpty(path)&&!path.contains("x-oss-process")) {
				path = path+ String.format(GlobalData.ImageMaxHeight, img_width,img_height);
			}
			ImageOptions options = new ImageOptions.Builder()
					.setParamsBuilder(new BaseImageParams())
					.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
					.setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
					.build();
			// On success, Glide loads the list's unmodified path into the page rather than the
			// suffixed one requested here; error, cancel and finish do nothing.
			x.image().loadDrawable(path, options, new Callback.CommonCallback<Drawable>() {
				@Override
				public void onSuccess(Drawable result) {
					try {
						Glide.with(container.getContext())
								.load(new URL(img_path_list.get(position)))
								.into(imageView);
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
				}
				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
				}
				@Override
				public void onCancelled(CancelledException cex) {
				}
				@Override
				public void onFinished() {
				}
			});
		} else {
			ImageOptions options = new ImageOptions.Builder()
					.setParamsBuilder(new BaseImageParams())
					.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
					.setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
					.build();
			x.image().bind(imageView, path, options);
		}
		container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		imageView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				picturesListener.onLongClickPictures(img_path_list.get(position));
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
		imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				picturesListener.onClickPictures();
			}
		});
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
