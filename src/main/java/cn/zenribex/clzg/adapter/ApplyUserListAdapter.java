/*
 * Shows the users who applied to something as rows with avatar, nickname, signature, a follow
 * button and an apply marker. Each bind sets every view from the ApplyUserModel at that position,
 * and the follow button's look is chosen from the two follow flags. Taps on the follow button are
 * handed to the hosting ApplyUserListActivity by adapter position, so this adapter must be shown
 * inside that activity.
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
import cn.zenribex.clzg.model.ApplyUserModel;
import cn.zenribex.clzg.ui.promotion.ApplyUserListActivity;
import cn.zenribex.clzg.utils.LoginStatusUtil;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ActivityUtil;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.StringUtils;

import java.util.List;

public class ApplyUserListAdapter extends BaseRecyclerAdapter<ApplyUserModel, ApplyUserListAdapter.UserViewHolder> {

    public ApplyUserListAdapter(Context context, List<? extends ApplyUserModel> data) {
        super(context, data);
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserViewHolder(inflate(R.layout.item_apply_user, parent));
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
         ApplyUserModel model = getItem(position);

        holder.tvNickname.setText(model.getMember_nickname());
        holder.tvUserSign.setText(model.getSign());
        // The signature row is hidden when the text is null or empty, so rows without a signature
        // take no space.
        holder.tvUserSign.setVisibility(StringUtils.isNullOrEmpty(model.getSign()) ? View.GONE : View.VISIBLE);
        // Three states: both flags 1 gives the mutual-follow style, only isFollow 1 gives the
        // already-following style, and anything else gives the add-follow button.
        if (model.getIsFollow() == 1 && model.getIsFollowMe() == 1) {
            holder.tvFollow.setText(R.string.btn_txt_each_other_follow);
            holder.tvFollow.setTextColor(getContext().getResources().getColor(R.color.list_btn_each_other_follow_txt_color));
            holder.tvFollow.setBackgroundResource(R.drawable.shape_each_other_follow_bg);
        } else if (model.getIsFollow() == 1) {
            holder.tvFollow.setText(R.string.btn_txt_is_follow);
            holder.tvFollow.setTextColor(Color.BLACK);
            holder.tvFollow.setBackgroundResource(R.drawable.shape_is_follow_bg);
        } else {
            holder.tvFollow.setText(R.string.btn_txt_add_follow);
            holder.tvFollow.setTextColor(Color.WHITE);
            holder.tvFollow.setBackgroundResource(R.drawable.shape_add_follow_bg);
        }
        // INVISIBLE rather than GONE keeps the layout the same on the user's own row while hiding
        // the button.
        holder.tvFollow.setVisibility(LoginStatusUtil.isMyself(model.getMember_id()) ? View.INVISIBLE : View.VISIBLE);
        // The identification type must be numeric text because Integer.parseInt is applied to it;
        // when it is empty the avatar is cleared instead of loaded.
        if (!TextUtils.isEmpty(model.getIdentification_type()))
            ImageLoader.loadAvatarImage(model.getAvatar(), holder.tvAvatar, model.getAuthIcon(), Integer.parseInt(model.getIdentification_type()));
        else
            holder.tvAvatar.setImageDrawable(null);
        // The apply marker is shown only for status 1.
        holder.ivApply.setVisibility(model.getStatus() ==1? View.VISIBLE: View.GONE);

    }
    static class UserViewHolder extends BaseViewHolder {
        ImageView tvAvatar;
        TextView tvNickname;
        TextView tvUserSign;
        TextView tvFollow;
        ImageView ivApply;


        public UserViewHolder(View itemView) {
            super(itemView);
            tvAvatar = itemView.findViewById(R.id.iv_user_head);

            tvNickname = itemView.findViewById(R.id.tv_user_nickname);
            tvUserSign = itemView.findViewById(R.id.tv_user_sign);
            tvFollow = itemView.findViewById(R.id.tv_follow);
            ivApply = itemView.findViewById(R.id.iv_apply);
            // The activity is resolved from the view's context and cast, so any other host
            // activity would fail the cast at click time.
            tvFollow.setOnClickListener(v -> {
                ((ApplyUserListActivity) ActivityUtil.getActivity(v.getContext())).onClickFollow(getAdapterPosition());
            });
        }
    }



}
