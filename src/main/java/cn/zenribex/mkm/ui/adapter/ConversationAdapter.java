/*
 * Feeds a list view with chat conversation rows: getView reuses or inflates a row, keeps its five
 * child views in a ViewHolder stored as the row's tag, then fills name, avatar, last-message
 * preview, time and unread badge from the Conversation at that position. Avatars load through
 * xUtils, with one shared 45dp option set for one-to-one chats and a fresh set per bind for
 * groups, while notification-type conversations get a fixed icon. When a conversation's name
 * equals its ID, getShowName resolves a display name from the friend, group-member and profile
 * stores in a fixed order.
 */
package cn.zenribex.mkm.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zenribex.common.utils.SetFaceTextUtils;
import cn.zenribex.im.model.FriendShipModel;
import cn.zenribex.im.model.MemberModel;
import cn.zenribex.mkm.R;
import cn.zenribex.mkm.base.BaseImageParams;
import cn.zenribex.common.utils.TimeUtil;
import cn.zenribex.mkm.common.util.Util;
import cn.zenribex.mkm.model.Conversation;
import cn.zenribex.mkm.model.FriendProfile;
import cn.zenribex.mkm.model.FriendshipConversation;
import cn.zenribex.mkm.model.FriendshipInfo;
import cn.zenribex.mkm.model.GroupManageConversation;
import cn.zenribex.mkm.model.NomalConversation;
import cn.zenribex.mkm.model.datasources.FriendData;
import cn.zenribex.mkm.model.datasources.MemberData;

