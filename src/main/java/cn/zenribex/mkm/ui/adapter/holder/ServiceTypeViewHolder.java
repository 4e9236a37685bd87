/*
 * Holds one service type cell with an icon and a name, the two views bound by id through
 * ButterKnife when the holder is created.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class ServiceTypeViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_service_type_icon)
    public ImageView ivServiceTypeIcon;
    @BindView(R.id.tv_service_type_name)
    public TextView tvServiceTypeName;

    public ServiceTypeViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
