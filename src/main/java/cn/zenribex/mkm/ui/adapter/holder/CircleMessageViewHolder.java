/*
 * Row holder for an entry in the circle's message list. Through ButterKnife the constructor binds
 * the avatar, nickname, content, time, a target image, a like icon, the row layout and a text
 * view.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.zenribex.mkm.R;

public class CircleMessageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_circle_message_headimg)
    public ImageView ivCircleMessageHeadimg;//头像
    @BindView(R.id.tv_circle_message_nickname)
    public TextView tvCircleMessageNickname;//用户昵称
    @BindView(R.id.tv_circle_message_content)
    public TextView tvCircleMessageContent;//消息内容
    @BindView(R.id.tv_circle_message_time)
    public TextView tvCircleMessageTime;//消息时间
    @BindView(R.id.iv_circle_message_img)
    public ImageView ivCircleMessageImg;//参考目标头像
    @BindView(R.id.iv_love)
    public ImageView iv_love;//点赞按钮
    /**
     * Outer row layout, with no field comment beside it, bound from ll_circle_message_item.
     */
    @BindView(R.id.ll_circle_message_item)
    public LinearLayout circleMessageItem;
    @BindView(R.id.tv_circle_message_txt)
    public TextView circleMessageTxt;
    public CircleMessageViewHolder(View itemView) {
        super(itemView);
        // Every annotated id must exist in the item layout, or binding throws here.
        ButterKnife.bind(this,itemView);
    }
}
