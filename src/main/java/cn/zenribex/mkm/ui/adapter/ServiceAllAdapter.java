/*
 * Lists groups of service types, each row holding an optional caption and a nested three-column
 * grid of type cells. Row 0 hides its caption and fills its grid from service_types1 and
 * service_types_icon1. Every later row captions itself with mItems.get(i) and uses the
 * service_types2 arrays. The row count follows mItems, so mItems.get(0) is counted but its text is
 * never shown.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.widget.RecycleGridViewDivider;
import cn.zenribex.mkm.common.widget.manager.FullyGridLayoutManager;
import cn.zenribex.mkm.ui.adapter.holder.ServiceAllViewHolder;

import java.util.List;

public class ServiceAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mItems;

    public ServiceAllAdapter(Context context, List<String> items) {
        this.mContext = context;
        this.mItems = items;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceAllViewHolder(
                mInflater.inflate(R.layout.item_service_all, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ServiceAllViewHolder serviceAllViewHolder = (ServiceAllViewHolder) holder;
        // Visibility is set in both branches because a recycled holder may come from the other
        // kind of row.
        if (i == 0) {
            serviceAllViewHolder.tvType.setVisibility(View.GONE);
        } else {
            serviceAllViewHolder.tvType.setVisibility(View.VISIBLE);
            serviceAllViewHolder.tvType.setText(mItems.get(i));
        }
        // Layout manager, divider and nested adapter are created anew on every bind of the row.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(mContext, 3);
        serviceAllViewHolder.rvServiceType.setLayoutManager(gridLayoutManager);
        serviceAllViewHolder.rvServiceType.addItemDecoration(
                new RecycleGridViewDivider(mContext, 2,
                        mContext.getResources().getColor(R.color.list_divider)));
        String[] serviceTypes;
        TypedArray typearray;
        // All rows from 1 on share the same arrays, so their grids are identical and differ only
        // in caption.
        if (i == 0) {
            serviceTypes = mContext.getResources().
                    getStringArray(R.array.service_types1);
            typearray = mContext.getResources().
                    obtainTypedArray(R.array.service_types_icon1);
        } else {
            serviceTypes = mContext.getResources().
                    getStringArray(R.array.service_types2);
            typearray = mContext.getResources().
                    obtainTypedArray(R.array.service_types_icon2);
        }
        // Each bind makes a fresh ServiceTypeAdapter for this row's names and icons, whose cells
        // open the full-services screen when the name matches.
        ServiceTypeAdapter adapter = new ServiceTypeAdapter(mContext,
                serviceTypes, typearray);
        serviceAllViewHolder.rvServiceType.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mItems == null ? 0 : mItems.size();
    }
}
