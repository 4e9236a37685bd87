/*
 * Holds one service list row: title, type, reply count, time and a top marker, all TextViews bound
 * by ButterKnife in the constructor.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class ServiceViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_service_title)
    public TextView tvServiceTitle;
    @BindView(R.id.tv_service_type)
    public TextView tvServiceType;
    @BindView(R.id.tv_service_reply_num)
    public TextView tvServiceReplyNum;
    @BindView(R.id.tv_service_time)
    public TextView tvServiceTime;
    @BindView(R.id.tv_is_top)
    public TextView tvIsTop;

    public ServiceViewHolder(View view) {
        super(view);
        // ButterKnife.bind finds this holder's _ViewBinding class, whose constructor assigns all
        // five fields from view.
        ButterKnife.bind(this, view);
    }
}
