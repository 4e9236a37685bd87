/*
 * A variant post row that reuses the parent's views and click handling but binds in its own way.
 * Content is stripped of HTML and trimmed, counts are shown as bare numbers, and the like display
 * ignores login state. It never takes the parent's combined title-and-content path and always
 * writes to the title view.
 */
package cn.zenribex.clzg.adapter.holder;

import android.text.TextUtils;
import android.view.View;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MainPostAdapter;
import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.utils.HtmlUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;

public class MainPostTwoViewHolder extends MainPostViewHolder {
    public MainPostTwoViewHolder(View view, MainPostAdapter.OnItemButtonClickListener listener) {
        super(view, listener);
        // Clears the link movement method the parent installed, so the content text does not
        // handle span clicks here.
        tvContent.setMovementMethod(null);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        // The parent's onBind is not called, so mData is set here for the inherited click
        // listeners to act on this item.
        MainPostModel mainPostModel = (MainPostModel) adapter.getItem(position);
        mData = mainPostModel;
        tvNickname.setText(mainPostModel.getNickname());
        //加标签
        if (mainPostModel.isStickTop()) {
            tvTitle.setText(TextUtils.concat(getTopIcon(getContext()), " ", mainPostModel.getSubject()));
        } else {
            tvTitle.setText(mainPostModel.getSubject());//标题
        }
        tvContent.setText(HtmlUtil.stripHtml(mainPostModel.getAbsract()).trim());//内容
        if (TextUtils.isEmpty(mainPostModel.getCover_img())) {//设置封面ImageView的显示或者隐藏
            ivCover.setVisibility(View.GONE);
        } else {
            ivCover.setVisibility(View.VISIBLE);
        }
        tvTime.setText(TimeUtil.getTimeStr(Long.valueOf(mainPostModel.getCreate_time())));//发布时间
        praise(mainPostModel.isLike(), mainPostModel.getLikes());//是否点过赞 & 点赞数
        tvCommentNum.setText(String.valueOf(mainPostModel.getReplies()));//回复
        tvViewNum.setText(String.valueOf(mainPostModel.getViews()));//查看
        ImageLoader.loadAvatarImage(mainPostModel.getAvatar(), ivUserHead, mainPostModel.getAuthIcon());//加载用户头像
        ImageLoader.loadImageThumbnail(mainPostModel.getConver_img4X3(), ivCover, R.drawable.ic_clzg_default_image, 12);
    }

    @Override
    public void praise(boolean isLike, int like) {
        // Unlike the parent, this shows the raw count and the activated state in both login
        // states.
        tvZanNum.setText(String.valueOf(like));
        ibZan.setActivated(isLike);
    }
}
