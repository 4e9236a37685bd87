/*
 * Shows a list of TagModel items, binding each row through the generated ItemChoiceClassBinding.
 * onBindViewHolder hands the work to the holder, which reads the item back from the adapter by
 * position, so the holder only works with adapters whose items are TagModel.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.databinding.ItemChoiceClassBinding;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class ChoiceClassAdapter extends BaseRecyclerAdapter<TagModel, ChoiceClassAdapter.VH> {


    public ChoiceClassAdapter(Context context, List<? extends TagModel> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VH(inflate(R.layout.item_choice_class, viewGroup));
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        vh.onBind(this, i);
    }

    static class VH extends BaseViewHolder {

        ItemChoiceClassBinding binding;

        public VH(View itemView) {
            super(itemView);

            // DataBindingUtil.bind attaches the binding generated for item_choice_class to the
            // inflated view once per holder, and onBind relies on it being set here.
            binding = DataBindingUtil.bind(itemView);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            TagModel model = (TagModel) adapter.getItem(position);

            binding.tvTitle.setText(model.getTag_name());

            String summary = model.getSummary();
            binding.tvSummary.setText(summary);
            // TextUtils.isEmpty is true for both null and "", so a row with no summary or badge
            // collapses that line with GONE instead of leaving a blank gap.
            binding.tvSummary.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);

            String badge = model.getBadge();
            binding.tvBadge.setText(badge);
            binding.tvBadge.setVisibility(TextUtils.isEmpty(badge) ? View.GONE : View.VISIBLE);
        }
    }
}
