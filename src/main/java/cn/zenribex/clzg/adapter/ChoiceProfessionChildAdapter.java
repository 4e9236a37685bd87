/*
 * Shows ProfessionModel items as single name rows; it backs the nested lists inside
 * ChoiceProfessionAdapter, and its holder also draws that adapter's rows that have no children.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.ProfessionModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

/**
 * @Describe 专业选择
 */

public class ChoiceProfessionChildAdapter extends BaseRecyclerAdapter<ProfessionModel, ChoiceProfessionChildAdapter.VH> {

    public ChoiceProfessionChildAdapter(Context context, List<? extends ProfessionModel> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VH(inflate(R.layout.clzg_list_choice_profession_child_item, viewGroup));
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        vh.onBind(this,i);
    }

    static class VH extends BaseViewHolder {

        TextView tvName;

        VH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            // The item is read through the adapter passed in rather than this one, which lets the
            // same holder bind rows of ChoiceProfessionAdapter, whose items are also
            // ProfessionModel.
            ProfessionModel model = (ProfessionModel) adapter.getItem(position);
            tvName.setText(model.getName());
        }

    }
}
