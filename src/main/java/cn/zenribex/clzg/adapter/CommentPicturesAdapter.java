/*
 * Shows a list of picture URL strings, one image per row, loading each as a thumbnail with a
 * rectangular placeholder image. Every row uses the same layout and holder.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import java.util.List;

public class CommentPicturesAdapter extends BaseRecyclerAdapter<String, CommentPicturesAdapter.PictureViewHolder> {

    private int TYPE_SINGLE = 1;
    private int TYPE_MULTI = 2;
    private int mPictureCount;

    public CommentPicturesAdapter(Context context, List<? extends String> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PictureViewHolder(inflate(R.layout.list_comment_pictures_item, viewGroup));
    }

    /**
     * This override and getItemViewType only return the base class result, so the count and view
     * type are those of BaseRecyclerAdapter.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
        String item = getItem(position);

        ImageLoader.loadImageThumbnail(item, holder.ivPicture, R.drawable.ic_clzg_default_image_rect, 8);

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    static class PictureViewHolder extends BaseViewHolder {

        ImageView ivPicture;

        PictureViewHolder(View itemView) {
            super(itemView);

            // The image view is looked up once per holder and reused on every bind.
            ivPicture = itemView.findViewById(R.id.iv_picture);
        }
    }


}
