/*
 * Shows card titles as a single-choice list, with the selected title in dark text and the others
 * in light text. Selection is held in two places: each item's selector flag, and selectorCount,
 * the position of the last click. A click clears the previously clicked item's flag, toggles the
 * clicked one, and reports its title and new state to the listener set through setOnclicTitle.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.OnlineCardDataModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

/**
 * 卡片标题列表，点击切换选中状态
 */

public class OnlineCardTitleAdapter extends BaseRecyclerAdapter<OnlineCardDataModel, OnlineCardTitleAdapter.TagViewHolder> {
    /**
     * -1 until the first click; after that, the position most recently clicked.
     */
    private int selectorCount = -1;
    private OnclickTitle oTtile;

    public void setOnclicTitle(OnclickTitle oTtile) {
        this.oTtile = oTtile;
    }


    public OnlineCardTitleAdapter(Context context, List<? extends OnlineCardDataModel> list) {
        super(context, list);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(inflate(R.layout.item_post_card_title_list, parent));
    }

    @Override
    public void onBindViewHolder(final TagViewHolder holder, final int position) {
        OnlineCardDataModel pt = getItem(position);
        holder.tvName.setText(pt.getTitle());

        if (pt.isSelector()) {
            holder.tvName.setTextColor(Color.parseColor("#333333"));
        } else {
            holder.tvName.setTextColor(Color.parseColor("#999999"));
        }


        // Clicking the same title twice toggles it off, which leaves no item selected while
        // selectorCount still holds that position. The flag flips after notifyDataSetChanged, but
        // rebinding happens on the next layout pass, so the new colours still show. oTtile must be
        // set before any click, or the callback call fails on null.
        holder.tvName.setOnClickListener(v -> {
            if (selectorCount != -1) {
                if (selectorCount != position) {
                    OnlineCardDataModel ptp = getItem(selectorCount);

                    ptp.setSelector(false);
                }
            }
            selectorCount = position;
            notifyDataSetChanged();

            pt.setSelector(!pt.isSelector());
            oTtile.onTitle(pt.getTitle(), pt.isSelector());
        });
    }

    static class TagViewHolder extends BaseViewHolder {

        TextView tvName;

        public TagViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_tag);
        }
    }

    public interface OnclickTitle {
        void onTitle(String code, boolean select);
    }
}