import com.tencent.imsdk.TIMConversationType;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ConversationAdapter extends ArrayAdapter<Conversation> {


    /**
     * Scratch slots reassigned on every getView call; nothing in them is relied on between calls,
     * and the row returned is always the one just set.
     */
    private View view;
    private ViewHolder viewHolder;
    private int resourceId;
    private ImageOptions imageOptions;
    public ConversationAdapter(Context context, int resource, List<Conversation> data) {
        super(context,resource, data);
        resourceId = resource;
        // Built once and reused for every one-to-one avatar: a 45dp square converted to pixels for
        // this device, the default head image while loading and on failure, centre-cropped, and
        // kept in the memory cache.
        imageOptions = new ImageOptions.Builder()
                .setSize(Util.dip2px(getContext(), 45), Util.dip2px(getContext(), 45))
                .setParamsBuilder(new BaseImageParams())
                .setFailureDrawable(getContext().getResources().getDrawable(R.drawable.default_user_head))
                .setLoadingDrawable(getContext().getResources().getDrawable(R.drawable.default_user_head))
                .setUseMemCache(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setCrop(true)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // A recycled row already carries its ViewHolder as its tag, so the findViewById lookups
        // run only when a row is first inflated.
        if (convertView != null) {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) view.findViewById(R.id.name);
            viewHolder.avatar = (ImageView)view.findViewById(R.id.avatar);
            viewHolder.lastMessage = (TextView) view.findViewById(R.id.last_message);
            viewHolder.time = (TextView) view.findViewById(R.id.message_time);
            viewHolder.unread = (TextView) view.findViewById(R.id.unread_num);
            view.setTag(viewHolder);
        }
        Conversation conversation = getItem(position);

        String lastMessage = conversation.getLastMessageSummary();
        // Summaries containing a literal backslash-u sequence go through unicode2String; if that
        // throws, unicode2String2 is used instead and the exception is only printed, so a bad
        // sequence never stops the row from being filled.
        try {
            if (lastMessage.contains("\\u"))
                lastMessage = SetFaceTextUtils.unicode2String(lastMessage);
        } catch (Exception e) {
            lastMessage = SetFaceTextUtils.unicode2String2(lastMessage);
            e.printStackTrace();
        }
        viewHolder.lastMessage.setText(lastMessage);
        // The type checks below are separate ifs, not an else chain; each sets the avatar for its
        // own conversation class.
        if (conversation instanceof NomalConversation) {
            NomalConversation i = (NomalConversation) conversation;
            // One-to-one chats use the shared options, while groups build their own set on each
            // bind so the group icon shows while loading or on failure.
            if (i.getType() == TIMConversationType.C2C) {
                x.image().bind(viewHolder.avatar, i.getUserHead(), imageOptions);
            }else if (i.getType() == TIMConversationType.Group) {
                //群头像
                ImageOptions mimageOptions = new ImageOptions.Builder()
                        .setSize(Util.dip2px(getContext(), 45), Util.dip2px(getContext(), 45))
                        .setFailureDrawable(getContext().getResources().getDrawable(R.drawable.ic_group))
                        .setLoadingDrawable(getContext().getResources().getDrawable(R.drawable.ic_group))
                        .setUseMemCache(true)
                        .setParamsBuilder(new BaseImageParams())
                        .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        .setCrop(true)
                        .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                        .build();
                x.image().bind(viewHolder.avatar, i.getUserHead(), mimageOptions);
            }
        }
        if (conversation instanceof GroupManageConversation){
            viewHolder.avatar.setImageResource(R.drawable.ic_news);
        }
        if (conversation instanceof FriendshipConversation){
            viewHolder.avatar.setImageResource(R.drawable.ic_news);
        }
        // A name equal to the conversation ID means no friendly name is stored, so getShowName
        // resolves one; otherwise the stored name is shown unchanged.
        if (conversation.getName().equals(conversation.getIdentify())){//名称与会话ID相同时查找显示名称
            viewHolder.tvName.setText(getShowName(conversation.getIdentify()));
        }else{
            viewHolder.tvName.setText(conversation.getName());
        }
        viewHolder.time.setText(TimeUtil.getTimeStr(conversation.getLastMessageTime()));

        // Badge rules: zero or less hides it (INVISIBLE keeps its space in the layout); 1 to 9
        // shows the number on point1; 10 to 99 shows it on point2; above 99 shows the time_more
        // string on point2, so 150 unread appears as that string.
        long unread = conversation.getUnreadNum();
        if (unread <= 0){
            viewHolder.unread.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.unread.setVisibility(View.VISIBLE);
            String unreadStr = String.valueOf(unread);
            if (unread < 10) {
                viewHolder.unread.setBackgroundResource(R.drawable.point1);
            } else {
                viewHolder.unread.setBackgroundResource(R.drawable.point2);
                if (unread > 99){
                    unreadStr = getContext().getResources().getString(R.string.time_more);
                }
            }
            viewHolder.unread.setText(unreadStr);
        }
        return view;
    }

    /**
     * Child views of one row, found once at inflation and reused through the row tag.
     */
    public class ViewHolder{
        public TextView tvName;
        public ImageView avatar;
        public TextView lastMessage;
        public TextView time;
        public TextView unread;
    }

    /**
     * 获取显示名称
     */
    public String getShowName(String identify){
        //备注
        FriendShipModel friendShipModel = FriendData.getInstance().getFriendByUserName(identify);
        // Lookup order: a friend with a non-empty remark returns that friend's show name;
        // otherwise a group member record returns its nickname; otherwise a cached profile returns
        // its remark, or its name when the remark is null; with none of these the raw ID is
        // returned.
        if (friendShipModel != null && !TextUtils.isEmpty(friendShipModel.getRemark())){

            return friendShipModel.getShowName();
        }
        //群昵称
        MemberModel memberModel = MemberData.getInstance().getMemberByUserName(identify);
        if (memberModel != null){

            return memberModel.getMember_nickname();
        }
        //昵称
        FriendProfile friendProfile = FriendshipInfo.getInstance().getProfile(identify);
        if (friendProfile != null){
            // Only null is tested here, so an empty remark string is returned in place of the
            // name.
            if (friendProfile.getRemark() == null){

                return friendProfile.getName();
            }
            else{
                return friendProfile.getRemark();
            }
        }else{

            return identify;
        }
    }

}
