/*
 * Renders one option of an AppideaAdapter list as a text chip and enforces single selection. A tap
 * stores the tapped model in the adapter, clears every item's selected flag, marks the tapped one
 * and redraws the list. Selection lives in the models, so bind only reads isSelected to choose the
 * background and text colour.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.AppideaAdapter;
import cn.zenribex.clzg.model.AppIdeaModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

public class AppIdeaViewHolder extends BaseViewHolder {

    TextView textView;

    public AppIdeaViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.tv_post_report);


    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);


        AppIdeaModel model = (AppIdeaModel) adapter.getItem(position);

        textView.setText(model.getName());


        // Both branches set both the background and the text colour, so a recycled view never
        // keeps the look of the other state.
        if (model.isSelected()) {
            textView.setBackground(itemView.getResources().getDrawable(R.drawable.shape_post_report_text_bg));
            textView.setTextColor(Color.parseColor("#3897F0"));
        } else {
            textView.setBackground(itemView.getResources().getDrawable(R.drawable.shape_lable_text_bg));
            textView.setTextColor(Color.parseColor("#000000"));
        }
        textView.setOnClickListener(v -> {

            ((AppideaAdapter) adapter).setModel(model);


            // Clears the flag on every item first, which leaves exactly one selected model after
            // the tap.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ((AppIdeaModel) adapter.getItem(i)).setSelected(false);
            }

            // The loop above has just cleared this model's flag, so this check passes. The model
            // becomes the only selected one, and notifyDataSetChanged rebinds every row with its
            // new look.
            if (!model.isSelected()) {
                model.setSelected(true);
                adapter.notifyDataSetChanged();
            }


        });


    }
}
