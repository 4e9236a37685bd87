/*
 * Binds one row of the government account list. It shows the nickname, an avatar with an auth icon
 * derived from the identification flag and auth type, a stats line, and a follow button whose look
 * reflects the follow relation. The button only reports clicks to the adapter's
 * OnFansFollowClickListener; changing the follow state is left to that listener.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.GovernmentListAdapter;
import cn.zenribex.clzg.model.GovernmentModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.im.model.MemberModel;

public class GovernmentListViewHolder extends BaseViewHolder {
    ImageView ivUserHead;
    TextView tvUserNickName;
    TextView tvUserSign;
    TextView tvFollow;
    GovernmentListAdapter.OnFansFollowClickListener onFansFollowClickListener;

    public GovernmentListViewHolder(View view) {
        super(view);
        ivUserHead = (ImageView) view.findViewById(R.id.iv_user_head);
        tvUserNickName = (TextView) view.findViewById(R.id.tv_user_nickname);
        tvUserSign = view.findViewById(R.id.tv_user_sign);
        tvFollow = view.findViewById(R.id.tv_follow);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        GovernmentModel.OfficeBean governmentItem = (GovernmentModel.OfficeBean) adapter.getItem(position);
        tvUserNickName.setText(governmentItem.getNickname());
        // Both fields are turned into strings by concatenation with an empty string before the
        // auth icon lookup.
        int authIcon = MemberModel.getAuthIcon("" + governmentItem.getIs_identification(), "" + governmentItem.getAuth_type());
        if (0 != authIcon) {
            ImageLoader.loadAvatarImage(governmentItem.getAvatar(), ivUserHead, authIcon);
        } else
            ImageLoader.loadAvatarImage(governmentItem.getAvatar(), ivUserHead, 0);
        // Each nonzero count adds a label, the number and two spaces, in the order reply,
        // interaction, publish, like. For example, 3 replies and 5 posts with the rest zero give
        // "回复 3  发布 5  ", and all zeros give an empty line.
        String strSign = (governmentItem.getReply_num() == 0 ? "" : "回复 " + governmentItem.getReply_num() + "  ")
                + (governmentItem.getThread_num_at_me() == 0 ? "" : "互动 " + governmentItem.getThread_num_at_me() + "  ")
                + (governmentItem.getThread_num() == 0 ? "" : "发布 " + governmentItem.getThread_num() + "  ")
                + (governmentItem.getZan_num() == 0 ? "" : "获赞 " + governmentItem.getZan_num() + "  ");
        tvUserSign.setText(strSign);

        //赋值关注信息
        if (1 == governmentItem.getIs_follow_he()) {
            if (1 == governmentItem.getIs_follow_me()) {
                //互相关注
                tvFollow.setText(R.string.btn_txt_each_other_follow);
                tvFollow.setTextColor(adapter.getContext().getResources().getColor(R.color.list_btn_each_other_follow_txt_color));
                tvFollow.setBackgroundResource(R.drawable.shape_each_other_follow_bg);
            } else {
                //已关注
                tvFollow.setText(R.string.btn_txt_is_follow);
                tvFollow.setTextColor(Color.BLACK);
                tvFollow.setBackgroundResource(R.drawable.shape_is_follow_bg);
            }
        } else {
            //添加关注
            tvFollow.setText(R.string.btn_txt_add_follow);
            tvFollow.setTextColor(Color.WHITE);
            tvFollow.setBackgroundResource(R.drawable.shape_add_follow_bg);
        }
        //添加关注按钮
        tvFollow.setOnClickListener(v -> {
            // The listener is fetched at click time, so one set on the adapter after binding is
            // still used. The position is also read at click time, while the item is the one
            // captured at bind.
            onFansFollowClickListener = ((GovernmentListAdapter) adapter).getOnFansFollowClickListener();
            if (onFansFollowClickListener != null) {
                onFansFollowClickListener.follow(adapter, getAdapterPosition(), governmentItem);
            }
        });
    }

}
