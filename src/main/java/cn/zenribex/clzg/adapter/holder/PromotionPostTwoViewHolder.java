/*
 * Binds a compact post card from a MainPostModel: title, like count and like state, pinned marker,
 * video marker, 4x3 cover and author avatar. The constructor finds the views and sends favor-count
 * taps, with the current adapter position, to an optional PostAdapter listener. onBind only reads
 * the item and never changes it.
 */
package cn.zenribex.clzg.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.PostAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.im.model.MemberModel;

public class PromotionPostTwoViewHolder extends BaseViewHolder {
    private ImageView ivCover;
    private ImageView ivAvatar;
    private ImageView ivImage;
    private TextView tvTitle;
    private TextView tvFavorNum;
    private View ivVideo;

    public PromotionPostTwoViewHolder(View view) {
        super(view);
        ivCover = view.findViewById(R.id.iv_cover);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        ivImage = view.findViewById(R.id.iv_image);
        tvTitle = view.findViewById(R.id.tv_title);
        tvFavorNum = view.findViewById(R.id.tv_favor_num);
        ivVideo = view.findViewById(R.id.iv_video);
        // Taps are ignored until setOnClickListener supplies a listener.
        tvFavorNum.setOnClickListener(v -> {
            if (onClickListener != null)
                onClickListener.onClick(v, getAdapterPosition());
        });
    }

    @Override
    public void onBind(BaseRecyclerAdapter mAdapter, int position) {
        super.onBind(mAdapter, position);
        final MainPostModel item = (MainPostModel) mAdapter.getItem(position);
        tvTitle.setText(item.getSubject());
        tvFavorNum.setText(String.valueOf(item.getLikes()));
        tvFavorNum.setActivated(item.isLike());  //设置点赞的状态
        // Resource 0 clears the image, so only pinned posts show the pin icon and a recycled row
        // loses it.
        ivImage.setImageResource(item.isStickTop() ? R.drawable.ic_post_stick_top : 0);
        ivVideo.setVisibility(item.getHasVideo() ? View.VISIBLE : View.GONE);



        ImageLoader.loadImageThumbnail(item.getConver_img4X3(), ivCover,
                R.drawable.ic_clzg_default_image, 12);
        MemberModel member = item.getAuthor();
        // Without an author, the avatar loader is called with a null path and no auth icon
        // argument.
        if (member == null) {
            ImageLoader.loadAvatarImage(null, ivAvatar);
        } else {
            ImageLoader.loadAvatarImage(member.getAvatar(), ivAvatar, member.getAuthIcon());
        }

    }

    private PostAdapter.OnClickListener onClickListener;

    public void setOnClickListener(PostAdapter.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
