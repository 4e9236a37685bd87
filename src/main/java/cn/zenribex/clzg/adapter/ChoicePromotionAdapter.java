/*
 * Shows promotions as rows with a cover, a title and a check mark, and keeps a multi-selection in
 * mChoiceData. Items count as chosen by ID, not by object identity, so a selection handed in
 * through setChoiceData checks the matching rows. setSelectedPosition toggles one row, and
 * getChoiceData returns the chosen list with entries swapped for the objects currently in the
 * list.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.PromotionModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ArrayUtil;
import cn.zenribex.common.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广选择适配器
 */
public class ChoicePromotionAdapter extends BaseRecyclerAdapter<PromotionModel, ChoicePromotionAdapter.VH> {

    /**
     * Chosen promotions in the order they were picked; setChoiceData copies the given list into
     * this one instead of keeping a reference to it.
     */
    private ArrayList<PromotionModel> mChoiceData = new ArrayList<>();


    public ChoicePromotionAdapter(Context context, List<? extends PromotionModel> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new VH(inflate(R.layout.item_choice_promotion, viewGroup));
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int i) {
        PromotionModel info = getItem(i);
        vh.tvTitle.setText(info.getTitle());
        vh.check.setChecked(indexOfChosen(info) >= 0);

        ImageLoader.loadImage(info.getCover(), vh.ivCover, R.drawable.ic_clzg_default_image);
    }

    public void setChoiceData(ArrayList<PromotionModel> choiceData) {
        mChoiceData.clear();
        if (!ArrayUtil.isEmpty(choiceData)) {
            mChoiceData.addAll(choiceData);
        }
        notifyDataSetChanged();
    }

    public ArrayList<PromotionModel> getChoiceData() {
        // Each chosen entry whose ID also appears in the current data is replaced by that data
        // object; entries whose ID is not in the list stay as they were. The returned list is the
        // adapter's own.
        for (int j = 0; j < mChoiceData.size(); j++) {
            for (int i = 0; i < getData().size(); i++) {
                if (mChoiceData.get(j).getId() == getData().get(i).getId()) {
                    mChoiceData.set(j, getData().get(i));
                }
            }
        }
        return mChoiceData;
    }

    public void setSelectedPosition(int position) {
        PromotionModel info = getItem(position);
        int index = indexOfChosen(info);
        // Example: with IDs [3, 7] chosen, tapping the row with ID 7 removes it and leaves [3];
        // tapping it again appends it, giving [3, 7].
        if (index < 0) {
            mChoiceData.add(info);
        } else {
            mChoiceData.remove(index);
        }
        notifyItemChanged(position);
    }

    /**
     * Returns the index in the selection list, or -1.
     */
    private int indexOfChosen(PromotionModel info) {
        final int learningWay = info.getId();
        int count = mChoiceData.size();
        for (int i = 0; i < count; i++) {
            if (learningWay == mChoiceData.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

    static class VH extends BaseViewHolder {

        TextView tvTitle;

        CheckedTextView check;
        ImageView ivCover;

        public VH(View itemView) {
            super(itemView);

            ivCover = itemView.findViewById(R.id.iv_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
            check = itemView.findViewById(R.id.check);
        }
    }
}
