/*
 * Adapter for editing a post as a list of content blocks, each bound by EditContentViewHolder. The
 * holder receives the adapter on bind. Through getOnPostContentListener it can send edits,
 * deletions, additions, the cover choice and drag moves to the listener the screen installs. The
 * VideoAuth given to setVideoAuth is handed to each holder when it is created.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.holder.EditContentViewHolder;
import cn.zenribex.clzg.model.PostContentModel;
import cn.zenribex.clzg.model.VideoAuth;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;

import java.util.List;

public class PostContentAdapter extends BaseRecyclerAdapter<PostContentModel, EditContentViewHolder> {

    /**
     * Has three groups of callbacks: editing or deleting an existing block at a position,
     * reordering through startMove and canMove, and add requests for a given kind of block keyed
     * by position.
     */
    public interface OnPostContentListener {
        void deleteItem(int position);
        void editContentText(PostContentModel textContent, int position);
        void editContentImage(PostContentModel imageContent, int position);
        void editContentAudio(PostContentModel imageContent, int position);
        void editLocationContent(PostContentModel venueContent, int position);
        void setCoverImage(PostContentModel content);
        void startMove(RecyclerView.ViewHolder viewHolder);
        void canMove(boolean can);

        void addImageContent(int position);
        void addVideoContent(int position);
        void addAudioContent(int position);
        void addLocationContent(int position);
        void addPostContext(int position);
        void addTextContent(int position);
    }

    private VideoAuth mVideoAuth;
    private OnPostContentListener onPostContentListener;

    public PostContentAdapter.OnPostContentListener getOnPostContentListener() {
        return onPostContentListener;
    }

    public PostContentAdapter(Context context, List<? extends PostContentModel> list) {
        super(context, list);
    }

    @Override
    public EditContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // mVideoAuth is read only here, so setVideoAuth must run before holders are created, or
        // they get null.
        EditContentViewHolder vh = new EditContentViewHolder(inflate(R.layout.item_edit_content, parent));
        vh.setVideoAuth(mVideoAuth);
        return vh;
    }

    @Override
    public void onBindViewHolder(EditContentViewHolder holder, int position) {
        holder.onBind(this, position);
    }

    /**
     * Refreshes the rows on both sides of position, leaving the row at position itself out. For
     * example, with 5 items and position 2, rows 0 and 1 are refreshed first, then rows from 3
     * onward. For the last position only the leading range is refreshed, and an error is logged
     * instead.
     */
    public void clickAddAt(int position) {
        int pos = position + 1;
        if (position > 0) {
            notifyItemRangeChanged(0, position);
        }

        if (position < getItemCount() - 1) {
            notifyItemRangeChanged(pos, getItemCount());
        } else {
            Log.e("=====", "out of range");
        }

    }

    public void setVideoAuth(VideoAuth mVideoAuth) {
        this.mVideoAuth = mVideoAuth;
    }
    public void setOnPostContentListener(PostContentAdapter.OnPostContentListener onPostContentListener) {
        this.onPostContentListener = onPostContentListener;
    }
}
