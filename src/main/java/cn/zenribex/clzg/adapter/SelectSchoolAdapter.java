/*
 * Shows a tappable list of school names, reusing the item_city_list row layout, and passes the
 * tapped SchoolBean to the selectSchools callback given at construction. Items come from a raw
 * list and are cast to ApplySchoolModel.SchoolBeanX.SchoolBean in the holder, so the list must
 * hold only that type. Each bind sets the name and installs a click listener tied to that row's
 * school.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.ApplySchoolModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class SelectSchoolAdapter extends BaseRecyclerAdapter {

    /**
     * Receives each tapped school and must be non-null before the first tap.
     */
    private selectSchools selectCity;

    public SelectSchoolAdapter(Context context, List list, selectSchools selectCity) {
        super(context, list);
        this.selectCity = selectCity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflate( R.layout.item_city_list, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).onBind(this, position);
    }

    private class MyViewHolder extends BaseViewHolder {
        private TextView tvCity;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tv_city);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);
            ApplySchoolModel.SchoolBeanX.SchoolBean schoolBean = (ApplySchoolModel.SchoolBeanX.SchoolBean) adapter.getItem(position);
            tvCity.setText(schoolBean.getName());
            // Re-set on every bind, so when a holder is recycled the listener captures the school
            // now shown, not an earlier one.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCity.select(schoolBean);
                }
            });
        }
    }

    /**
     * Implemented by the caller to act on the chosen school.
     */
    public interface selectSchools{
        void select(ApplySchoolModel.SchoolBeanX.SchoolBean school);
    }
}
