/*
 * Lists tags to pick from. PostTagViewHolder binds each row with the adapter, the position, the
 * selection listener and a flag saying whether picking is on. The row layout depends on the host:
 * a SearchActivity context gets the hot-search layout, any other context the regular tag layout.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.PostTagViewHolder;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.clzg.ui.search.SearchActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class PostTagAdapter extends BaseRecyclerAdapter<TagModel, PostTagViewHolder> {
    //是否开启选中
    private boolean is_open_selected = true;

    public PostTagAdapter(Context context, List<? extends TagModel> data) {
        super(context, data);
    }
    public PostTagAdapter(Context context, List<? extends TagModel> data,boolean is_open_selected) {
        super(context, data);
       this.is_open_selected = is_open_selected;
    }

    //选择标签的回调
    private OnItemSelectedListener onItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    @NonNull
    @Override
    public PostTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The test uses the adapter's own context, so the search layout is chosen only if that
        // context is a SearchActivity instance itself.
        if(getContext() instanceof SearchActivity){
            return new PostTagViewHolder(inflate(R.layout.item_search_hot_list, parent));
        }else {
            return new PostTagViewHolder(inflate(R.layout.item_post_tag_list, parent));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PostTagViewHolder holder, int position) {
        // The listener is still null here if setOnItemSelectedListener was never called.
        holder.onBind(this, position,onItemSelectedListener,is_open_selected);
    }

    /**
     * 点击事件接口
     */
    public interface OnItemSelectedListener {

        /**
         * Receives the tag model of the row that was picked.
         */
        void selected(TagModel item);
    }
}
