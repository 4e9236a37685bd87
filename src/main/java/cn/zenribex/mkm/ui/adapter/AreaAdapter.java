/*
 * Lists AreaModel entries in a RecyclerView, showing each one's name in an item_area row.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.model.AreaModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.adapter.holder.AreaViewHolder;

import java.util.List;

public class AreaAdapter extends RecyclerView.Adapter<AreaViewHolder> {
	private List<AreaModel> mItems;
	private Context mContext;
	private LayoutInflater mInflater;

	public AreaAdapter(Context context, List<AreaModel> items) {
		this.mContext = context;
		this.mItems = items;
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated against the parent without attaching it, so RecyclerView adds the row itself.
		return new AreaViewHolder(mInflater.inflate(R.layout.item_area, parent, false));
	}

	@Override
	public void onBindViewHolder(AreaViewHolder holder, int position) {
		AreaModel item = mItems.get(position);
		holder.tvArea.setText(item.getName());
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so onBindViewHolder is never asked to read from it.
		return mItems == null ? 0 : mItems.size();
	}

}
