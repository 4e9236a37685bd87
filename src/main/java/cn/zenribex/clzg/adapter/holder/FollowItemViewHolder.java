/*
 * Binds one follower notice row: the avatar with its auth icon, the follower's nickname in a
 * coloured font followed by a fixed follow message, and a formatted update time. Tapping the row
 * opens that follower's member page.
 */
package cn.zenribex.clzg.adapter.holder;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.FollowListAdapter;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.model.MemberModel;

public class FollowItemViewHolder extends BaseViewHolder {
    private ImageView ivUserHead;
    private TextView tvUserName;
    private TextView tvTime;
    /**
     * Captured in onBind so the row click can look up the item at the current adapter position.
     */
    private FollowListAdapter adapter;

    public FollowItemViewHolder(View view) {
        super(view);
        ivUserHead = (ImageView) view.findViewById(R.id.iv_user_head);
        tvUserName = (TextView) view.findViewById(R.id.tv_dynamic);//用户名
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        view.setOnClickListener(v -> {
            FansModel fansModel = adapter.getItem(getAdapterPosition());
            // Opens the page only when an item exists at that position and the MemberModel
            // instance does not compare equal to the follower's member id.
            if (fansModel != null && !MemberModel.getInstance().equals(fansModel.getMember_id())) {//去掉自己
                getContext().startActivity(MinePageActivity.newIntent(getContext(), fansModel.getMember_id()));
            }
        });
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        this.adapter = (FollowListAdapter) adapter;
        FansModel fansModel = (FansModel) adapter.getItem(position);
        if (fansModel == null) {
            return;
        }
        ImageLoader.loadAvatarImage(fansModel.getAvatar(), ivUserHead, fansModel.getAuthIcon());//用户头像
        tvUserName.setText(Html.fromHtml("<font color='#1c4776'>" + fansModel.getMember_nickname() + "</font> 关注了你"));
        tvTime.setText(TimeUtil.getTimeStr(fansModel.getUpdate_time()));//时间
    }
}
