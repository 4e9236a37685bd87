/*
 * Binds one row of a list of official accounts. The row holds a follow button whose label and
 * style follow the follow relation, four activity counters shown only when non-zero, and an avatar
 * that opens the account's profile page. The follow handler is set in the constructor but reads
 * the adapter and listener fields, so onBind must store them before a click can reach the
 * listener.
 */
package cn.zenribex.clzg.adapter.holder;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.RelatedOfficalVerticalListAdapter;
import cn.zenribex.clzg.ui.page.MinePageActivity;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.im.model.RelatedOffical;

public class RelatedOfficalViewHolder extends BaseViewHolder {

    ImageView ivUserHead;
    TextView tvUserNickName;
    TextView tvFollow, tvUserSign, tvInteractive, tvPublic, tvZan;

    RelatedOfficalVerticalListAdapter.OnFansFollowClickListener onFansFollowClickListener;
    /**
     * Stored on each bind so the constructor's click handler can look up the item at the holder's
     * current position.
     */
    private BaseRecyclerAdapter<RelatedOffical, RelatedOfficalViewHolder> adapter;


    public RelatedOfficalViewHolder(View itemView) {
        super(itemView);
        ivUserHead = itemView.findViewById(R.id.iv_user_head);
        tvUserNickName = itemView.findViewById(R.id.tv_user_nickname);
        tvUserSign = itemView.findViewById(R.id.tv_user_sign);
        tvFollow = itemView.findViewById(R.id.tv_follow);
        tvInteractive = itemView.findViewById(R.id.tv_interactive);
        tvPublic = itemView.findViewById(R.id.tv_public);
        tvZan = itemView.findViewById(R.id.tv_zan);

        tvFollow.setOnClickListener(view -> {
            RelatedOffical offical = adapter.getItem(getAdapterPosition());
            if (offical != null && onFansFollowClickListener != null) {
                onFansFollowClickListener.follow(adapter, getAdapterPosition(), offical);
            }

        });

        // A view keeps one click listener, so this handler replaces the one set just above and is
        // the one that runs. It forwards the current item whenever a follow listener is bound.
        tvFollow.setOnClickListener(view -> {
            RelatedOffical offical = adapter.getItem(getAdapterPosition());
            if (onFansFollowClickListener != null) {
                onFansFollowClickListener.follow(adapter, getAdapterPosition(), offical);
            }

        });
    }

    /**
     * This does not override the two-argument onBind, so the adapter must call this form to pass
     * the follow listener.
     */
    public void onBind(BaseRecyclerAdapter adapter, int position, final RelatedOfficalVerticalListAdapter.OnFansFollowClickListener onFansFollowClickListener) {
        super.onBind(adapter, position);
        this.adapter = adapter;
        this.onFansFollowClickListener = onFansFollowClickListener;
        RelatedOffical mUserInfo = (RelatedOffical) adapter.getItem(position);
        // The viewer's own row hides the button. Otherwise the two follow flags are compared with
        // 1.0: following both ways shows the mutual label, following only them shows the followed
        // label in black, and any other case shows the add-follow label in white.
        if (LoginStatusUtil.isMyself(String.valueOf(mUserInfo.getUid()))) {
            tvFollow.setVisibility(View.GONE);
        }else{
            tvFollow.setVisibility(View.VISIBLE);
            if (mUserInfo.getIs_follow_he() == 1.0) {

                if (mUserInfo.getIs_follow_me() == 1.0) {
                    tvFollow.setText(R.string.btn_txt_each_other_follow);
                    tvFollow.setTextColor(adapter.getContext().getResources().getColor(R.color.list_btn_each_other_follow_txt_color));
                    tvFollow.setBackgroundResource(R.drawable.shape_each_other_follow_bg);
                } else {
                    tvFollow.setText(R.string.btn_txt_is_follow);
                    tvFollow.setTextColor(Color.BLACK);
                    tvFollow.setBackgroundResource(R.drawable.shape_is_follow_bg);
                }
            } else {
                tvFollow.setText(R.string.btn_txt_add_follow);
                tvFollow.setTextColor(Color.WHITE);
                tvFollow.setBackgroundResource(R.drawable.shape_add_follow_bg);
            }
        }

        Resources res = getContext().getResources();
        tvUserNickName.setText(mUserInfo.getNickname());
        // Each counter is truncated to int before both the check and the text. A value of 2.7
        // shows as 2, and 0.5 truncates to 0, which hides the label.
        tvUserSign.setVisibility((int) mUserInfo.getReply_num() == 0 ? View.GONE : View.VISIBLE);
        tvUserSign.setText(res.getString(R.string.offical_item_reply) + " " + (int) mUserInfo.getReply_num());
        tvInteractive.setVisibility((int) mUserInfo.getThread_num_at_me() == 0 ? View.GONE : View.VISIBLE);
        tvInteractive.setText(res.getString(R.string.offical_item_interactive) + " " + (int) mUserInfo.getThread_num_at_me());
        tvPublic.setVisibility((int) mUserInfo.getThread_num() == 0 ? View.GONE : View.VISIBLE);
        tvPublic.setText(res.getString(R.string.offical_item_public) + " " + (int) mUserInfo.getThread_num());
        tvZan.setVisibility((int) mUserInfo.getZan_num() == 0 ? View.GONE : View.VISIBLE);
        tvZan.setText(res.getString(R.string.offical_item_zan) + " " + (int) mUserInfo.getZan_num());

        ImageLoader.loadAvatarImage(mUserInfo.getAvatar(), ivUserHead, mUserInfo.getAuthIcon());
        // A new listener is set on each bind so it captures this row's item. The profile page is
        // opened with the uid converted to a string.
        ivUserHead.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String uid = String.valueOf(mUserInfo.getUid());
                getContext().startActivity(MinePageActivity.newIntent(getContext(), uid));
            }
        });
    }
}
