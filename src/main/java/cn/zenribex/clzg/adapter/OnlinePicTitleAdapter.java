/*
 * Shows picture-category titles as a single-choice tag list. Selected tags get white text on the
 * selected background drawable; the others get black text on the plain tag drawable. Selection is
 * held in each item's selector flag plus selectorCount, the last clicked position. A click updates
 * both and reports the tag name and its new state to the listener set by setOnclicTitle.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.OnlinePicModel;
import cn.zenribex.clzg.model.OnlinePicModel.PicTitle;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

/**
 * 图片分类标题列表，点击切换选中状态
 */

public class OnlinePicTitleAdapter extends BaseRecyclerAdapter<OnlinePicModel.PicTitle, OnlinePicTitleAdapter.TagViewHolder> {
    /**
     * -1 until the first click; after that, the position most recently clicked.
     */
    private int selectorCount = -1;
    private OnclickTitle oTtile;

    public void setOnclicTitle(OnclickTitle oTtile) {
        this.oTtile = oTtile;
    }


    public OnlinePicTitleAdapter(Context context, List<? extends PicTitle> list) {
        super(context, list);
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(inflate(R.layout.item_post_tag_list, parent));
    }

    @Override
    public void onBindViewHolder(final TagViewHolder holder, final int position) {
        PicTitle pt = getItem(position);
        holder.tvName.setText(pt.getName());

        if (pt.isSelector()) {
            holder.tvName.setTextColor(Color.parseColor("#ffffff"));
            // The background is set again on every bind, in both branches, so a recycled tag
            // always matches its own item's flag.
            holder.tvName.setBackground(getContext().getResources().getDrawable(R.drawable.shape_onlinpic_selector_bg));
        } else {
            holder.tvName.setTextColor(Color.parseColor("#000000"));
            holder.tvName.setBackground(getContext().getResources().getDrawable(R.drawable.shape_post_tag_bg));
        }


        // Example: with tag 2 selected, clicking tag 5 clears tag 2, sets selectorCount to 5 and
        // turns tag 5 on. Clicking tag 5 again turns it off and reports (name, false), while
        // selectorCount stays 5. oTtile must be set before any click.
        holder.tvName.setOnClickListener(v -> {
            if (selectorCount != -1) {
                if (selectorCount != position) {
                    PicTitle ptp = getItem(selectorCount);

                    ptp.setSelector(false);
                }
            }
            selectorCount = position;
            notifyDataSetChanged();

            pt.setSelector(!pt.isSelector());
            // The tag's display name is what gets passed as the code argument.
            oTtile.onTitle(pt.getName(), pt.isSelector());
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
