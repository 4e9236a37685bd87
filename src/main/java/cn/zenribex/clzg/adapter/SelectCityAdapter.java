/*
 * Shows a tappable list of city names and reports the tapped city to a callback supplied at
 * construction. The adapter uses the raw BaseRecyclerAdapter type, so the list must contain
 * ApplySchoolModel.SchoolBeanX.CityBean objects, which the holder casts on bind. Each bind sets
 * the row's name and installs a fresh click listener that captures that row's city.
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

public class SelectCityAdapter extends BaseRecyclerAdapter {
    /**
     * Must be non-null, because every row tap calls it directly and a null callback throws
     * NullPointerException.
     */
    private selectCity selectCity;
    public interface selectCity{
        void select(ApplySchoolModel.SchoolBeanX.CityBean school);
    }
    public SelectCityAdapter(Context context, List list, cn.zenribex.clzg.adapter.SelectCityAdapter.selectCity selectCity) {
        super(context, list);
        this.selectCity = selectCity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflate(R.layout.item_city_list, parent));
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
            // Throws ClassCastException if the list holds any other type at this position.
            ApplySchoolModel.SchoolBeanX.CityBean tagModel = (ApplySchoolModel.SchoolBeanX.CityBean) adapter.getItem(position);
            tvCity.setText(tagModel.getName());
            // Replaced on every bind, so a recycled row reports the city it currently shows rather
            // than the one it was first bound to.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCity.select(tagModel);
                }
            });
        }
    }
}
