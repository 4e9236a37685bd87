/*
 * Shows a two-level profession list. getItemViewType returns a layout ID as the view type: an item
 * with no children gets the single-line child layout and the holder from
 * ChoiceProfessionChildAdapter, while an item with children gets a title plus its own nested list
 * of children. Taps in a nested list are passed to the hosting ChoiceProfessionActivity.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.ProfessionModel;
import cn.zenribex.clzg.ui.auth.ChoiceProfessionActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ActivityUtil;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.DividerItemDecoration;
import cn.zenribex.common.widget.WrapperRecyclerView;

import java.util.List;

/**
 * @Describe 专业选择
 */

public class ChoiceProfessionAdapter extends BaseRecyclerAdapter<ProfessionModel, BaseViewHolder> {

    public ChoiceProfessionAdapter(Context context, List<? extends ProfessionModel> data) {
        super(context, data);
    }

    @Override
    public int getItemViewType(int position) {
        ProfessionModel model = getItem(position);
        if (ArrayUtil.isEmpty(model.getChild())){
            return R.layout.clzg_list_choice_profession_child_item;
        }
        return R.layout.clzg_list_choice_profession_item;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // onCreateViewHolder tests the same layout ID that getItemViewType returns; any other
        // value falls through to the child holder.
        if (i == R.layout.clzg_list_choice_profession_item){
            return new VH(inflate(R.layout.clzg_list_choice_profession_item,viewGroup));
        }
        return new ChoiceProfessionChildAdapter.VH(inflate(R.layout.clzg_list_choice_profession_child_item,viewGroup));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder baseViewHolder, int i) {
        baseViewHolder.onBind(this,i);
    }

    static class VH extends BaseViewHolder {

        TextView tvName;

        WrapperRecyclerView rvChild;

        VH(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            rvChild = itemView.findViewById(R.id.rv_child);

            // Nested scrolling is off so the outer list scrolls as a whole. The nested adapter
            // starts with no data; onBind refills it each time the holder is reused for another
            // item.
            rvChild.setNestedScrollingEnabled(false);
            rvChild.setLayoutManager(new LinearLayoutManager(getContext()));
            rvChild.addItemDecoration(new DividerItemDecoration(getContext()));
            rvChild.setAdapter(new ChoiceProfessionChildAdapter(getContext(), null));
            // The context is unwrapped to its activity and cast, which throws ClassCastException
            // unless the host is ChoiceProfessionActivity.
            rvChild.setOnItemClickListener((adapter, position, id) ->
                    ((ChoiceProfessionActivity)ActivityUtil.getActivity(getContext())).onItemClick((ProfessionModel) adapter.getItem(position)));
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);
            ProfessionModel model = (ProfessionModel) adapter.getItem(position);
            tvName.setText(model.getName());
            rvChild.getAdapter().setData(model.getChild());
        }
    }
}
