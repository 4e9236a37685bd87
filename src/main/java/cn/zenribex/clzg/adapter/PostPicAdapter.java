/*
 * Drives a post editor's list of content blocks. EditPicViewHolder binds each block using the
 * adapter's mode and video authorisation. OnPostContentListener carries requests to add, edit,
 * delete, move or set a cover for a block, with the block's position. clickAddAt refreshes the
 * rows around a given position. setVideoAuth must be called before holders are created, because
 * the value is only handed to new holders.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.EditPicViewHolder;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.VideoAuth;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class PostPicAdapter extends BaseRecyclerAdapter<PostContentModel, EditPicViewHolder> {
    /**
     * Passed to every holder created. It stays 0 when the two-argument constructor is used.
     */
    private int mode;

    public OnPostContentListener getOnPostContentListener() {
        return onPostContentListener;
    }

    public PostPicAdapter(Context context, List<? extends PostContentModel> data) {
        super(context, data);
    }

    public PostPicAdapter(Context context, List<? extends PostContentModel> data, int mode) {
        super(context, data);
        this.mode = mode;
    }

    @NonNull
    @Override
    public EditPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final EditPicViewHolder viewHolder = new EditPicViewHolder(inflate(R.layout.item_edit_pics_content, parent),mode);
        // Existing holders keep the VideoAuth they got here; a later setVideoAuth reaches only
        // holders created afterwards.
        viewHolder.setVideoAuth(mVideoAuth);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull EditPicViewHolder holder, int position) {
        holder.onBind(this, position);
    }

    //RecyclerView刷新，主要方法
    public void clickAddAt(int index) {
        // Example: for index 2, rows 0 and 1 are refreshed by the first call, and the second call
        // starts at row 3. The row at index itself is not part of either range.
        int initStartIndex = index + 1;
        //1、更新被点击Item之前的项
        if (index > 0) {
            // Skipped for index 0, which has no rows before it.
            notifyItemRangeChanged(0, index);
        }
        //2、更新被点击Item之后的项
        if (index < (getItemCount() - 1)) {
            notifyItemRangeChanged(initStartIndex, getItemCount());
        } else {
            // Reached when index is the last row, so no rows follow it to refresh.
            Log.e("=====", "out of range");
        }
    }


    public void setVideoAuth(VideoAuth mVideoAuth) {
        this.mVideoAuth = mVideoAuth;
    }

    private VideoAuth mVideoAuth;


    public void setOnPostContentListener(OnPostContentListener onPostContentListener) {
        this.onPostContentListener = onPostContentListener;
    }

    /**
     * Null until setOnPostContentListener is called; getOnPostContentListener returns it as is.
     */
    private OnPostContentListener onPostContentListener;

    /**
     * The add methods take the position where a block of that kind is requested; the edit methods
     * also receive the block itself. startMove hands over the ViewHolder whose move is starting.
     */
    public interface OnPostContentListener {
        void addTextContent(int position);

        void addImageContent(int position);

        void addVideoContent(int position);

        void addAudioContent(int position);

        void addLocationContent(int position);

        void addPostContext(int position);

        void editContentText(PostContentModel item, int position);

        void editLocationContent(PostContentModel item, int position);

        void editContentImage(PostContentModel item, int position);

        void editContentAudio(PostContentModel item, int position);

        void deleteItem(int position);

        void canMove(boolean isCanMove);

        void startMove(RecyclerView.ViewHolder holder);

        void setCoverImage(PostContentModel item);
    }


}
