/*
 * Builds a service list with one header row followed by one row per ServiceInfo. Position 0 is the
 * header, which holds a nested four-column grid of service types built from resource arrays and
 * handed to ServiceTypeAdapter. Positions 1 to n map to mItems entries 0 to n-1. getItemViewType
 * picks the layout by position, onCreateViewHolder inflates by that type, and getItemCount adds
 * one for the header, so all three must stay in step.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.common.widget.RecycleViewDivider;
import cn.zenribex.mkm.model.ITEM_TYPE;
import cn.zenribex.mkm.model.ServiceInfo;
import cn.zenribex.mkm.ui.adapter.holder.ServiceHeadViewHolder;
import cn.zenribex.mkm.ui.adapter.holder.ServiceViewHolder;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<ServiceInfo> mItems;

    public ServiceAdapter(Context context, List<ServiceInfo> items) {
        this.mContext = context;
        this.mItems = items;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are ITEM_TYPE ordinals; any type other than HeaderItem gets a service row.
        if (viewType == ITEM_TYPE.HeaderItem.ordinal()) {
            return new ServiceHeadViewHolder(
                    mInflater.inflate(R.layout.item_service_head, parent, false));
        }

        return new ServiceViewHolder(
                mInflater.inflate(R.layout.item_service_info, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ServiceHeadViewHolder) {
            ServiceHeadViewHolder headViewHolder = (ServiceHeadViewHolder) holder;

            // The header's grid manager, divider and adapter are all created anew each time
            // position 0 is bound.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            headViewHolder.rvServiceType.setLayoutManager(gridLayoutManager);
            headViewHolder.rvServiceType.addItemDecoration(
                    new RecycleViewDivider(mContext, 1,
                            Util.dip2px(mContext, 10.0F), Color.WHITE));
            // ServiceTypeAdapter reads names and icons by the same index, so these two arrays must
            // have matching order and at least equal length.
            String[] serviceTypes = mContext.getResources().
                    getStringArray(R.array.service_types);
            TypedArray typearray = mContext.getResources().
                    obtainTypedArray(R.array.service_types_icon);
            ServiceTypeAdapter adapter = new ServiceTypeAdapter(mContext,
                    serviceTypes, typearray);
            headViewHolder.rvServiceType.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // Shifts by one for the header; e.g. position 3 shows mItems.get(2).
            ServiceInfo info = mItems.get(i - 1);
            ServiceViewHolder serviceViewHolder = (ServiceViewHolder) holder;
            serviceViewHolder.tvServiceTitle.setText(info.getTitle());
            serviceViewHolder.tvServiceType.setText(info.getType());
            // Shows the reply count followed by a fixed suffix, e.g. 12 becomes "12评论".
            serviceViewHolder.tvServiceReplyNum.setText(info.getReply_num() + "评论");
            serviceViewHolder.tvServiceTime.setText(info.getReply_time());
            // Only the value 1 shows the badge; both branches set visibility because holders are
            // reused across rows.
            if (info.getIs_top() == 1) {
                serviceViewHolder.tvIsTop.setVisibility(View.VISIBLE);
            } else {
                serviceViewHolder.tvIsTop.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int i) {
        if (i == 0) {
            return ITEM_TYPE.HeaderItem.ordinal();
        } else {
            return ITEM_TYPE.RoutineItem.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // One header row followed by one row per service.
        return mItems.size() + 1;
    }
}
