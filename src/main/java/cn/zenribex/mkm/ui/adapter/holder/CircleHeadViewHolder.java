/*
 * Holder for the head area of the circle feed. It looks up the background, avatar, nickname,
 * message badge and auth icon by id, then sizes the frame and its background image from
 * GlobalData.metricsConfig.CIRCLE_HEAD_HEIGHT.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.config.GlobalData;

public class CircleHeadViewHolder extends RecyclerView.ViewHolder {
    public ImageView ivCircleHeadIcon;//头背景
    public ImageView ivUserHead;//用户头像
    public FrameLayout flCircleHead;//头本身
    public LinearLayout llUserInfo;//头像基本信息
    public TextView tvNickName;//昵称
    public ImageView ivMessageHead;//消息头像
    public TextView tvMessageNum;//消息数量
    public CardView cvMessage;//消息本身
    public ImageView ivAuth;//认证图标


    public CircleHeadViewHolder(View itemView) {
        super(itemView);

        ivCircleHeadIcon = (ImageView) itemView.findViewById(R.id.iv_circle_head_icon);
        ivUserHead = (ImageView) itemView.findViewById(R.id.iv_user_head);
        flCircleHead = (FrameLayout) itemView.findViewById(R.id.fl_circle_head);
        llUserInfo = (LinearLayout) itemView.findViewById(R.id.ll_user_info);
        tvNickName = (TextView) itemView.findViewById(R.id.tv_nickname);
        ivMessageHead = (ImageView) itemView.findViewById(R.id.iv_message_head);
        tvMessageNum = (TextView) itemView.findViewById(R.id.tv_message_num);
        cvMessage = (CardView) itemView.findViewById(R.id.cv_message);
        // This lookup uses iv_auth_icon, not the iv_auth id that CircleBaseViewHolder uses.
        ivAuth = (ImageView) itemView.findViewById(R.id.iv_auth_icon);

        // findViewById returns null when the layout has no such id. In that case these guards skip
        // the resizing instead of throwing.
        if(flCircleHead!=null){
            // The LayoutParams class matches the type of the parent ViewGroup. Width fills the
            // parent, and height is CIRCLE_HEAD_HEIGHT plus Util.dip2px(context, 25), so the frame
            // is that much taller than the background image sized below.
            flCircleHead.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,GlobalData.metricsConfig.CIRCLE_HEAD_HEIGHT+Util.dip2px(itemView.getContext(),25)));
        }
        if(ivCircleHeadIcon!=null){
            ivCircleHeadIcon.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,GlobalData.metricsConfig.CIRCLE_HEAD_HEIGHT));
        }
    }
}
