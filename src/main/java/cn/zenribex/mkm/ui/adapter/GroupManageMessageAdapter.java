/*
 * Lists GroupFuture entries through ArrayAdapter, which holds the given list and layout id.
 * getView is not overridden, so each row uses ArrayAdapter's own text binding of the item.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import cn.zenribex.mkm.model.GroupFuture;

import java.util.List;

/**
 * Array adapter over GroupFuture items (group join requests) that keeps the row layout id, in the
 * form of FriendManageMessageAdapter.
 */
public class GroupManageMessageAdapter extends ArrayAdapter<GroupFuture> {

	private int resourceId;

	public GroupManageMessageAdapter(Context context, int textViewResourceId, List<GroupFuture> data) {
		super(context, textViewResourceId, data);
		resourceId = textViewResourceId;
	}
}
