/*
 * Binds a post search result row with display only and no click handling. It shows the author
 * nickname and avatar, a time string from the creation time, the cover image, content text built
 * by MainPostViewHolder.getContent, and a video marker.
 */
package cn.zenribex.clzg.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.model.MemberModel;

public class SearchPostViewHolder extends BaseViewHolder {
    public SearchPostViewHolder(final View itemView) {
        super(itemView);
        ivUserHead = itemView.findViewById(R.id.iv_user_head);
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvNickName = itemView.findViewById(R.id.tv_user_nickname);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvContent = itemView.findViewById(R.id.tv_content);
        ivVideo = itemView.findViewById(R.id.iv_video);
    }

    @Override
    public void onBind(final BaseRecyclerAdapter adapter, final int position) {
        super.onBind(adapter, position);
        MainPostModel model = (MainPostModel) adapter.getItem(position);
        MemberModel memberModel = model.getAuthor();
        // A post without an author shows a null nickname and passes a null avatar URL. The post's
        // own auth icon and auth type are still passed to the avatar loader.
        tvNickName.setText(memberModel == null ? null : memberModel.getMember_nickname());
        // create_time is a string parsed as a long. Long.parseLong throws NumberFormatException if
        // it is null or not a decimal number.
        tvTime.setText(TimeUtil.getTimeStr(Long.parseLong(model.getCreate_time())));
        ImageLoader.loadAvatarImage(memberModel == null ? null : memberModel.getAvatar(), ivUserHead,
                model.getAuthIcon(), model.getAuthType());
        ImageLoader
                .loadImage(model.getCover_img(), ivCover, R.drawable.ic_clzg_default_image);
        // Content text comes from MainPostViewHolder's static helper, so this row shares that
        // helper's formatting.
        tvContent.setText(MainPostViewHolder.getContent(tvContent, model));
        ivVideo.setVisibility(model.getHasVideo() ? View.VISIBLE : View.GONE);
    }

    ImageView ivUserHead;
    ImageView ivCover;
    TextView tvNickName;
    TextView tvTime;
    TextView tvContent;
    View ivVideo;
}
