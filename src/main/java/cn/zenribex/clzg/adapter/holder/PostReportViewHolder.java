/*
 * Shows one report reason as a selectable label and keeps the list single-choice: tapping a label
 * records it on the adapter and makes it the only selected reason.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostReportAdapter;
import cn.zenribex.clzg.model.ReportTypeModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

public class PostReportViewHolder extends BaseViewHolder {

    TextView textView;

    public PostReportViewHolder(View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.tv_post_report);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        ReportTypeModel model = (ReportTypeModel) adapter.getItem(position);
        textView.setText(model.getName());

        // The style is set from the model's selected flag on every bind, so a recycled row never
        // keeps the look of its previous item.
        if (model.isSelected()) {
            textView.setBackground(itemView.getResources().getDrawable(R.drawable.shape_post_report_text_bg));
            textView.setTextColor(Color.parseColor("#3897F0"));
        } else {
            textView.setBackground(itemView.getResources().getDrawable(R.drawable.shape_lable_text_bg));
            textView.setTextColor(Color.parseColor("#000000"));
        }
        textView.setOnClickListener(v -> {
            ((PostReportAdapter) adapter).setModel(model);
            // Every flag is cleared first, the tapped one included when getItem returns the stored
            // object, so the check below passes and the whole list redraws with only this row
            // selected.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ((ReportTypeModel) adapter.getItem(i)).setSelected(false);
            }
            if (!model.isSelected()) {
                model.setSelected(true);
                adapter.notifyDataSetChanged();
            }

        });


    }
}
