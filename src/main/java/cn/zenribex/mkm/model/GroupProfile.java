/*
 * Adapts a Tencent IM group detail record to ProfileSummary: identifier, name, member count and
 * owner come straight from the wrapped TIMGroupDetailInfo, and the group notification serves as
 * the description. Creation time is held apart from that record, stays 0 until setCreateTime is
 * called, and is the only thing compareTo looks at.
 */
package cn.zenribex.mkm.model;

import android.content.Context;
import android.content.Intent;

import cn.zenribex.mkm.R;
import cn.zenribex.mkm.config.GlobalData;
import cn.zenribex.mkm.ui.im.group.GroupDetail;

import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

/**
 * 群资料。
 */
public class GroupProfile implements ProfileSummary, Comparable<GroupProfile> {

    private TIMGroupDetailInfo profile;
    private long createTime ;

    public GroupProfile(TIMGroupDetailInfo profile){
        this.profile = profile;
    }
    public long getLastInfoTime(){ return profile.getLastInfoTime(); }
    @Override
    public String getIdentify() {
        return profile.getGroupId();
    }
    public long getGroupMemberNum(){return profile.getMemberNum();}

    public String getGroupOwner(){return profile.getGroupOwner();}


    @Override
    public String getAvatarUrl() {
        // A face URL starting with "http" (which also covers "https") is used as is; anything else
        // is treated as relative, so "g/1.png" becomes GlobalData.OOSImageBaseUrl followed by
        // "g/1.png".
        if( profile.getFaceUrl().startsWith("http")) {
            return profile.getFaceUrl();
        } else {
            return GlobalData.OOSImageBaseUrl + profile.getFaceUrl();
        }
    }

    @Override
    public String getName() {
        return profile.getGroupName();
    }

    @Override
    public String getDescription() {
        return profile.getGroupNotification();
    }

    @Override
    public int getAvatarRes() {return R.drawable.default_user_head;}

    public long getCreateTime(){ return createTime; }

    public void setCreateTime(long time) { createTime = time; }

    @Override
    public void onClick(Context context) {
        Intent intent = new Intent(context, GroupDetail.class);
        intent.putExtra("identify", profile.getGroupId());
        context.startActivity(intent);
    }

    @Override
    public int compareTo(GroupProfile groupProfile) {
        // Explicit branches instead of subtraction give the right sign even for far-apart long
        // values; sorting with this yields ascending creation time.
        if (this.createTime > groupProfile.getCreateTime()) {
            return 1;
        } else if (this.createTime == groupProfile.getCreateTime()) {
            return 0;
        } else {
            return -1;
        }
    }
}
