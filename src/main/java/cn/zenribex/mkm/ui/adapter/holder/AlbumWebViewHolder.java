/*
 * Holds the date and title of an album row plus the llWeb block with its own title text and logo
 * image; ButterKnife fills all five fields in the constructor, and nothing else is set up.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class AlbumWebViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_web_title)
    public TextView tvWebTitle;
    @BindView(R.id.iv_web_logo)
    public ImageView ivWebLogo;
    @BindView(R.id.ll_web)
    public LinearLayout llWeb;
    public AlbumWebViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
