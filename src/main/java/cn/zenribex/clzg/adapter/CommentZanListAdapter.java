/*
 * Lists comment notifications. A null entry gets a plain holder on the follow-list layout, and a
 * non-null entry gets CommentZanItemViewHolder; binding is left to each holder's onBind.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.CommentZanItemViewHolder;
import cn.zenribex.clzg.model.CommentZanModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

public class CommentZanListAdapter extends BaseRecyclerAdapter<CommentZanModel, BaseViewHolder> {
    /**
     * Count given at construction; this adapter only exposes it through getNewFollow.
     */
    private int newFollow = 0;

    public int getNewFollow() {
        return newFollow;
    }

    public CommentZanListAdapter(Context context, List<? extends CommentZanModel> items, int newFollow) {
        super(context, items);
        this.newFollow = newFollow;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0){
            return new BaseViewHolder(inflate(R.layout.item_follow_list,parent));
        }
        return new CommentZanItemViewHolder(inflate(R.layout.item_comment_to_comments, parent));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.onBind(this, position);
    }

    @Override
    public int getItemViewType(int position) {
        CommentZanModel model = getItem(position);
        // This null check picks the layout: null gives type 0 and anything else type 1, matching
        // the two branches of onCreateViewHolder.
        if (model == null){
            return 0;
        }else{
            return 1;
        }

    }
}
