/*
 * Shows a post's tags followed by one extra trailing cell for adding a tag. The item count is the
 * data size plus one, and the last position always gets the editor view type. NormalTagViewHolder
 * binds normal rows and EditorTagViewHolder binds the editor row, both through onBind with the
 * adapter. removeTag passes the tag on to OnPostTagEditorListener when one is set.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.EditorTagViewHolder;
import cn.zenribex.clzg.adapter.holder.NormalTagViewHolder;
import cn.zenribex.clzg.model.TagModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;

import java.util.List;

/**
 * 标签的添加编辑适配器，最后一项为编辑项
 */
public class PostTagsEditorAdapter extends BaseRecyclerAdapter<TagModel, BaseViewHolder> {

    /**
     * View types are the enum ordinals, so NORMAL is 0 and EDITOR is 1.
     */
    enum EditorTagType {
        NORMAL, EDITOR
    }

    private OnPostTagEditorListener onPostTagEditorListener;

    public PostTagsEditorAdapter(Context context, List<? extends TagModel> data) {
        super(context, data);
    }

    public void setOnPostTagEditorListener(OnPostTagEditorListener onPostTagEditorListener) {
        this.onPostTagEditorListener = onPostTagEditorListener;
    }

    public OnPostTagEditorListener getOnPostTagEditorListener() {
        return onPostTagEditorListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 tags the count is 4, so positions 0 to 2 are NORMAL and 3 is EDITOR. An empty
        // list gives only the editor cell at 0.
        if (position == getItemCount() - 1) {
            return EditorTagType.EDITOR.ordinal();
        } else {
            return EditorTagType.NORMAL.ordinal();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EditorTagType.EDITOR.ordinal()) {
            return new EditorTagViewHolder(inflate(R.layout.item_post_tag_editor,
                    parent));
        } else {

            return new NormalTagViewHolder(inflate(R.layout.item_post_tag, parent));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The editor cell's position equals the data size, one past the last tag.
        holder.onBind(this, position);
    }

    //定义被点击的位置
    private int SELECT_POSITION = -1;

    /**
     * Returns -1 until setSelectPosition is called. Setting it does not refresh any row.
     */
    public int getSelectPosition() {
        return SELECT_POSITION;
    }

    public void setSelectPosition(int selectPosition) {
        SELECT_POSITION = selectPosition;
    }


    @Override
    public int getItemCount() {
        // The extra one is the editor cell; the data list itself is unchanged.
        return super.getItemCount() + 1;
    }


    /**
     * 移除标签
     */
    public void removeTag(TagModel item) {
        // Does nothing without a listener. The adapter's own data is not touched here.
        if (onPostTagEditorListener != null) {
            onPostTagEditorListener.removeTag(item);
        }
    }


    public interface OnPostTagEditorListener {

        void onEditorCompleted();

        void removeTag(TagModel item);

        void addTag(TagModel item);

        void OnKeyDelListener();
    }

}
