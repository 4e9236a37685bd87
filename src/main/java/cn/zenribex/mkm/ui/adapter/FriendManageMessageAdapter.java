/*
 * Adapts FriendFuture items for a list. It keeps the row layout id given to its constructor and
 * declares a holder for avatar, name, description and status views.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.mkm.model.FriendFuture;

import java.util.List;

public class FriendManageMessageAdapter extends ArrayAdapter<FriendFuture> {

	private int resourceId;
	private ViewHolder viewHolder;
	private View view;
	/**
	 * Field initializers run after the super constructor, so getContext() is already set here.
	 */
	Resources res = getContext().getResources();
	public class ViewHolder {
		ImageView avatar;
		TextView name;
		TextView des;
		TextView status;

	}

	public FriendManageMessageAdapter(Context context, int textViewResourceId, List<FriendFuture> data) {
		super(context, textViewResourceId, data);
		resourceId = textViewResourceId;
	}



}
