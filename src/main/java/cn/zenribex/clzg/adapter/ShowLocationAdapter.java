/*
 * Shows a list of LocationDataModel places, each row showing the name and, when the place has
 * children, an indicator image. Tapping any row, with or without children, hands its
 * LocationDataModel to the selectCity callback given to the constructor. The list is raw-typed,
 * and each item is cast in the holder.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.LocationDataModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class ShowLocationAdapter extends BaseRecyclerAdapter {
    /**
     * Must be non-null, because every row tap calls it.
     */
    private selectCity selectCity;

    public interface selectCity {
        void select(LocationDataModel school);
    }

    public ShowLocationAdapter(Context context, List list, selectCity selectCity) {
        super(context, list);
        this.selectCity = selectCity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflate( R.layout.item_loction_list, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ShowLocationAdapter.MyViewHolder) holder).onBind(this, position);
    }

    private class MyViewHolder extends BaseViewHolder {
        private TextView tvCity;
        private ImageView ivView;

        public MyViewHolder(View itemView) {
            super(itemView);
            tvCity = itemView.findViewById(R.id.tv_city);
            ivView = itemView.findViewById(R.id.iv_view);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);
            // Items must be LocationDataModel, since any other type in the list fails this cast.
            LocationDataModel cityBean = (LocationDataModel) adapter.getItem(position);
            tvCity.setText(cityBean.getName());
            // Example: a place with a child list of 3 shows the indicator, while a null or empty
            // child list hides it. Both cases set visibility, so a recycled row never keeps the
            // previous place's state.
            ivView.setVisibility(cityBean.getChild() != null && cityBean.getChild().size() > 0 ? View.VISIBLE : View.GONE);
            // Rebuilt on each bind, so the listener captures the place this holder currently
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCity.select(cityBean);
                }
            });
        }
    }
}
