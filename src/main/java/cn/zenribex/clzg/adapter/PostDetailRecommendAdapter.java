/*
 * Lists recommended posts on a post detail screen, one MainPostModel per row. Each row shows the
 * subject, cover image with a default drawable, a formatted creation time, and play or audio
 * badges when the post has video or audio. Binding is done by the holder, which reads the item at
 * the given position.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;

import java.util.List;

public class PostDetailRecommendAdapter extends BaseRecyclerAdapter<MainPostModel, PostDetailRecommendAdapter.RecommendViewHolder> {


    public PostDetailRecommendAdapter(Context context, List<MainPostModel> lists) {
        super(context, lists);
    }


    @Override
    public RecommendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendViewHolder(inflate(R.layout.item_post_detail_recommend,parent));
    }

    @Override
    public void onBindViewHolder(RecommendViewHolder holder, int position) {
        holder.onBind(this,position);
    }

    static class RecommendViewHolder extends BaseViewHolder{

        ImageView ivImage;
        TextView tvTitle;
        TextView tvDate;
        ImageView ivImageVideobg;
        ImageView ivAudio;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDate = itemView.findViewById(R.id.tv_date);
            ivImageVideobg = itemView.findViewById(R.id.iv_video_play);
            ivAudio = itemView.findViewById(R.id.iv_audio);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);
            MainPostModel recommendModel = (MainPostModel) adapter.getItem(position);
            tvTitle.setText(recommendModel.getSubject());
            // R.drawable.ic_clzg_default_image is passed to the loader together with the cover
            // URL.
            ImageLoader.loadImage(recommendModel.getCover_img(),ivImage,R.drawable.ic_clzg_default_image);
            // create_time is parsed as a long before formatting, so a non-numeric value makes
            // Long.valueOf throw NumberFormatException.
            tvDate.setText(TimeUtil.getTimeStr(Long.valueOf(recommendModel.getCreate_time())));
            // The two badges are independent, so a post with both video and audio shows both.
            ivImageVideobg.setVisibility(recommendModel.getHasVideo() ? View.VISIBLE : View.GONE);
            ivAudio.setVisibility(!recommendModel.getHasAudio() ? View.GONE : View.VISIBLE);
        }

    }


}
