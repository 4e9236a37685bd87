/*
 * Lists saved post drafts; each row shows the draft's title, the text of its first content block
 * and a delete button. Items are cast to PostModel when bound. A delete tap is passed, with this
 * adapter and the bound position, to the listener set through setOnChildViewClickListener; the
 * adapter removes nothing itself.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.PostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

/**
 * Raw BaseRecyclerAdapter type, so items are untyped and each must be a PostModel for the cast in
 * onBind to succeed.
 */
public class DraftListAdapter extends BaseRecyclerAdapter {
    private DraftListAdapter.OnChildViewClickListener mListener;

    public void setOnChildViewClickListener(DraftListAdapter.OnChildViewClickListener onChildViewClickListener) {
        this.mListener = onChildViewClickListener;
    }

    public DraftListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The only holder type created, which is why onBindViewHolder can cast every holder to
        // DraftListViewHoler.
        return new DraftListViewHoler(inflate(R.layout.item_mine_draft_list, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DraftListViewHoler) holder).onBind(this, position);
    }

    /**
     * Inner, not static, so the delete click can read the adapter's current mListener when tapped.
     */
    class DraftListViewHoler extends BaseViewHolder {
        private TextView tvTitle, tvObj;
        private ImageView ivDelete;


        public DraftListViewHoler(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvObj = itemView.findViewById(R.id.tv_obj);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);
            PostModel postModel = (PostModel) adapter.getItem(position);
            // A null item skips both text updates but still wires the delete button.
            if (postModel != null) {
                // A null or empty title hides the title view.
                if (!TextUtils.isEmpty(postModel.getTitle())) {
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setText(postModel.getTitle());
                } else {
                    tvTitle.setVisibility(View.GONE);
                }

                // Only the first content block's text is shown; a draft with no blocks hides the
                // body view.
                if (postModel.getPostContentModels() != null && postModel.getPostContentModels().size() > 0) {
                    tvObj.setVisibility(View.VISIBLE);
                    tvObj.setText(postModel.getPostContentModels().get(0).getContentText());
                } else {
                    tvObj.setVisibility(View.GONE);
                }

            }

            // A new listener is set on every bind so it carries this bind's position. mListener is
            // read at tap time, so a listener set after binding still receives the call.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDeleteClick(adapter, position);
                    }
                }
            });
        }
    }


    /**
     * Callback for the delete button; it gets the adapter and the position so it can find the
     * draft.
     */
    public interface OnChildViewClickListener {
        void onDeleteClick(BaseRecyclerAdapter adapter, int position);
    }
}
