/*
 * Fills a grid of service types, taking each cell's name from a string array and its icon from the
 * TypedArray entry at the same index. Tapping a cell whose name is exactly "全部" starts the
 * ServiceAll activity. Tapping any other cell does nothing.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.ui.ServiceAll;
import cn.zenribex.mkm.ui.adapter.holder.ServiceTypeViewHolder;

public class ServiceTypeAdapter extends RecyclerView.Adapter<ServiceTypeViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private String[] mItems;
    private TypedArray mIcons;

    public ServiceTypeAdapter(Context context, String[] items, TypedArray icons) {
        this.mContext = context;
        this.mItems = items;
        this.mIcons = icons;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public ServiceTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceTypeViewHolder(
                mInflater.inflate(R.layout.item_service_type, parent, false));
    }

    @Override
    public void onBindViewHolder(ServiceTypeViewHolder serviceTypeViewHolder, int i) {
        final String serviceTypeName = mItems[i];
        serviceTypeViewHolder.tvServiceTypeName.setText(serviceTypeName);
        // getResourceId falls back to 0 when the index holds no resource, so that cell gets no
        // icon.
        serviceTypeViewHolder.ivServiceTypeIcon.setImageResource(mIcons.getResourceId(i, 0));
        serviceTypeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exact string comparison; a name with extra spaces or different text does not
                // navigate.
                if (serviceTypeName.equals("全部")) {
                    Intent intent = new Intent(mContext, ServiceAll.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts names only, so the icon array must have at least this many entries.
        return mItems == null ? 0 : mItems.length;
    }
}
