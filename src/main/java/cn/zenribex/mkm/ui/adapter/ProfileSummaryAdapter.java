/*
 * Fills ListView rows for a list of profile summaries, showing each avatar and name. getView
 * either reuses a recycled row with the ViewHolder tagged on it, or inflates a new row, looks up
 * its views once and tags the holder. It then loads the avatar and sets the name.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.model.ProfileSummary;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

//自定义ArrayAdapter,泛型为ProfileSummary类
public class ProfileSummaryAdapter extends ArrayAdapter<ProfileSummary> {

	private int resourceId;                     //设置一个布局创建

	public class ViewHolder {
		public TextView name;
		public TextView des;
		public ImageView avatar;
	}

	/**
	 * Shared between calls: each getView overwrites these with the row it is filling, so they only
	 * hold meaning during that call.
	 */
	private View view;
	private ViewHolder viewHolder;

	//重写构造函数
	//传入三个参数分别是上下文，item的资源id（列表），和数据源集合
	public ProfileSummaryAdapter(Context context, int textViewResourceId,
								 List<ProfileSummary> objects) {
		super(context, textViewResourceId, objects);
		resourceId = textViewResourceId;
	}

	//重写该函数，将ProfileSummary的属性写入到资源id布局中，传入的参数为item所对应数据的索引，一个View和父视图ViewGroup
	//给控件进行资源的绑定
	@Override
	public View getView(int position, View convertView, ViewGroup pare) {
		//convertView 如果当前数据没有，则需要自己加载id
		if (convertView != null) {
			view = convertView;
			// A recycled row already carries its ViewHolder as its tag, so no view lookups are
			// repeated.
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			//加载布局文件
			view = LayoutInflater.from(getContext()).inflate(resourceId, null);
			viewHolder = new ViewHolder();
			viewHolder.avatar = (ImageView) view.findViewById(R.id.avatar);
			viewHolder.name = (TextView) view.findViewById(R.id.name);
			viewHolder.des = (TextView) view.findViewById(R.id.description);
			view.setTag(viewHolder);
		}

		// The image options below are rebuilt on each call: a 45dp target size, the group icon
		// while loading or on failure, and the memory cache on.
		ProfileSummary item = getItem(position);
		//绑定数据元素
		ImageOptions userHeardOptions = new ImageOptions.Builder()
				.setSize(Util.dip2px(getContext(), 45),Util.dip2px(getContext(), 45))
				.setFailureDrawable(getContext().getResources().getDrawable(R.drawable.ic_group))
				.setLoadingDrawable(getContext().getResources().getDrawable(R.drawable.ic_group))
				.setUseMemCache(true)
				.setParamsBuilder(new BaseImageParams())
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
				.setCrop(true)
				.setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
				.build();
		// Full http URLs load as given. Any other value, including an empty one, is treated as a
		// stored path, so "u/1.png" becomes OOSImageBaseUrl followed by "/u/1.png".
		if(!TextUtils.isEmpty(item.getAvatarUrl()) && item.getAvatarUrl().startsWith("http")){
			x.image().bind(viewHolder.avatar, item.getAvatarUrl(),userHeardOptions);
		} else{//自己上传的用户头像
			String avatarUrl=GlobalData.OOSImageBaseUrl+"/" +item.getAvatarUrl();
			x.image().bind(viewHolder.avatar, avatarUrl,userHeardOptions);
		}
		viewHolder.name.setText(item.getName());
		return view;
	}
}
