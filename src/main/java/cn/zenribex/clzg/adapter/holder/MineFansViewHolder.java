/*
 * Binds one follower row: a follow button that is hidden for the signed-in user's own entry and
 * otherwise styled by the two follow flags, the nickname, a signature with a placeholder when
 * empty, and an avatar with an identification badge. The constructor's click handler passes the
 * click-time position, the item, and the adapter to the follow listener, which the most recent
 * onBind stored along with the adapter.
 */
package cn.zenribex.clzg.adapter.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.adapter.MineFansAdapter;
import cn.zenribex.clzg.model.FansModel;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;

/**
 * 我的粉丝ViewHolder
 */
public class MineFansViewHolder extends BaseViewHolder {

    ImageView ivUserHead;

    TextView tvUserNickName;

    TextView tvUserSign;

    TextView tvFollow;
    /**
     * Set on each bind, so the click handler always acts through the adapter that last bound this
     * row.
     */
    private BaseRecyclerAdapter<FansModel,MineFansViewHolder> adapter;
    MineFansAdapter.OnFansFollowClickListener onFansFollowClickListener;

    public MineFansViewHolder(View itemView) {
        super(itemView);

        ivUserHead = itemView.findViewById(R.id.iv_user_head);
        tvUserNickName = itemView.findViewById(R.id.tv_user_nickname);
        tvUserSign = itemView.findViewById(R.id.tv_user_sign);
        tvFollow = itemView.findViewById(R.id.tv_follow);

        tvFollow.setOnClickListener(v -> {
            FansModel item = adapter.getItem(getAdapterPosition());
            if (item != null) {
                if (onFansFollowClickListener != null) {
                    onFansFollowClickListener.follow(adapter,getAdapterPosition(),item);
                }
            }
        });
        // This handler does not check the item for null, so the listener must cope with a null
        // item.
        tvFollow.setOnClickListener(v -> {
            FansModel item = adapter.getItem(getAdapterPosition());
            if (onFansFollowClickListener != null) {
                onFansFollowClickListener.follow(adapter,getAdapterPosition(),item);
            }
        });
    }

    /**
     * The owning adapter must call this overload so that the listener is stored before any click.
     */
    public void onBind(BaseRecyclerAdapter adapter, int position, MineFansAdapter.OnFansFollowClickListener onFansFollowClickListener) {
        super.onBind(adapter, position);
        this.adapter = adapter;
        this.onFansFollowClickListener = onFansFollowClickListener;

        // There is no null check: a null item throws at the own-account check below.
        FansModel item = (FansModel) adapter.getItem(position);

        // Hides the follow button on the signed-in user's own row, because there is nothing to
        // follow there.
        if (LoginStatusUtil.isMyself(item.getMember_id())) {
            tvFollow.setVisibility(View.GONE);
        } else {
            // The button style follows from the two flags: he=1 and me=1 gives the mutual style;
            // he=1 with any other me gives the plain followed style; any other he gives the
            // add-follow style, even when me=1.
            tvFollow.setVisibility(View.VISIBLE);
            // 关注按钮显示样式（状态）
            if (item.getIs_follow_he() == 1) {
                // 已关注
                // 粉丝中两人互关
                if (item.getIs_follow_me() == 1) {
                    tvFollow.setText(R.string.btn_txt_each_other_follow);

                    // The text colour comes from the adapter's context resources, so the adapter
                    // must be tied to a live context.
                    tvFollow.setTextColor(adapter.getContext().getResources().getColor(R.color.list_btn_each_other_follow_txt_color));
                    tvFollow.setBackgroundResource(R.drawable.shape_each_other_follow_bg);
                } else {
                    // 普通已关注
                    tvFollow.setText(R.string.btn_txt_is_follow);

                    tvFollow.setTextColor(Color.BLACK);
                    tvFollow.setBackgroundResource(R.drawable.shape_is_follow_bg);
                }
            } else {
                // 未关注
                tvFollow.setText(R.string.btn_txt_add_follow);

                tvFollow.setTextColor(Color.WHITE);
                tvFollow.setBackgroundResource(R.drawable.shape_add_follow_bg);
            }
        }

        tvUserNickName.setText(item.getMember_nickname());
        // A null or empty signature shows the fixed placeholder text instead of an empty line.
        if (StringUtils.isNullOrEmpty(item.getSign())) {
            tvUserSign.setText("这人很懒，什么也没留下~");
        } else {
            tvUserSign.setText(item.getSign());
        }
        // As in the message row, a null identification type is treated as ordinary; a
        // non-numeric one throws here.
        ImageLoader.loadAvatarImage(item.getAvatar(), ivUserHead, item.getAuthIcon(),item.getIdentification_type() == null ? 0 : Integer.parseInt(item.getIdentification_type()));
    }
}
