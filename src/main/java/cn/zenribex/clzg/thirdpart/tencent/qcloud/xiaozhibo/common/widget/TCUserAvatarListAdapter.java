/*
 * Keeps the avatar row for a live room's audience in a LinkedList that backs this RecyclerView.
 * addItem and removeItem change the list and notify the view. New viewers are pushed to the front,
 * so after addItem index 0 is the latest join, and the tail is trimmed once the cap is passed.
 * Binding loads each avatar through ImageLoader and sends taps to the optional click listener with
 * that viewer's user id.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.audience.IAudienceClickListener;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.msg.TCSimpleUserInfo;
import cn.zenribex.common.utils.ImageLoader;

import java.util.LinkedList;

/**
 * 直播间观众头像列表：最新进入的排在最前，最多 TOP_STORGE_MEMBER 个，不含主播自己
 */
public class TCUserAvatarListAdapter extends RecyclerView.Adapter<TCUserAvatarListAdapter.AvatarViewHolder> {

    /**
     * Cap on stored avatars, so the 51st join drops the oldest entry.
     */
    private static final int TOP_STORGE_MEMBER = 50;

    private final Context mContext;

    private final String mPusherId;

    private final IAudienceClickListener mListener;

    private final LinkedList<TCSimpleUserInfo> mUserAvatarList = new LinkedList<>();

    public TCUserAvatarListAdapter(Context context, String pusherId, IAudienceClickListener listener) {
        mContext = context;
        mPusherId = pusherId;
        mListener = listener;
    }

    /**
     * Returns the live list, not a copy, and changes made through it skip the adapter
     * notifications.
     */
    public LinkedList<TCSimpleUserInfo> getmUserAvatarList() {
        return mUserAvatarList;
    }

    /**
     * 加入一个观众；是主播自己或已在列表里时不加入，返回 false
     */
    public boolean addItem(TCSimpleUserInfo userInfo) {
        // A null id is rejected just like the host's own id, and the duplicate check that follows
        // is a linear scan by userid.
        if (userInfo.userid == null || userInfo.userid.equals(mPusherId)) {
            return false;
        }
        for (TCSimpleUserInfo item : mUserAvatarList) {
            if (item.userid.equals(userInfo.userid)) {
                return false;
            }
        }
        mUserAvatarList.addFirst(userInfo);
        // Example: with 50 entries a new join makes 51. The last entry is removed and reported at
        // index 49 of the old list, then the insertion at 0 is reported, which leaves 50 rows.
        if (mUserAvatarList.size() > TOP_STORGE_MEMBER) {
            mUserAvatarList.removeLast();
            notifyItemRemoved(TOP_STORGE_MEMBER - 1);
        }
        notifyItemInserted(0);
        return true;
    }

    public void removeItem(String userId) {
        // Removes only the first match and notifies at its index, and an unknown id changes
        // nothing.
        for (int i = 0; i < mUserAvatarList.size(); i++) {
            if (mUserAvatarList.get(i).userid.equals(userId)) {
                mUserAvatarList.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public AvatarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_avatar, parent, false);
        return new AvatarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarViewHolder holder, int position) {
        final TCSimpleUserInfo info = mUserAvatarList.get(position);
        ImageLoader.loadAvatarImage(info.avatar, holder.ivAvatar);
        // info is captured at bind time, so a tap reports the user bound to this row, and the
        // listener is checked again on each tap.
        holder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onUserHeadClick(info.userid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUserAvatarList.size();
    }

    static class AvatarViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivAvatar;

        AvatarViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
        }
    }
}
