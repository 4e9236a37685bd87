/*
 * Holds a service detail row's views, a zoomable PhotoView image and title, description and button
 * texts, found with findViewById instead of ButterKnife.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

import uk.co.senab.photoview.PhotoView;

/**
 * 描述：服务号详情.
 */
public class ServiceInfoViewHolder extends RecyclerView.ViewHolder {

    public TextView tv_title;
    public TextView tv_desc;
    public TextView tv_btn;
    public PhotoView pv_img;

    public ServiceInfoViewHolder(View view) {
        super(view);
        // A missing id leaves the field null, and a view of another type throws ClassCastException
        // here.
        pv_img = (PhotoView) view.findViewById(R.id.pv_img);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        tv_btn = (TextView) view.findViewById(R.id.tv_btn);
    }
}
