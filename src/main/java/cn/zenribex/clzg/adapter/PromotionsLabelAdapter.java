/*
 * Draws promotion labels as small tag chips whose text color string drives both the text color and
 * the outline stroke. A missing color gives gray text with no background. A color that cannot be
 * parsed gives gray text with a gray outline. A null label, or one with empty text, is hidden.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.StringUtils;

import java.util.List;

public class PromotionsLabelAdapter extends BaseRecyclerAdapter<MainPostModel.Label, PromotionsLabelAdapter.TypeViewHolder> {

    public PromotionsLabelAdapter(Context context, List<? extends MainPostModel.Label> users) {
        super(context, users);
    }


    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(inflate(R.layout.clzg_list_activity_label_item, parent));
    }

    @Override
    public void onBindViewHolder(TypeViewHolder viewHolder, int position) {
        MainPostModel.Label label = getItem(position);
        // A null label returns early, so this row stays hidden until a later bind with a non-null
        // label reaches the visibility line at the end.
        if (label == null) {
            viewHolder.tvLabel.setVisibility(View.GONE);
            return;
        }
        String textColor = label.getTextColor();
        if (StringUtils.isNullOrEmpty(textColor)) {
            // Clears any outline left on a recycled view by an earlier colored label.
            viewHolder.tvLabel.setBackground(null);
            viewHolder.tvLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.clzg_list_summary_gray));
        } else {
            int parseColor;
            try {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read,
                // and the catch then falls back to the same gray used for missing colors.
                parseColor = Color.parseColor(textColor);
            } catch (Exception e) {
                parseColor = ContextCompat.getColor(getContext(), R.color.clzg_list_summary_gray);
            }
            // The stroke width is the divider_height dimension in pixels, and the outline takes
            // the same color as the text.
            viewHolder.background.setStroke(
                    getContext().getResources().getDimensionPixelOffset(R.dimen.divider_height),
                    parseColor);
            viewHolder.tvLabel.setBackground(viewHolder.background);
            viewHolder.tvLabel.setTextColor(parseColor);
        }
        viewHolder.tvLabel.setText(label.getText());
        viewHolder.tvLabel.setVisibility(StringUtils.isNullOrEmpty(label.getText()) ? View.GONE : View.VISIBLE);
    }


    static class TypeViewHolder extends BaseViewHolder {

        GradientDrawable background;
        TextView tvLabel;

        TypeViewHolder(View v) {
            super(v);
            tvLabel = v.findViewById(R.id.tv_label);
            // Each holder loads its own GradientDrawable once, and it is restroked and reattached
            // on every colored bind.
            background = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.bg_activity_list_type_shape);
        }
    }
}
