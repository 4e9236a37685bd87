/*
 * Holder for an image in a scrolling list. It can show a selected state by changing the padding of
 * ll_selected.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class CircleScrollImgViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_scroll_img)
    public ImageView ivScrollImg;
    @BindView(R.id.ll_selected)
    public LinearLayout ll_selected;

    public CircleScrollImgViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    /**
     * true pads ll_selected by 5 on every side and false sets 0. setPadding takes pixels, so this
     * inset does not scale with screen density.
     */
    public void setSelected(boolean State){
        if(State){
            ll_selected.setPadding(5, 5,5, 5);
        }else{
            ll_selected.setPadding(0, 0,0, 0);
        }
    }
}
