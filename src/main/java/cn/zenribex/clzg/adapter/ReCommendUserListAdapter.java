/*
 * Shows recommended users as cards with an avatar, nickname, position and follow button. A follow
 * tap sends the callback both userListPosition and the row's current adapter position. An avatar
 * tap opens the user's destination through OpenTypeUtil and records a Countly click event. Rows
 * whose open_type_id is 900 show a head background with a looping pulse animation. The running
 * AnimatorSet is kept in the view's tag, so cancelHeadBg can stop it when the view is rebound. The
 * adapter uses raw types, and items are cast to ReCommendUserModel during bind.
 */
package cn.zenribex.clzg.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.ReCommendUserModel;
import cn.zenribex.clzg.utils.CountlyConstants;
import cn.zenribex.clzg.utils.OpenTypeUtil;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.im.model.MemberModel;

import java.util.List;
import java.util.Map;

public class ReCommendUserListAdapter  extends BaseRecyclerAdapter  {

    private MinePostAdapter.ReCommendListOnclic reCommendListOnclic;
    /**
     * Set by the caller and passed unchanged as the first argument of oclicFollow; it is 0 until
     * setUserListPosition is called.
     */
    private int userListPosition;

    public void setUserListPosition(int position) {
        this.userListPosition = position;
    }

    public ReCommendUserListAdapter(Context context, List users) {
        super(context, users);
    }

    public MinePostAdapter.ReCommendListOnclic getReCommendListOnclic() {
        return reCommendListOnclic;
    }

    /**
     * 点击关注的回到
     */
    public void setReCommendListOnclic(MinePostAdapter.ReCommendListOnclic reCommendListOnclic) {
        this.reCommendListOnclic = reCommendListOnclic;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ReCommendUserItemViewHolder(inflate(R.layout.item_recommend_user, viewGroup));
    }

    /**
     * Every holder comes from onCreateViewHolder as a ReCommendUserItemViewHolder, so this cast
     * always holds here.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((ReCommendUserItemViewHolder) viewHolder).onBind(this, position);
    }

    /**
     * Stops a pulse started by setHeadBg, found through the view's tag, and resets the scale to 1
     * so the view is not left mid-pulse at, say, 0.9; when the tag holds no AnimatorSet nothing
     * changes.
     */
    private void cancelHeadBg(View backErc) {
        Object running = backErc.getTag();
        if (running instanceof AnimatorSet) {
            ((AnimatorSet) running).cancel();
            backErc.setTag(null);
            backErc.setScaleX(1f);
            backErc.setScaleY(1f);
        }
    }

    private void setHeadBg(View backErc) {
        // Cancelling first stops a rebind of the same view from stacking a second animation on the
        // one already running.
        cancelHeadBg(backErc);
        AnimatorSet animatorSet = new AnimatorSet();
        // Each 2000 ms cycle scales from 0.8 up to 1 and back to 0.8, and the INFINITE repeat on
        // both animators keeps the set running until it is cancelled.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(backErc, "scaleX", 0.8f, 1f, 0.8f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(backErc, "scaleY", 0.8f, 1f, 0.8f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.setDuration(2000);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
        // The tag is the only reference to the running set, and cancelHeadBg depends on it.
        backErc.setTag(animatorSet);
    }

    private class ReCommendUserItemViewHolder extends BaseViewHolder {
        private ImageView ivUserHead;
        private TextView tvNiceName;
        private TextView tvWork;
        private TextView tvAddFollow;
        private FrameLayout flHeadBg;
        private ImageView ivHeadBg;

        public ReCommendUserItemViewHolder(View itemView) {
            super(itemView);
            ivUserHead = (ImageView) itemView.findViewById(R.id.iv_user_head);
            tvNiceName = (TextView) itemView.findViewById(R.id.tv_user_nickname);
            tvWork = (TextView) itemView.findViewById(R.id.tv_user_work);
            tvAddFollow = (TextView) itemView.findViewById(R.id.tv_follow);
            flHeadBg = (FrameLayout) itemView.findViewById(R.id.fl_bg);
            ivHeadBg = itemView.findViewById(R.id.iv_head_bg);
        }

        @Override
        public void onBind(BaseRecyclerAdapter adapter, int position) {
            super.onBind(adapter, position);
            // Items must be ReCommendUserModel, or this cast throws ClassCastException.
            ReCommendUserModel model = (ReCommendUserModel) adapter.getItem(position);
            // The identification flag and auth type are turned into strings to choose the auth
            // badge icon shown over the avatar.
            ImageLoader.loadAvatarImage(model.getAvatar(), ivUserHead, MemberModel.getAuthIcon(model.getIs_identification() + "", model.getAuth_type() + ""), model.getIs_identification());
            tvNiceName.setText(model.getNickname());
            tvWork.setText(model.getPosition());
            // isMove marks an already-followed user, shown as 已关注 on the full background;
            // otherwise the button reads ＋关注; padding is set again after each background change in
            // raw pixels (30 by 10).
            if (model.isMove()) {
                tvAddFollow.setText("已关注");
                tvAddFollow.setBackground(adapter.getContext().getDrawable(R.drawable.shape_add_follows_full_bg));
                tvAddFollow.setPadding(30, 10, 30, 10);
            } else {
                tvAddFollow.setText("＋关注");
                tvAddFollow.setBackground(adapter.getContext().getDrawable(R.drawable.shape_add_follow_full_bg));
                tvAddFollow.setPadding(30, 10, 30, 10);
            }
            tvAddFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (reCommendListOnclic != null)
                        reCommendListOnclic.oclicFollow(userListPosition, getAdapterPosition());
                }
            });
            ivUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item view's context is cast to Activity, so this list must be inflated
                    // from an Activity context.
                    OpenTypeUtil.openActivityByType((Activity) itemView.getContext()
                            , model.getOpen_type_var(),
                            model.getOpen_type_id(), 0);
                    // The event counts one click and carries the model's open-type fields as its
                    // segmentation.
                    Map map = CountlyConstants.getDummyMap();
                    map.put("open_type", model.getOpen_type_var());
                    map.put("open_type_var", model.getOpen_type_id());
                    CountlyConstants.recordEvent("clzg_forum_rec_user_click", map, 1);
                }
            });
            // Only open_type_id 900 shows the pulsing head background.
            if (model.getOpen_type_id() == 900) {
                ivHeadBg.setVisibility(View.VISIBLE);
                setHeadBg(flHeadBg);
                // The holder is kept out of the recycle pool while its animation runs.
                this.setIsRecyclable(false);
            } else {
                // Any running animation is cancelled here.
                cancelHeadBg(flHeadBg);
                ivHeadBg.setVisibility(View.GONE);
            }
        }
    }
}
