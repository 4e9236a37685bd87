/*
 * Binds one conversation row in the message list: the last message with escaped Unicode turned
 * back into text, a formatted time, the sender's name, an unread badge, and an avatar that gets an
 * identification badge when a type is present.
 */
package cn.zenribex.clzg.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.model.SharotMessageModel;
import cn.zenribex.common.adapter.BaseRecyclerAdapter;
import cn.zenribex.common.adapter.BaseViewHolder;
import cn.zenribex.common.utils.ImageLoader;
import cn.zenribex.common.utils.SetFaceTextUtils;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.im.model.MemberModel;

/**
 * 消息列表
 */
public class MessageListShrotViewHolder extends BaseViewHolder {
    private TextView tvName;
    private TextView lastMessage;
    private TextView time;
    private TextView unread;
    private ImageView avatar;

    public MessageListShrotViewHolder(View itemView) {
        super(itemView);

        tvName = itemView.findViewById(R.id.name);
        lastMessage = itemView.findViewById(R.id.last_message);
        time = itemView.findViewById(R.id.message_time);
        unread = itemView.findViewById(R.id.unread_num);
        avatar = itemView.findViewById(R.id.avatar);
    }

    @Override
    public void onBind(BaseRecyclerAdapter adapter, int position) {
        super.onBind(adapter, position);
        SharotMessageModel item = (SharotMessageModel) adapter.getItem(position);

        String message = item.getMessage();
        // Text containing a literal backslash-u is decoded with unicode2String; any exception,
        // including the one thrown when the message is null, falls back to unicode2String2.
        try {
            if(message.contains("\\u")){
                message = SetFaceTextUtils.unicode2String(message);
            }
        }catch(Exception e){
            message = SetFaceTextUtils.unicode2String2(message);
            e.printStackTrace();
        }
        lastMessage.setText(message);
        time.setText(TimeUtil.getTimeStr(item.getTime()));
        tvName.setText(item.getUserName());

        // INVISIBLE rather than GONE, so the badge keeps its space and the row layout does not
        // shift.
        if (item.getUnreadNum() <= 0) {
            unread.setVisibility(View.INVISIBLE);
        } else {
            unread.setVisibility(View.VISIBLE);
            String tip = String.valueOf(item.getUnreadNum());
            // 消息标记点背景
            if (item.getUnreadNum() < 10) {
                unread.setBackgroundResource(R.drawable.point1);
            } else {
                unread.setBackgroundResource(R.drawable.point2);
                if (item.getUnreadNum() > 99) {
                    tip = "99+";
                }
            }

            unread.setText(tip);
        }

        // With a type present, the auth icon and the parsed type go to the loader; a non-numeric
        // type throws NumberFormatException, which is not caught here.
        if (item.getIdentification_type() != null) {
            ImageLoader.loadAvatarImage(item.getFaceUrl(),
                    avatar,
                    MemberModel.getAuthIcon(
                            item.getIdentification_status(),
                            item.getIdentification_type()),
                    Integer.parseInt(item.getIdentification_type())
            );
        } else {
            ImageLoader.loadAvatarImage(item.getFaceUrl(), avatar);
        }
    }
}
