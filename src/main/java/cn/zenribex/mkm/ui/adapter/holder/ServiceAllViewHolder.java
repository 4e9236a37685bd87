/*
 * Holds one category block: a type title text and a nested RecyclerView for that category's
 * service types, both bound by ButterKnife.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class ServiceAllViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_type)
    public TextView tvType;
    @BindView(R.id.rv_service_type)
    public RecyclerView rvServiceType;

    public ServiceAllViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
