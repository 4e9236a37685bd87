/*
 * Lists related posts, one MainPostModel per item_relation_post row, showing the title, author
 * name, time, avatar and cover. The adapter uses the raw BaseRecyclerAdapter type, so it creates
 * RelationPostHolder rows and casts back both the holder and the item. Each bind resets every
 * view, either to the post's data or to a fallback, which keeps recycled rows from showing old
 * content.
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
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;

import java.util.List;

public class RelationPostAdapter extends BaseRecyclerAdapter {
    /**
     * Kept here alongside the same context passed to the superclass.
     */
    private Context context;

    public RelationPostAdapter(Context context, List<MainPostModel> datas) {
        super(context, datas);
        this.context = context;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RelationPostHolder(inflate(R.layout.item_relation_post, parent));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder builds only RelationPostHolder, so this cast holds for every row.
        RelationPostHolder relationPostHolder = (RelationPostHolder) holder;
        relationPostHolder.onBind(this, position);
    }

    /**
     * Inner holder that caches its five views once and fills them in onBind from the adapter's
     * item at the given position.
     */
    class RelationPostHolder extends BaseViewHolder {
        private TextView tvTitle;
        private TextView tvName;
        private TextView tvTime;
        private ImageView ivHead;
        private ImageView ivCover;

        public RelationPostHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvName = itemView.findViewById(R.id.tv_user_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            ivHead = itemView.findViewById(R.id.iv_head);
            ivCover = itemView.findViewById(R.id.iv_cover);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);
            // The constructor accepts only a List<MainPostModel>, and this cast relies on that.
            MainPostModel mainPostModel = (MainPostModel) adapter.getItem(position);
            String title = mainPostModel.getSubject();
            // A null or empty subject falls back to the abstract, e.g. subject "" with abstract
            // "Spring sale" shows "Spring sale".
            if (TextUtils.isEmpty(title)) {
                title = mainPostModel.getAbsract();
            }
            tvTitle.setText(title);
            // A missing author or nickname shows a single space, so the previous row's name is not
            // left behind.
            if (mainPostModel != null && mainPostModel.getAuthor() != null && mainPostModel.getAuthor().getMember_nickname() != null) {
                tvName.setText(mainPostModel.getAuthor().getMember_nickname());
            } else {
                tvName.setText(" ");
            }
            // The creation time is formatted by TimeUtil.getTimeStr.
            tvTime.setText(TimeUtil.getTimeStr(mainPostModel.getCreate_time()));
            // Avatar and cover load only when their URLs are non-null. Otherwise the views are
            // reset so a recycled row does not show the previous post's images.
            if (mainPostModel != null && mainPostModel.getAuthor() != null && mainPostModel.getAuthor().getAvatar() != null) {
                ImageLoader.loadAvatarImage(mainPostModel.getAuthor().getAvatar(), ivHead, mainPostModel.getAuthIcon());
            } else {
                ivHead.setImageDrawable(null);
            }
            if (mainPostModel != null && mainPostModel.getCover_img() != null) {
                ImageLoader.loadImage(mainPostModel.getCover_img(), ivCover, R.drawable.ic_clzg_default_image);
            } else {
                ivCover.setImageResource(R.drawable.ic_clzg_default_image);
            }
        }
    }
}
