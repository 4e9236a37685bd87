/*
 * Holds a list header made of a nested RecyclerView of service types, an area Spinner and a
 * subscribe text, all bound by ButterKnife in the constructor.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class ServiceHeadViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.rv_service_type)
    public RecyclerView rvServiceType;
    @BindView(R.id.sp_area)
    public Spinner spArea;
    @BindView(R.id.tv_subscribe)
    public TextView tvSubscribe;

    public ServiceHeadViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
