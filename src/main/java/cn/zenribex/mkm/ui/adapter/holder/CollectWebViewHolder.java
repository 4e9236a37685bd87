/*
 * Collection item holder for a web-link entry; it adds the link logo, the title and the layout
 * that wraps them to the shared author header and delete button.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class CollectWebViewHolder extends CollectBaseViewHolder {
    @BindView(R.id.iv_web_logo)
    public ImageView ivWebLogo;
    @BindView(R.id.tv_web_title)
    public TextView tvWebTitle;
    @BindView(R.id.ll_web)
    public LinearLayout llWeb;

    public CollectWebViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
