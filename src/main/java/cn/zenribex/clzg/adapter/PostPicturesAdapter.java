/*
 * Shows a post's picture thumbnails, at most three cells when there are more pictures than fit.
 * The total set by setPictureCount can be larger than the URLs supplied. When it is above three
 * and at least three URLs exist, the third cell shows a count label formatted with that total.
 * setVideo and setAudio put a play icon on the first cell, its size picked by the show type.
 * setOfficialReply adds a reply label. The setters do not notify the adapter, so they must come
 * before binding or a refresh.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.zenribex.clzg.R;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;

import java.util.List;

public class PostPicturesAdapter extends BaseRecyclerAdapter<String, PostPicturesAdapter.PictureViewHolder> {

    /**
     * Number of visible cells once there are more pictures than fit.
     */
    private static final int MAX_PICTURE_COUNT = 3;

    private int mPictureCount;
    private int mShowType;

    private boolean isAudio = false;
    private boolean isVideos;
    private String officialReply;

    public PostPicturesAdapter(Context context, List<? extends String> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PictureViewHolder(inflate(R.layout.list_post_pictures_item, parent));
    }

    @Override
    public int getItemCount() {
        // A total of exactly 1 forces a single cell even if more URLs were given. With no URLs
        // that cell is still counted, and onBindViewHolder leaves it unbound.
        if (mPictureCount == 1)
            return mPictureCount;
        // Example: 5 URLs and total 7 give 3 cells; 2 URLs and total 7 give 2; 5 URLs and total 3
        // give all 5.
        return isMore() ? MAX_PICTURE_COUNT : super.getItemCount();
    }

    @Override
    public void onBindViewHolder(@NonNull PictureViewHolder holder, int position) {
        // Guards the forced single cell when the data list is shorter than the count.
        if (position < getData().size()) {
            ImageLoader.loadImageThumbnail(getItem(position), holder.ivPicture,
                    R.drawable.ic_clzg_default_image, 6);
            // The label appears only on the third cell, index 2, and only when isMore holds.
            holder.tvPictureCount.setVisibility(isMore()
                    && position == (MAX_PICTURE_COUNT - 1) ? View.VISIBLE : View.GONE);

            // The text is set on every cell, but the line above leaves it visible only on the
            // third.
            holder.tvPictureCount.setText(isMore() ?
                    getContext().getString(R.string.format_post_picture_count, mPictureCount) : null);
            // Video wins over audio when both flags are set. Show types 101 and 102 use the big
            // icon, every other type the small one.
            if (position == 0 && isVideos) {
                holder.ivVideo.setImageResource(mShowType == 101 || mShowType == 102 ? R.drawable.ic_video_play_big : R.drawable.ic_video_play_small);
                holder.ivVideo.setVisibility(View.VISIBLE);

            }
            else if (position == 0 && isAudio) {
                holder.ivVideo.setImageResource(mShowType == 101 || mShowType == 102 ? R.drawable.ic_audio_play_big : R.drawable.ic_audio_play_small);
                holder.ivVideo.setVisibility(View.VISIBLE);
            }
            else {
                // Hidden explicitly so a recycled cell does not keep a play icon.
                holder.ivVideo.setVisibility(View.GONE);
            }
            // The label shows whenever reply text exists. Only show type 101 with a single picture
            // also sets its text and background below.
            holder.tvOr.setVisibility(TextUtils.isEmpty(officialReply) ? View.GONE : View.VISIBLE);
            if (mShowType == 101 && mPictureCount == 1 && !TextUtils.isEmpty(officialReply)) {
                holder.tvOr.setText(officialReply);
                holder.tvOr.setVisibility(View.VISIBLE);
                // An alpha of 100 out of 255 gives a see-through black backdrop behind the reply
                // text.
                holder.tvOr.setBackgroundColor(Color.argb(100, 0, 0, 0));
            }
        }
    }

    static class PictureViewHolder extends BaseViewHolder {

        ImageView ivPicture;
        TextView tvPictureCount;
        ImageView ivVideo;
        TextView tvOr;

        PictureViewHolder(@NonNull View itemView) {
            super(itemView);

            ivPicture = itemView.findViewById(R.id.iv_picture);
            tvPictureCount = itemView.findViewById(R.id.tv_picture_count);
            ivVideo = itemView.findViewById(R.id.iv_video);
            tvOr = itemView.findViewById(R.id.tv_or);
        }
    }


    /**
     * Both tests are needed: at least three URLs to fill the cells, and a total above three so
     * hidden pictures exist to count.
     */
    private boolean isMore() {
        return super.getItemCount() >= MAX_PICTURE_COUNT
                && mPictureCount > MAX_PICTURE_COUNT;
    }

    public void setPictureCount(int pictureCount) {
        mPictureCount = pictureCount;
    }

    public void setVideo(boolean isVideo){
        isVideos=isVideo;
    }

    public void setShowType(int type) {
        mShowType = type;
    }

    public void setAudio(boolean isAudio) {
        this.isAudio = isAudio;
    }

    public void setOfficialReply(String officialReply) {
        this.officialReply = officialReply;
    }
}
