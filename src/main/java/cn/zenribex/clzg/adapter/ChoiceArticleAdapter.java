/*
 * Shows RelatedCollection items as a checklist. The chosen items are kept in mChoiceData, apart
 * from the shown data, and are matched by id rather than by object identity. setChoiceData
 * replaces the choices, setSelectedPosition toggles one item, and each bind reads the check state
 * back from the list.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.RelatedCollection;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceArticleAdapter extends BaseRecyclerAdapter<RelatedCollection, ChoiceArticleAdapter.VH> {
    private ArrayList<RelatedCollection> mChoiceData = new ArrayList<>();

    public ChoiceArticleAdapter(Context context, List<? extends RelatedCollection> data) {
        super(context, data);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(inflate(R.layout.item_choice_article, parent));
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        RelatedCollection collection = getItem(position);

        holder.tvTitle.setText(collection.getTitle());
        // The check state is worked out again on every bind by looking the item's id up in the
        // chosen list.
        holder.check.setChecked(indexOfChosen(collection) >= 0);

        holder.onBind(this, position);
    }

    public void setChoiceData(ArrayList<RelatedCollection> choiceData) {
        mChoiceData.clear();
        if (!ArrayUtil.isEmpty(choiceData)) {
            mChoiceData.addAll(choiceData);
        }

        // Every row is rebound, because any row's check state may have changed.
        notifyDataSetChanged();
    }

    public ArrayList<RelatedCollection> getChoiceData() {
        // Returns the adapter's own list, so changes made by a caller alter the choices without
        // notifying the view.
        return mChoiceData;
    }

    public void setSelectedPosition(int position) {
        RelatedCollection collection = getItem(position);
        int checked = indexOfChosen(collection);
        // An item not yet chosen is appended; a chosen one is removed at its index in the chosen
        // list, which is not its position in the shown data.
        if (checked < 0) {
            mChoiceData.add(collection);

        } else {
            mChoiceData.remove(checked);
        }

        notifyItemChanged(position);
    }

    private int indexOfChosen(RelatedCollection collection) {
        // Ids are compared through intValue, and an item with id 0 always reads as not chosen.
        long collectionId = collection.getId().intValue();

        if (collectionId == 0) {
            return -1;
        }

        // This is a linear scan that returns the first index whose id matches, or -1 when none
        // does.
        for (int i = 0, size = mChoiceData.size(); i < size; i++) {
            RelatedCollection data = mChoiceData.get(i);
            if (collectionId == data.getId().intValue()) {
                return i;
            }
        }

        return -1;
    }

    static class VH extends BaseViewHolder {
        TextView tvTitle;
        CheckedTextView check;

        public VH(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            check = (CheckedTextView) view.findViewById(R.id.check);
        }
    }
}
