/*
 * Shows a list of maps as rows of plain text, each row displaying the first value of its map via
 * Util.getMapFirstValue. The adapter keeps no selection state of its own.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.ui.adapter.holder.SingleSelectViewHolder;

import java.util.List;
import java.util.Map;

public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectViewHolder> {
	private Context mContext;
    private LayoutInflater mInflater;
    private List<Map<String,Object>> mItems;

    public SingleSelectAdapter(Context context, List<Map<String,Object>> items) {
        this.mContext = context;
        this.mItems = items;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public SingleSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SingleSelectViewHolder(
                mInflater.inflate(R.layout.item_single_select, parent, false));
    }

    @Override
    public void onBindViewHolder(SingleSelectViewHolder holder, int i) {
		// Any exception while binding is printed and swallowed, so a recycled row may keep the
		// text of the row it showed before.
		try {
			holder.tvValue.setText(Util.getMapFirstValue(mItems.get(i)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return mItems == null ? 0 : mItems.size();
    }
}
