/*
 * Shows a list of SetLiveRelationListModel titles in which each row displays the model's title.
 * Its remove icon deletes that entry from the adapter's data and redraws the whole list. The
 * adapter only inflates rows and delegates binding to the inner holder's onBind.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.SetLiveRelationListModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class LiveRelationAdapter extends BaseRecyclerAdapter<SetLiveRelationListModel, BaseViewHolder> {
    public LiveRelationAdapter(Context context, List<? extends SetLiveRelationListModel> items) {
        super(context, items);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LiveRelationListViewHolder(inflate(R.layout.list_relation_item, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.onBind(this, position);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the enclosing adapter.
     */
    private class LiveRelationListViewHolder extends BaseViewHolder {
        private TextView tvTitle;
        private ImageView ivClose;

        public LiveRelationListViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivClose = itemView.findViewById(R.id.iv_remove);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, final int position) {
            super.onBind(adapter, position);
            SetLiveRelationListModel model = (SetLiveRelationListModel) adapter.getItem(position);
            tvTitle.setText(model.getTitle());
            // The click captures the position given to this bind; notifyDataSetChanged rebinds
            // every row after a removal, so each remaining row's listener then gets its new
            // position.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.remove(position);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
