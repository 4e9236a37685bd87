/*
 * Shows one TagModel as a tag chip. Each bind resets the chip to the normal style. Inside a
 * PostTagsEditorAdapter, deleting takes two taps: the first tap selects the chip (white text,
 * close icon) and stores its position in the adapter, and a second tap on the same chip removes
 * the tag. The adapter's select position, -1 for none, is the state that the chips share.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostTagsEditorAdapter;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

public class NormalTagViewHolder extends BaseViewHolder {
    TextView tvTag;

    public NormalTagViewHolder(View itemView) {
        super(itemView);
        tvTag = itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);

        TagModel entity = (TagModel) adapter.getItem(position);
        tvTag.setText(entity.getTag_name());
        // A recycled holder may still carry the selected look, so colour, background and icon are
        // all reset here.
        tvTag.setTextColor(ContextCompat.getColor(tvTag.getContext(), R.color.default_tag_text_color));
        tvTag.setBackgroundResource(R.drawable.shape_normal_tag_bg);
        tvTag.setCompoundDrawables(null, null, null, null);

        if (adapter instanceof PostTagsEditorAdapter) {
            final PostTagsEditorAdapter mAdapter = (PostTagsEditorAdapter)adapter;
            tvTag.setOnClickListener(v -> {
                int selectPosition = mAdapter.getSelectPosition();
                // This branch runs when the chip tapped is the one already selected, which makes
                // this the second tap.
                if (getAdapterPosition() == selectPosition) {
                    mAdapter.removeTag(entity);
                    mAdapter.remove(entity);
                    // The selection is cleared after removal so that no other chip is treated as
                    // selected.
                    mAdapter.setSelectPosition(-1);
                } else {
                    selected(true);
                    // Redrawing the previously selected chip rebinds it through onBind, which
                    // resets it to the normal style.
                    if (selectPosition != -1) {
                        mAdapter.notifyItemChanged(selectPosition);
                    }
                    mAdapter.setSelectPosition(getAdapterPosition());
                }
            });
        }
    }

    /**
     * With true, the close icon's bounds are set to its minimum size because setCompoundDrawables
     * draws nothing without bounds. With false, the chip returns to the same look that onBind
     * sets.
     */
    public void selected(boolean bool) {
        if (bool) {
            tvTag.setTextColor(Color.WHITE);
            Drawable drawableRight = ContextCompat.getDrawable(tvTag.getContext(), R.drawable.icon_tag_close);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            tvTag.setCompoundDrawables(null, null, drawableRight, null);
            tvTag.setCompoundDrawablePadding(8);
            tvTag.setBackgroundResource(R.drawable.shape_selected_tag_bg);
        } else {
            tvTag.setTextColor(ContextCompat.getColor(tvTag.getContext(), R.color.default_tag_text_color));
            tvTag.setCompoundDrawables(null, null, null, null);
            tvTag.setBackgroundResource(R.drawable.shape_normal_tag_bg);
        }
    }
}
