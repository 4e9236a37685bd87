/*
 * Shows a list of title tags in which at most one is highlighted after a tap, and reports each
 * tapped position through OnclickTitle. The highlight lives in each PicTitle's selector flag, and
 * selectorCount remembers the position tapped last. A tap clears the old highlight, records the
 * new position, flips the tapped item's flag and notifies the listener.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.OnlinePicModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class CardGuanDuAdapter extends BaseRecyclerAdapter<OnlinePicModel.PicTitle, CardGuanDuAdapter.TagViewHolder> {
    /**
     * Stays -1 until the first tap; before that, item 0 may already carry a highlight from the
     * data.
     */
    private int selectorCount = -1;
    private OnclickTitle oTtile;

    public CardGuanDuAdapter(Context context, List<? extends OnlinePicModel.PicTitle> data) {
        super(context, data);
    }

    public void setOnclicTitle(OnclickTitle onclicTitle) {
        this.oTtile=onclicTitle;
    }

    public interface OnclickTitle{
        void onTitle(int count);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(inflate(R.layout.item_post_tag_list, parent));
    }

    @Override
    public void onBindViewHolder(final TagViewHolder holder, int position) {
        OnlinePicModel.PicTitle innerTag = getItem(position);
        holder.tvName.setText(innerTag.getName());
        if (innerTag.isSelector()){
            holder.tvName.setTextColor(Color.parseColor("#ffffff"));
            holder.tvName.setBackground(getContext().getResources().getDrawable(R.drawable.shape_onlinpic_selector_bg));
        }else {
            holder.tvName.setTextColor(Color.parseColor("#000000"));
            holder.tvName.setBackground(getContext().getResources().getDrawable(R.drawable.shape_post_tag_bg));
        }
        holder.tvName.setOnClickListener(view -> {
            // The previous item is cleared only when a different one is tapped, so tapping the
            // same tag again just flips its own flag off.
            if (selectorCount!=-1){
                if (selectorCount!=position){
                     getItem(selectorCount).setSelector(false);
                }
            }
            // Before any tap, item 0 is the only preselected item this code clears, and only when
            // another tag is tapped.
            if (selectorCount==-1){
                if (getItem(0).isSelector()){
                    if (position!=0){
                        getItem(0).setSelector(false);
                    }
                }
            }
            selectorCount=position;
            // The rebind runs on a later layout pass, after this handler returns, so the flag
            // flipped on the next line is what gets drawn.
            notifyDataSetChanged();
            innerTag.setSelector(!innerTag.isSelector());
            // A listener must be set through setOnclicTitle before any tap, because it is called
            // without a null check.
            oTtile.onTitle(position);
        });
    }


    static class TagViewHolder extends BaseViewHolder {
        TextView tvName;
        public TagViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_tag);
        }
    }
}
