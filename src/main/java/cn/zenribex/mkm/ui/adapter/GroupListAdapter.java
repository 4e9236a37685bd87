/*
 * Shows ProfileSummary entries in a list, each row with an avatar and a name. Views are reused
 * through a holder stored in each row view's tag, so the child lookups happen only when a row is
 * first inflated. Avatars load through xUtils, and the group icon is shown when loading fails.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.model.ProfileSummary;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class GroupListAdapter extends ArrayAdapter<ProfileSummary> {

	/**
	 * Layout id given to the constructor, inflated for each new row.
	 */
	private int resourceId;
	/**
	 * These fields are overwritten on every getView call and only ever refer to the row currently
	 * being built.
	 */
	private ViewHolder viewHolder;
	private View view;
	
	public class ViewHolder{
		public ImageView avatar;
		public TextView name;
		public TextView des;
	}

	public GroupListAdapter(Context context, int textViewResourceId, List<ProfileSummary> data) {
		super(context, textViewResourceId, data);
		resourceId = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view already carries the holder set in its tag when it was first inflated.
		if (convertView != null) {
			view = convertView;
			viewHolder = (ViewHolder) view.getTag();
		} else {
			// Inflated without a parent; the list attaches the returned view itself.
			view = LayoutInflater.from(getContext()).inflate(resourceId, null);
			viewHolder = new ViewHolder();
			viewHolder.avatar = (ImageView) view.findViewById(R.id.avatar);
			viewHolder.name = (TextView) view.findViewById(R.id.name);
			viewHolder.des = (TextView) view.findViewById(R.id.description);
			view.setTag(viewHolder);
		}
		final ProfileSummary item = getItem(position);
		
		// Requests a 45dp center-cropped image with the memory cache on; the group icon is set
		// only for failure, not for loading.
		final ImageOptions options = new ImageOptions.Builder()
        .setSize(Util.dip2px(getContext(), 45), Util.dip2px(getContext(), 45))
				.setFailureDrawable(getContext().getResources().getDrawable(R.drawable.ic_group))
        .setUseMemCache(true)
        .setParamsBuilder(new BaseImageParams())
        .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        .setCrop(true)
        .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
        .build();
		
		x.image().bind(viewHolder.avatar, item.getAvatarUrl(), options);
		
		viewHolder.name.setText(item.getName());
		
		return view;
	}
}
